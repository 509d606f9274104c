/*
 * A ViewPager that users cannot page by touch or keys. Touch interception, touch handling and key
 * handling all return false, so only code can change the page. It installs
 * DeskClockViewPagerDelegate as the accessibility delegate. getChildDrawingOrder logs and
 * suppresses any RuntimeException from the superclass.
 */
package com.android.deskclock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import unnamed.DeskClockViewPagerDelegate;
import unnamed.LogHelper;
import unnamed.Logger;

public final class DeskClockViewPager extends ViewPager {
    
    private static final Logger LOG;

    public DeskClockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setAccessibilityDelegate(this, new DeskClockViewPagerDelegate(this));
    }

    public DeskClockViewPager(Context context) {
        this(context, null);
    }
    
    @Override
    protected final int getChildDrawingOrder(int childCount, int index) {
        try {
            return super.getChildDrawingOrder(childCount, index);
        } catch (RuntimeException e) {
            // On failure the error is logged at severe level and not rethrown.
            LogHelper.logWithCause(LOG.atSevere(), "Suppressing error in ViewPager.getChildDrawingOrder", "com/android/deskclock/widget/DeskClockViewPager", "getChildDrawingOrder", 'G', "DeskClockViewPager.java", e);
        }
        // Returning index maps each drawing position to itself, so children draw in their natural
        // order.
        return index;
    }
    
    @Override
    public final boolean executeKeyEvent(KeyEvent ev) {
        return false;
    }    
    
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }
    
    static {
        LOG = Logger.create("com/android/deskclock/widget/DeskClockViewPager");
    }
}
