package com.android.deskclock.widget;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;

import unnamed.ListLayoutManager;
import unnamed.ListSmoothScroller;
import unnamed.PageScroller;
import unnamed.RecyclerViewPagerDelegate;
import unnamed.ViewSupport;

public class RecyclerViewPager extends RecyclerView {
    
    public final PageScroller pageHelper;
    private float touchStartX;
    private float touchStartY;
    private boolean horizontalDrag;
    private boolean verticalDrag;
    private WindowInsets lastWindowInsets;
    private int touchSlop;
    private int activePointerId = -1;

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.au();
        ViewConfiguration viewConfig = ViewConfiguration.get(getContext());
        // Uses the paging touch slop rather than the ordinary one.
        touchSlop = viewConfig.getScaledPagingTouchSlop();
        setNestedScrollingEnabled(true);
        pageHelper = new PageScroller(this);
        ViewSupport.installDelegate(this, new RecyclerViewPagerDelegate(this));
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context) {
        this(context, null);
    }
    
    @Override
    public final void Q(View view) {
        // Replays the last received insets to the given view. Nothing is sent before the first
        // insets arrive.
        WindowInsets windowInsets = lastWindowInsets;
        if (windowInsets != null) {
            view.dispatchApplyWindowInsets(windowInsets);
        }
    }
    
    @Override
    public final void Z(int position) {
        super.Z(position);
        // pageHelper is updated after super, so it follows the new position.
        pageHelper.setCurrentPage(position);
    }
    
    @Override
    public final void af(int page) {
        // With no layout manager or no smooth scroller, this does nothing and the current page
        // stays unchanged.
        PageScroller pageSnapHelper = pageHelper;
        RecyclerView recyclerView = pageSnapHelper.recyclerView;
        ListLayoutManager layoutManager = recyclerView.n;
        if (layoutManager != null) {
            ListSmoothScroller smoothScroller = pageSnapHelper.createSmoothScroller(layoutManager);
            if (smoothScroller != null) {
                smoothScroller.targetPosition = page;
                layoutManager.startSmoothScroll(smoothScroller);
                pageSnapHelper.setCurrentPage(page);
            }
        }
    }
    
    @Override
    public final int d() {
        return H * 3;
    }
    
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        // Insets are stored for Q and sent to every current child before super.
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
                // horizontalDrag starts out true when F equals 2.
                horizontalDrag = F == 2;
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerId = activePointerId;
                if (pointerId != -1) {
                    int activeIndex = motionEvent.findPointerIndex(pointerId);
                    if (activeIndex != -1) {
                        float xDiff = Math.abs(motionEvent.getX(activeIndex) - touchStartX);
                        float yDiff = Math.abs(motionEvent.getY(activeIndex) - touchStartY);
                        float touchSlop = this.touchSlop;
                        // A horizontal drag needs movement past the slop and more than twice the
                        // vertical movement. Example: slop 16, x 40, y 15 gives 20 > 15, so
                        // horizontal.
                        if (xDiff > touchSlop && xDiff * 0.5f > yDiff) {
                            horizontalDrag = true;
                        } else if (yDiff > touchSlop) {
                            // Once set, verticalDrag stays set until up or cancel, and that blocks
                            // interception.
                            verticalDrag = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:                
            case MotionEvent.ACTION_POINTER_UP:
                horizontalDrag = false;
                verticalDrag = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                verticalDrag = false;
                break;
        }
        // super is always called so RecyclerView keeps its own gesture state. Interception happens
        // only when super intercepts, a horizontal drag was seen and no vertical one was.
        boolean intercepted = super.onInterceptTouchEvent(motionEvent);
        if (intercepted && horizontalDrag) {
            if (verticalDrag) return false;
        } else {
            return false;
        }
        return true;
    }
}
