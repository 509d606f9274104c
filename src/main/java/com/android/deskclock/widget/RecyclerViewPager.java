/*
 * A RecyclerView used as a pager. PageScroller, built with this view, creates the smooth scroller
 * and tracks the current page, which both scroll methods update. Window insets are saved and
 * passed to every child, both the children present when insets arrive and those attached later.
 * onInterceptTouchEvent classifies each gesture as a horizontal or vertical drag against the
 * paging touch slop. It takes over the touch only for a horizontal drag that RecyclerView itself
 * would intercept, and leaves vertical drags to the children.
 */
package com.android.deskclock.widget;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;

import unnamed.PageScroller;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;
import unnamed.PageChangeNotifier;

public class RecyclerViewPager extends RecyclerView {
    
    public final PageChangeNotifier pageChangeNotifier = new PageChangeNotifier();
    public final PageScroller pageHelper;
    private float touchStartX;
    private float touchStartY;
    /**
     * Drag flags for the current gesture. Once set, they stay set until up, pointer up or cancel.
     */
    private boolean horizontalDrag;
    private boolean verticalDrag;
    private WindowInsets lastWindowInsets;
    private int touchSlop;
    /**
     * -1 means no pointer is tracked.
     */
    private int activePointerId = -1;

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration viewConfig = ViewConfiguration.get(getContext());
        // The paging slop, not the list slop, decides when a move counts as a drag.
        touchSlop = viewConfig.getScaledPagingTouchSlop();
        setNestedScrollingEnabled(true);
        pageHelper = new PageScroller(this);
        ViewCompat.setAccessibilityDelegate(this, new RecyclerViewAccessibilityDelegate(this));
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context) {
        this(context, null);
    }
    
    @Override
    public final void onChildAttachedToWindow(View view) {
        // Null until insets first arrive. Children attached before then get the insets from
        // onApplyWindowInsets instead.
        WindowInsets windowInsets = lastWindowInsets;
        if (windowInsets != null) {
            view.dispatchApplyWindowInsets(windowInsets);
        }
    }
    
    @Override
    public final void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Keeps the helper's current page in step with the jump.
        pageHelper.setCurrentPage(position);
    }
    
    @Override
    public final void smoothScrollToPosition(int page) {
        // Without a layout manager or a scroller, nothing scrolls and the current page is
        // unchanged. Otherwise the page is recorded as soon as the scroll starts, not when it
        // ends.
        PageScroller pageSnapHelper = pageHelper;
        RecyclerView recyclerView = pageSnapHelper.recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            RecyclerView.SmoothScroller smoothScroller = pageSnapHelper.createSmoothScroller(layoutManager);
            if (smoothScroller != null) {
                smoothScroller.setTargetPosition(page);
                layoutManager.startSmoothScroll(smoothScroller);
                pageSnapHelper.setCurrentPage(page);
            }
        }
    }
    
    /** Flings page by page may go three times as fast as a list's. */
    public final int getPageFlingVelocity() {
        return getMaxFlingVelocity() * 3;
    }
    
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        // Insets are stored for onChildAttachedToWindow and sent to every current child before super.
        lastWindowInsets = windowInsets;
        int childCount = getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View child = getChildAt(index);
            child.dispatchApplyWindowInsets(windowInsets);
        }
        return super.onApplyWindowInsets(windowInsets);        
    }
    
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = motionEvent.getX();
                touchStartY = motionEvent.getY();
                activePointerId = motionEvent.getPointerId(0);
                verticalDrag = false;
                // horizontalDrag starts out true while the pager is still settling.
                horizontalDrag = getScrollState() == SCROLL_STATE_SETTLING;
                break;
            case MotionEvent.ACTION_MOVE:
                // findPointerIndex returns -1 once the tracked pointer is no longer in the event,
                // and the move is then ignored.
                int pointerId = activePointerId;
                if (pointerId != -1) {
                    int activeIndex = motionEvent.findPointerIndex(pointerId);
                    if (activeIndex != -1) {
                        float xDiff = Math.abs(motionEvent.getX(activeIndex) - touchStartX);
                        float yDiff = Math.abs(motionEvent.getY(activeIndex) - touchStartY);
                        float touchSlop = this.touchSlop;
                        // A horizontal drag needs more than the slop sideways and over twice the
                        // vertical movement. With a slop of 16, dx 40 and dy 10 counts as
                        // horizontal. dx 30 and dy 20 fails 15 > 20 and counts as vertical.
                        if (xDiff > touchSlop && xDiff * 0.5f > yDiff) {
                            horizontalDrag = true;
                        } else if (yDiff > touchSlop) {
                            verticalDrag = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:                
            case MotionEvent.ACTION_POINTER_UP:
                // Pointer up clears both flags even while other pointers stay down.
                horizontalDrag = false;
                verticalDrag = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                verticalDrag = false;
                break;
        }
        // super sees every event, so RecyclerView's own drag tracking stays current even when its
        // answer is overridden.
        boolean intercepted = super.onInterceptTouchEvent(motionEvent);
        // Intercepts only when RecyclerView would, the gesture is horizontal and it has not been
        // classed as vertical. A drag first classed vertical keeps returning false even after a
        // later horizontal move.
        if (intercepted && horizontalDrag) {
            if (verticalDrag) return false;
        } else {
            return false;
        }
        return true;
    }
}
