/*
 * Keeps layout requests from landing in the middle of a layout pass or a running list animation.
 * When E is set, requestLayout defers the request until the animator finishes. requestLayoutSafely
 * then either requests layout at once or, during onLayout, sets a flag that onLayout acts on after
 * the pass ends.
 */
package com.android.deskclock.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.AlarmRecyclerViewListener;
import unnamed.ListAnimator;

public class AlarmRecyclerView extends DropShadowRecyclerView {
    
    /**
     * Set when a request arrives during a layout pass, and cleared when a request goes through.
     */
    private boolean pendingLayoutRequest;
    
    private boolean inLayout;

    public AlarmRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        u(new AlarmRecyclerViewListener(this));
    }

    public AlarmRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlarmRecyclerView(Context context) {
        this(context, null);
    }
    
    /** Requests a layout now, or defers it until the current layout pass has finished. */
    public final void requestLayoutSafely() {
        if (inLayout) {
            pendingLayoutRequest = true;
            return;
        }
        pendingLayoutRequest = false;
        // super.requestLayout bypasses the override below, so the request is not deferred to the
        // animator a second time.
        super.requestLayout();
    }
    
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        inLayout = true;
        super.onLayout(changed, left, top, right, bottom);
        inLayout = false;
        // The replay goes through requestLayout, so an active animator can defer it again.
        if (pendingLayoutRequest) {
            requestLayout();
        }
    }
    
    @Override
    public final void requestLayout() {
        ListAnimator animator = E;
        if (animator != null) {
            animator.runWhenFinished(this::requestLayoutSafely);
        } else {
            requestLayoutSafely();
        }
    }
}
