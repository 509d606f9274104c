/*
 * A ScrollView that ignores all touch input by returning false from interception and touch
 * handling, so its content moves only when code scrolls it.
 */
package com.android.deskclock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public final class NoScrollView extends ScrollView {

    public NoScrollView(Context context) {
        super(context);
    }
    
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public NoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
