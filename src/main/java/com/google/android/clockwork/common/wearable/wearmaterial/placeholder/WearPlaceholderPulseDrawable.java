/*
 * Draws a translucent linear-gradient band, rotated 45 degrees, that slides horizontally across
 * the bounds as progress moves from 0 to 1. onBoundsChange sizes the band's rect and builds its
 * shader, and draw only positions and paints it. The rect, paint, progress, stagger offset and
 * requested size all live in a PulseState. That state is handed out as the constant state, so
 * drawables built from it share it until mutate gives one its own copy.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.placeholder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import unnamed.Initializable;
import unnamed.PulseConfig;
import unnamed.PulseState;

/** Draws a diagonal gradient pulse sweeping across its bounds. */
public class WearPlaceholderPulseDrawable extends Drawable implements Initializable {
  /**
   * Shared with any drawable created from the same constant state, so setters here affect all of
   * them until mutate copies it.
   */
  private PulseState state;
  /**
   * Ensures mutate copies the state at most once per drawable.
   */
  private boolean hasBeenMutated;

  public WearPlaceholderPulseDrawable() {
    this(new PulseState());
  }

  private WearPlaceholderPulseDrawable(PulseState state) {
    this.state = state;
  }

  public WearPlaceholderPulseDrawable(PulseState state, PulseConfig config) {
    this(state);
  }

  @Override
  public void initialize() {
    // Resets to the hidden starting pose: the band sits at its left end and alpha 0 makes it
    // invisible; each setter invalidates only if the value actually changes.
    setProgress(0);
    setAlpha(0);
  }

  @Override
  public ConstantState getConstantState() {
    return state;
  }

  @Override
  public void draw(Canvas canvas) {
    PulseState state = this.state;
    Rect bounds = getBounds();
    // The rect is empty before the first non-empty bounds and after empty bounds, so nothing is
    // drawn until onBoundsChange has sized it.
    if (state.rect.isEmpty()) {
      return;
    }

    // this is the length of the diagonal
    // transform to the actual length of the per side
    float pixels = state.getPulseSize(bounds);

    // Dividing by about √2 turns the diagonal length into a side length; for a pulse size of 100,
    // x runs from -70.7 at progress 0 to 70.7 at progress 1.
    float pulseSize = pixels / 1.4142f;
    float startX = -pulseSize;
    float endX = pulseSize;

    float progress = state.progress;
    int save = canvas.save();
    // Translating before the rotation keeps the stagger offset vertical in screen space rather
    // than along the rotated axis.
    canvas.translate(0, state.staggerOffset);
    canvas.rotate(45, bounds.centerX(), bounds.centerY());
    // Progress is not clamped, so values outside 0..1 push the band past either end.
    float x = startX + (endX - startX) * progress;
    canvas.translate(x, 0);
    canvas.drawRect(state.rect, state.paint);
    canvas.restoreToCount(save);
  }

  @Override
  protected void onBoundsChange(Rect newBounds) {
    PulseState state = this.state;
    if (newBounds.isEmpty()) {
      state.rect.setEmpty();
      return;
    }
    int size = state.getPulseSize(newBounds);
    // For example, size 100 gives ceil(148.49) = 149 and an offset of 24, widening the rect by 24
    // pixels on each side.
    int expandedBy = (int) Math.ceil(size * 1.4849099f);
    int offSet = (expandedBy - size) / 2;
    // All the movement happens within X, so Y values are JUST padding
    state.rect.set(
        newBounds.left - offSet,
        newBounds.top - 1000,
        newBounds.right + offSet,
        newBounds.bottom + 1000);
    // The gradient spans the rect's own left to right, so it moves with the rect under the canvas
    // translation; CLAMP holds the end colors beyond it.
    state.paint.setShader(
        new LinearGradient(
            state.rect.left,
            0,
            state.rect.right,
            0,
            PulseState.COLORS,
            PulseState.POSITIONS,
            Shader.TileMode.CLAMP));
  }

  @Override
  public Drawable mutate() {
    // Copying the state detaches this drawable's progress, alpha and paint from other drawables
    // that shared it.
    if (!hasBeenMutated && super.mutate() == this) {
      this.state = new PulseState(state);
      hasBeenMutated = true;
    }
    return this;
  }

  @Override
  public void setAlpha(int alpha) {
    PulseState state = this.state;
    // Skipping unchanged values avoids needless redraws; setColorFilter, setProgress and
    // setStaggerOffset follow the same pattern.
    if (state.paint.getAlpha() == alpha) {
      return;
    }
    state.paint.setAlpha(alpha);
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    PulseState state = this.state;
    if (state.paint.getColorFilter() == colorFilter) {
      return;
    }
    state.paint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  /** Returns the drawn alpha. */
  @Override
  public int getAlpha() {
    return state.paint.getAlpha();
  }

  @Override
  public ColorFilter getColorFilter() {
    return state.paint.getColorFilter();
  }

  /** Returns the current pulse's progress. */
  public float getProgress() {
    return state.progress;
  }

  public void setProgress(float progress) {
    PulseState state = this.state;
    if (state.progress == progress) {
      return;
    }
    state.progress = progress;
    invalidateSelf();
  }

  public void setStaggerOffset(int staggerOffset) {
    PulseState state = this.state;
    if (state.staggerOffset == staggerOffset) {
      return;
    }
    state.staggerOffset = staggerOffset;
    invalidateSelf();
  }

  /**
   * Only stores the value, without invalidating; the rect and shader are rebuilt only on the next
   * bounds change.
   */
  public void setRequestedPulseSize(int size) {
    PulseState state = this.state;
    state.requestedPulseSize = size;
  }
}
