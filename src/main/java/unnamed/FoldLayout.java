/*
 * Describes a display fold: its state, orientation, container and fold rectangles, and layout
 * direction. Construction checks the direction, and any state other than UNKNOWN must have bounds,
 * an orientation and a container. cropToView always starts from the root fold and re-expresses it
 * in one view's coordinates. It returns UNKNOWN when the fold misses the view, and the result
 * keeps the source fold as its parent. The ratio getters give fold edges as fractions of the
 * container width, mirrored for right-to-left.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.window.layout.FoldingFeature.Orientation;

import com.google.common.base.Preconditions;

import java.util.Objects;

import java.util.Locale;

/**
 * A fold's state and bounds, optionally derived from a parent fold.
 *
 * <p>All sizes and coordinates are in pixels.
 */
public final class FoldLayout {

  public final FoldState state;

  public final Orientation orientation;

  public final Rect containerBounds;

  public final Rect foldBounds;

  private final FoldLayout parent;

  /** Either View.LAYOUT_DIRECTION_LTR or View.LAYOUT_DIRECTION_RTL. */
  private final int layoutDirection;

  /**
   * Both rectangles are copied, so later changes to the caller's Rects do not reach this fold. An
   * UNKNOWN state may pass null for everything except the direction.
   */
  public FoldLayout(
      FoldLayout parent,
      FoldState state,
      Orientation orientation,
      Rect containerBounds,
      Rect fold,
      int layoutDirection) {

    Preconditions.checkArgument(
        layoutDirection == View.LAYOUT_DIRECTION_LTR
            || layoutDirection == View.LAYOUT_DIRECTION_RTL,
        "illegal layout direction: %s", layoutDirection);

    if (state != FoldState.UNKNOWN) {
      Preconditions.checkArgument(fold != null, "%s requires bounds", state);
      Preconditions.checkArgument(orientation != null, "%s requires an orientation", state);
      Preconditions.checkArgument(containerBounds != null, "%s requires containerBounds", state);
    }

    this.parent = parent;
    this.state = state;
    this.containerBounds = containerBounds == null ? null : new Rect(containerBounds);
    this.foldBounds = fold == null ? null : new Rect(fold);
    this.orientation = orientation;
    this.layoutDirection = layoutDirection;
  }

  /**
   * Needs non-null bounds, so it only applies to folds that are not UNKNOWN. Example: a fold left
   * edge of 540 in a container 1080 wide gives 0.5.
   */
  private float foldLeftRatio() {
    return (float) foldBounds.left / containerBounds.width();
  }

  private float foldRightRatio() {
    return (float) foldBounds.right / containerBounds.width();
  }

  /**
   * Example: a fold spanning 500 to 580 in a container 1000 wide gives 0.58 in LTR and 1 - 0.5 =
   * 0.5 in RTL.
   */
  public float getStartRatio() {
    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
      return 1f - foldLeftRatio();
    }
    return foldRightRatio();
  }

  /**
   * The same fold from 500 to 580 in width 1000 gives 0.5 in LTR and 1 - 0.58 = 0.42 in RTL.
   */
  public float getEndRatio() {
    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
      return 1f - foldRightRatio();
    }
    return foldLeftRatio();
  }

  /**
   * Returns this fold relative to the given view, delegating to the parent fold if there is one.
   */
  public FoldLayout cropToView(View view) {
    // Cropping always restarts from the root fold, so cropping an already cropped fold does not
    // apply the view offset twice.
    if (parent != null) {
      return parent.cropToView(view);
    }
    // The viewport is in the view's own coordinates, with its origin at the view's top-left
    // corner.
    Rect viewport = new Rect(0, 0, view.getWidth(), view.getHeight());

    if (state == FoldState.UNKNOWN) {
      return new FoldLayout(this, FoldState.UNKNOWN, null, viewport, null, layoutDirection);
    }

    // Translate the fold from window to view coordinates.
    int[] loc = new int[2];
    view.getLocationInWindow(loc);
    Rect mutableFold = new Rect(foldBounds);
    // Example: a fold at (540,0)-(560,2000), with the view at window position (500,100), becomes
    // (40,-100)-(60,1900) before clipping.
    mutableFold.offset(-loc[0], -loc[1]);
    // When they overlap, Rect.intersect clips mutableFold to the viewport in place; when they do
    // not, mutableFold is left unchanged.
    if (!mutableFold.intersect(viewport)) {
      // Although the device is foldable, this view does not intersect with the fold.
      return new FoldLayout(this, FoldState.UNKNOWN, null, viewport, null, layoutDirection);
    }

    return new FoldLayout(this, state, orientation, viewport, mutableFold, layoutDirection);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof FoldLayout)) {
      return false;
    }
    FoldLayout fold = (FoldLayout) other;
    // parent is compared by reference, so folds cropped from different but equal root instances
    // are unequal.
    return parent == fold.parent
        && state == fold.state
        && orientation == fold.orientation
        && Objects.equals(containerBounds, fold.containerBounds)
        && Objects.equals(foldBounds, fold.foldBounds)
        && layoutDirection == fold.layoutDirection;
  }

  @Override
  public int hashCode() {
    return Objects.hash(
        parent,
        state,
        orientation,
        containerBounds,
        foldBounds,
        layoutDirection);
  }

  @Override
  public String toString() {
    String b =
        foldBounds == null
            ? "null"
            : String.format(
                Locale.US,
                "(%d,%d)-(%d,%d)",
                foldBounds.left,
                foldBounds.top,
                foldBounds.right,
                foldBounds.bottom);
    String cb =
        containerBounds == null
            ? "null"
            : String.format(
                Locale.US,
                "(%d,%d)-(%d,%d)",
                containerBounds.left,
                containerBounds.top,
                containerBounds.right,
                containerBounds.bottom);
    // The constructor allows only LTR and RTL, so anything that is not LTR prints as RTL.
    String direction = layoutDirection == View.LAYOUT_DIRECTION_LTR ? "LTR" : "RTL";
    return String.format(
        "Fold {state=%s, orientation=%s, containerBounds=%s, foldBounds=%s, layoutDirection=%s}",
        state, orientation, cb, b, direction);
  }
}
