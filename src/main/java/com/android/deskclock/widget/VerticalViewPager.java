/*
 * Makes a horizontally paging pager behave vertically by transposing every touch event before the
 * superclass sees it, and by reporting its horizontal scroll ability as vertical. transposeEvent
 * feeds both touch handlers, and each handler recycles the transposed copy when it is done. Bottom
 * padding is kept in two parts, the caller's requested value and the latest system window inset.
 * Every padding setter and every inset pass reapplies their sum, so neither part overwrites the
 * other.
 */
package com.android.deskclock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;
import unnamed.Logger2;
import unnamed.VerticalPageTransformer;

public class VerticalViewPager extends ViewPager {

    /**
     * The most recently cached value of the bottom inset applied by the system.
     */
    private int insetBottom;

    /**
     * The bottom padding requested by the caller.
     */
    private int paddingBottom = getPaddingBottom();

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pages may draw into the padding area, so content can show behind the bottom inset
        // padding.
        setClipToPadding(false);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * @return the pager's horizontal scrollability in the given direction, reported as vertical
     */
    @Override
    public final boolean canScrollVertically(int direction) {
        // A direction below zero asks about scrolling up and is passed on as scrolling left; a
        // direction above zero, down, is passed on as right.
        return super.canScrollHorizontally(direction);
    }

    /**
     * Horizontal scrolling is never reported as possible.
     */
    @Override
    public final boolean canScrollHorizontally(int direction) {
        return false;
    }

    /**
     * Swaps the x and y coordinates of every pointer, scaled to the view's width and height.
     *
     * @param ev The original event
     * @return The resulting swapped event.
     */
    private final MotionEvent transposeEvent(MotionEvent ev) {
        final int width = getWidth();
        final int height = getHeight();

        final int pointerCount = ev.getPointerCount();

        final MotionEvent.PointerProperties[] pp =
                new MotionEvent.PointerProperties[pointerCount];

        final MotionEvent.PointerCoords[] pc =
                new MotionEvent.PointerCoords[pointerCount];

        for (int i = 0; i < pointerCount; i++) {
            final MotionEvent.PointerProperties ppi = new MotionEvent.PointerProperties();
            final MotionEvent.PointerCoords pci = new MotionEvent.PointerCoords();

            ev.getPointerProperties(i, ppi);
            ev.getPointerCoords(i, pci);

            final float x = pci.x;
            // Each axis is rescaled by the fraction of the view it covers: in a 1080 by 1920 view
            // a touch at y 1920 becomes x 1080 and a touch at x 0 becomes y 0, so a finger moving
            // up moves left for the superclass.
            pci.x = pci.y / height * width;
            pci.y = x / width * height;

            pp[i] = ppi;
            pc[i] = pci;
        }

        // The caller must recycle the new event; x and y precision are swapped too, to match the
        // swapped axes.
        return MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(),
                ev.getPointerCount(), pp, pc, ev.getMetaState(), ev.getButtonState(),
                ev.getYPrecision(), ev.getXPrecision(), ev.getDeviceId(), ev.getEdgeFlags(),
                ev.getSource(), ev.getFlags());
    }

    /**
     * Caches the bottom inset so it can be merged into the bottom padding requested by the caller.
     */
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        insetBottom = insets.getSystemWindowInsetBottom();
        // For example, a requested bottom padding of 16 and an inset of 48 give 64; a later inset
        // pass replaces insetBottom instead of adding to it, and the insets are returned
        // unconsumed.
        super.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                paddingBottom + insetBottom);
        return insets;
    }

    /**
     * Forwards the given {@code event} with x- and y-coordinates swapped to support changing page
     * transitions from left-to-right to up-to-down.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        final MotionEvent forwardEvent = transposeEvent(event);
        try {
            return super.onInterceptTouchEvent(forwardEvent);
        } catch (Throwable e) {
            Logger2.error("VerticalViewPager could not pass through onInterceptTouchEvent", e);
        } finally {
            forwardEvent.recycle();
        }
        return false;
    }

    /**
     * Forwards the given {@code event} with x- and y-coordinates swapped to support changing page
     * transitions from left-to-right to up-to-down.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final MotionEvent forwardEvent = transposeEvent(event);
        try {
            return super.onTouchEvent(forwardEvent);
        } catch (Throwable e) {
            // A failure is logged and the event reported as unhandled.
            Logger2.error("VerticalViewPager could not pass through onTouchEvent", e);
        } finally {
            forwardEvent.recycle();
        }
        return false;
    }

    /**
     * Records the bottom padding before forwarding it to the superclass so it can later be merged
     * with the insets.
     */
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // Only the caller's part is stored, so an inset change can recompute the total; for
        // example, 20 with an inset of 48 applies 68.
        paddingBottom = bottom;
        super.setPadding(left, top, right, paddingBottom + insetBottom);
    }

    /**
     * Records the bottom padding before forwarding it to the superclass so it can later be merged
     * with the insets.
     */
    @Override
    public final void setPaddingRelative(int start, int top, int end, int bottom) {
        paddingBottom = bottom;
        super.setPaddingRelative(start, top, end, paddingBottom + insetBottom);
    }
}
