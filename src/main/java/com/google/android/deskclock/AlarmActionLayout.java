/*
 * A frame layout that, once inflated, keeps its first AlarmActionBackgroundView child and lets
 * callers resize that child's circle through setRadius.
 */
package com.google.android.deskclock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AlarmActionLayout extends FrameLayout {
    public AlarmActionBackgroundView backgroundView;
    
    public AlarmActionLayout(Context context) {
        this(context, null);
    }
    
    public AlarmActionLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
    
    public AlarmActionLayout(Context context, AttributeSet attributeSet, int attrInt) {
        super(context, attributeSet, attrInt);
    }
    
    @Override
    protected void onFinishInflate() {
        // Only direct children are scanned, and the first match wins. If there is none, inflation
        // fails here, so setRadius can rely on backgroundView being non-null.
        int count;
        super.onFinishInflate();
        count = getChildCount();
        int i = 0;
        
        while(i < count) {
            View view = getChildAt(i);
            if(view instanceof AlarmActionBackgroundView) {
                backgroundView = (AlarmActionBackgroundView)view;
                break;
            }
            i++;
        }
 
        if(backgroundView == null) {
            throw new IllegalStateException("Couldn\'t find AlarmActionBackgroundView in AlarmActionLayout.");
        }
    }
    
    /**
     * Writes the child's field directly, then invalidates the child so its next onDraw uses the
     * new radius.
     */
    public final void setRadius(float radius) {
        backgroundView.radius = radius;
        backgroundView.invalidate();
    }
}
