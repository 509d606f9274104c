/*
 * Captures a view's current drawing into a bitmap drawable placed at its hit rectangle, so the
 * image can be shown in the parent's overlay and faded independently of the view. capture returns
 * null when the view is not visible or its hit rect is empty. setAlpha also moves the drawable to
 * the view's current top edge and start side, keeping the captured size.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.button;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewOverlay;

/**
 * Stores the state needed to preserve a view snapshot for later use.
 */
public final class WearSnapshot {
  private final View view;
  public final BitmapDrawable drawable;

  /**
   * One scratch rect is shared by every instance to avoid allocating on each setAlpha call, so
   * these calls must not overlap across threads.
   */
  private static final Rect hitRectCache = new Rect();

  private WearSnapshot(BitmapDrawable drawable, View view) {
    this.view = view;
    this.drawable = drawable;
  }

  public final ViewOverlay getOverlay() {
    // The view must still have a View parent when this runs, or the cast or the call fails.
    return ((View) view.getParent()).getOverlay();
  }

  public final void removeOverlayDrawable() {
    getOverlay().remove(drawable);
  }

  public void setAlpha(int alpha) {
    drawable.setAlpha(alpha);

    Rect rect = hitRectCache;
    view.getHitRect(rect);

    int top = rect.top;
    int left = rect.left;
    int right = rect.right;

    drawable.copyBounds(rect);
    
    boolean isRTL = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

    // In RTL the drawable's right edge is aligned to the view's right edge: with a hit rect right
    // of 200 and a drawable 50 wide, the left becomes 150.
    int position = isRTL ? right - rect.width() : left;

    // offsetTo only moves the copied bounds, so the captured width and height are kept.
    rect.offsetTo(position, top);
    drawable.setBounds(rect);
  }

  public int getAlpha() {
    return drawable.getAlpha();
  }

  public static WearSnapshot capture(View view) {
    Rect hitRect = new Rect();
    view.getHitRect(hitRect);

    BitmapDrawable drawable = null;

    // An empty hit rect would give a zero-sized bitmap, which createBitmap rejects, so that case
    // and invisible views both produce no snapshot.
    if (!hitRect.isEmpty() && view.getVisibility() == View.VISIBLE) {
      Bitmap bitmap = Bitmap.createBitmap(hitRect.width(), hitRect.height(), Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(bitmap);
      view.draw(canvas);

      drawable = new BitmapDrawable(view.getResources(), bitmap);
      drawable.setBounds(hitRect);
    }

    if (drawable == null) {
      return null;
    }

    return new WearSnapshot(drawable, view);
  }
}
