/*
 * Forces a square measurement. Each side is the smaller of the width and height left after
 * padding, capped at timer_view_max_radius, with the padding then added back, and both sides are
 * measured as EXACTLY.
 */
package com.android.deskclock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.deskclock.R;

public class TimerCircleFrameLayout extends FrameLayout {
    public TimerCircleFrameLayout(Context context) {
        super(context);
    }

    public TimerCircleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerCircleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Example: width 500, height 800, padding 10 on each side gives min(480, 780) = 480. With
        // a cap of 400 the side becomes 400, so the layout measures 420 by 420.
        int minDimension = Math.min(
                widthSize - paddingLeft - paddingRight,
                heightSize - paddingTop - paddingBottom);
        int maxDimension = getResources().getDimensionPixelSize(
                R.dimen.timer_view_max_radius);
        minDimension = Math.min(minDimension, maxDimension);

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(minDimension + paddingLeft + paddingRight,
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(minDimension + paddingTop + paddingBottom,
                        MeasureSpec.EXACTLY));
    }
}
