/*
 * A FrameLayout that takes all touch input away from its children, never takes focus, and never
 * reports itself as clickable. Each of the four constructors does the same setup after calling the
 * superclass: it null-checks the context and turns off both kinds of focus. Children added without
 * their own layout params are centred.
 */
package com.google.android.libraries.androidatgoogle.widgets.remoteviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.NullChecks;

public final class RemoteViewsFrameLayout extends FrameLayout {
    public RemoteViewsFrameLayout(Context context) {
        super(context);
        NullChecks.checkParameter(context, "context");
        // Focus is turned off in every constructor, so focus stays off whichever constructor
        // inflation uses.
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public RemoteViewsFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        NullChecks.checkParameter(context, "context");
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public RemoteViewsFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        NullChecks.checkParameter(context, "context");
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public RemoteViewsFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        NullChecks.checkParameter(context, "context");
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override // android.view.ViewGroup
    public final FrameLayout.LayoutParams generateDefaultLayoutParams() {
        FrameLayout.LayoutParams generateDefaultLayoutParams = super.generateDefaultLayoutParams();
        // Gravity 17 is Gravity.CENTER, which is CENTER_VERTICAL (16) combined with
        // CENTER_HORIZONTAL (1). Children added with default params therefore sit in the middle of
        // the frame.
        generateDefaultLayoutParams.gravity = 17;
        NullChecks.checkValue(generateDefaultLayoutParams, "apply(...)");
        return generateDefaultLayoutParams;
    }

    @Override // android.view.View
    public final boolean isClickable() {
        return false;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning true intercepts every touch event, so no child ever receives one. The events
        // are sent to this view's own onTouchEvent instead.
        return true;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        NullChecks.checkParameter(motionEvent, "event");
        // Returning false leaves each event unconsumed. Together with the interception above, the
        // gesture passes back up to the parent, and neither this view nor its children handle it.
        return false;
    }
}
