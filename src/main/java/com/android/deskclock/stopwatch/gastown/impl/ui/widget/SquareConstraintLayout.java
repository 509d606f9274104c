/*
 * Makes a ConstraintLayout come out square, with each side equal to the larger of its normal
 * measured width and height. onMeasure measures once as usual. If the two sides differ, it
 * measures again with exact specs for that larger size. The constructor that takes a mask and a
 * marker applies defaults: bit 2 drops the attribute set and bit 4 resets the style attribute to
 * 0.
 */
package com.android.deskclock.stopwatch.gastown.impl.ui.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class SquareConstraintLayout extends ConstraintLayout {
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Example: a 300x200 first pass gives a max of 300, so the layout is measured again at
        // 300x300; a 300x300 first pass returns here with no second pass.
        int max = Math.max(measuredWidth, measuredHeight);
        if (max == measuredWidth && max == measuredHeight) {
            return;
        }
        // Measure again with both sides exactly the larger dimension.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY));
    }

    public SquareConstraintLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public SquareConstraintLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SquareConstraintLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // The context-only constructor passes mask 6, which clears both the attributes and the
        // style; the two-argument constructor passes 4, which keeps the attributes and uses style
        // 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SquareConstraintLayout(Context context) {
        this(context, null, 0, 6, null);
    }
}
