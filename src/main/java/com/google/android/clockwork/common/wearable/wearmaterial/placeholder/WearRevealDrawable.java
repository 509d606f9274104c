/*
 * Draws a linear-gradient band, rotated 45 degrees, that sweeps across the bounds to uncover
 * content as progress goes from 0 to 1. onBoundsChange sizes an oversized rect and gives the paint
 * its gradient shader. draw then translates, rotates and shifts the canvas and paints that rect.
 * The state is shared through getConstantState until mutate copies it, and alpha and color filters
 * are ignored.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.placeholder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import unnamed.RevealConfig;
import unnamed.RevealState;

/** Draws the diagonal "reveal" animation that uncovers the real content. */
public final class WearRevealDrawable extends Drawable {
  /**
   * Shared by drawables built from the same constant state until mutate replaces it with a copy.
   */
  private RevealState state;
  private boolean hasBeenMutated;

  public WearRevealDrawable() {
    this(new RevealState());
  }

  private WearRevealDrawable(RevealState state) {
    this.state = state;
  }

  public WearRevealDrawable(RevealState state, RevealConfig config) {
    this(state);
  }

  @Override
  public ConstantState getConstantState() {
    return state;
  }

  @Override
  public void draw(Canvas canvas) {
    RevealState state = this.state;
    Rect bounds = getBounds();
    // The rect is emptied when the width or height is zero, and then nothing is drawn.
    if (state.rect.isEmpty()) {
      return;
    }

    float width = bounds.width();
    // For a width of 200, the band starts at -300 and ends at 45, and progress 0.5 places it at
    // -127.5; progress is not clamped.
    float startPosition = width * -1.5f;
    float endPosition = width * 0.225f;
    float x = startPosition + (endPosition - startPosition) * state.progress;

    Rect rect = state.rect;
    Paint paint = state.paint;
    float staggerOffset = state.staggerOffset;
    if (rect.isEmpty()) {
      return;
    }
    int save = canvas.save();
    // Translating before the rotation keeps the stagger offset vertical on screen.
    canvas.translate(0, staggerOffset);
    canvas.rotate(45, rect.centerX(), rect.centerY());
    canvas.translate(x, 0);

    canvas.drawRect(rect, paint);
    canvas.restoreToCount(save);
  }

  @Override
  protected void onBoundsChange(Rect newBounds) {
    super.onBoundsChange(newBounds);
    RevealState state = this.state;

    Rect revealRect = state.rect;
    int width = newBounds.width();
    int height = newBounds.height();
    if (width == 0 || height == 0) {
      revealRect.setEmpty();
    } else {
      // Scales the larger side so the band covers the bounds when rotated; for 200×100 the size is
      // ceil(353.55) = 354, giving an offset of 77 on each side.
      int size = (int) Math.ceil(1.7677499f * Math.max(width, height));
      int offSet = (size - width) / 2;
      // All the movement happens within X, so Y values are JUST padding
      revealRect.set(
          newBounds.left - offSet,
          newBounds.top - 1000,
          newBounds.right + offSet,
          newBounds.bottom + 1000);
    }
    Paint paint = state.paint;
    // The shader is rebuilt only for a non-empty rect, so empty bounds keep the previous shader.
    if (revealRect.isEmpty()) {
      return;
    }
    paint.setShader(
        new LinearGradient(
            revealRect.left,
            0,
            revealRect.right,
            0,
            RevealState.COLORS,
            RevealState.POSITIONS,
            Shader.TileMode.CLAMP));
  }

  @Override
  public Drawable mutate() {
    // The copy keeps later progress or offset changes from reaching drawables that shared the old
    // state.
    if (!hasBeenMutated && super.mutate() == this) {
      this.state = new RevealState(state);
      hasBeenMutated = true;
    }
    return this;
  }

  // Alpha and color filters are not applied to this drawable.
  @Override
  public void setAlpha(int alpha) {}

  @Override
  public void setColorFilter(ColorFilter colorFilter) {}

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  /** Returns the current reveal's progress. */
  public float getProgress() {
    return state.progress;
  }

  /**
   * Redraws only when the value changes; setStaggerOffset does the same.
   */
  public void setProgress(float progress) {
    RevealState state = this.state;
    if (state.progress == progress) {
      return;
    }
    state.progress = progress;
    invalidateSelf();
  }

  public void setStaggerOffset(int staggerOffset) {
    RevealState state = this.state;
    if (state.staggerOffset == staggerOffset) {
      return;
    }
    state.staggerOffset = staggerOffset;
    invalidateSelf();
  }
}
