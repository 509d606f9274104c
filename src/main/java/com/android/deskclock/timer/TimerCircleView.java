package com.android.deskclock.timer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.deskclock.R;

import unnamed.Timer2;
import unnamed.ThemeColors;
import unnamed.ClockUtils;

/**
 * Custom view used by timers to draw a fixed-size circle that always fits within the view.
 */
public final class TimerCircleView extends View {

    private final Paint strokePaint = new Paint();
    private final Paint dotPaint = new Paint();
    private final RectF arcBounds = new RectF();

    private final float strokeWidth;
    private final float dotRadius;
    private final float inset;

    private final int trackColor;
    private final int accentColor;

    /**
     * Set by TimerItem. While null, nothing is drawn.
     */
    public Timer2 timerState;

    public TimerCircleView(Context context) {
        this(context, null);
    }

    public TimerCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final Resources res = context.getResources();

        dotRadius = res.getDimension(R.dimen.circletimer_indicator_size) / 2;
        strokeWidth = res.getDimension(R.dimen.circletimer_circle_size);

        // Inset the bounds to allow room for the maximum stroke width and the indicator.
        inset = ClockUtils.max3(strokeWidth, dotRadius * 2, 0);

        trackColor = Color.WHITE;
        accentColor = ThemeColors.resolveAttrColor(context, R.attr.colorControlNormal);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        dotPaint.setAntiAlias(true);
        dotPaint.setColor(accentColor);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (timerState == null) {
            return;
        }

        final int centerX = getWidth() / 2;
        final int centerY = getHeight() / 2;

        // Compute the radius; constrain by both the width and height of the view.
        final float radius = Math.min(centerX, centerY) - inset;

        strokePaint.setColor(trackColor);
        strokePaint.setStrokeWidth(strokeWidth);

        final float amount;

        // A reset timer shows the plain track with the dot at the top. An expired timer shows a
        // full accent circle, and an amount of 1 puts the dot back at the top.
        if (timerState.isReset()) {
            canvas.drawCircle(centerX, centerY, radius, strokePaint);
            amount = 0;
        } else if (timerState.isExpired()) {
            strokePaint.setColor(accentColor);
            canvas.drawCircle(centerX, centerY, radius, strokePaint);
            amount = 1;
        } else {
            // The bounds of the arcs being drawn.
            arcBounds.top = centerY - radius;
            arcBounds.bottom = centerY + radius;
            arcBounds.left = centerX - radius;
            arcBounds.right = centerX + radius;

            // This is the elapsed fraction, capped at 1 when overtime. A length of 60000 with
            // 45000 remaining gives 0.25.
            amount = Math.min(1f, (timerState.length - timerState.getRemainingTime())
                    / (float) timerState.length);

            // Draw an arc indicating the available time remaining in this time.
            canvas.drawArc(arcBounds, 270, 360 * (1 - amount), false, strokePaint);

            // Draw an arc indicating the elapsed time in this time.
            strokePaint.setColor(accentColor);
            // The negative sweep runs counterclockwise from the top. At 0.25, the accent covers 90
            // degrees to the left, and the track's 270 degree clockwise arc fills the rest.
            canvas.drawArc(arcBounds, 270, -amount * 360, false, strokePaint);
        }

        // Draw the required indicator to convey constant movement.
        final double position = Math.toRadians(270 - amount * 360);
        // Subtracting moves the dot counterclockwise to the accent arc's end.
        canvas.drawCircle(
                centerX + (float) (radius * Math.cos(position)),
                centerY + (float) (radius * Math.sin(position)),
                dotRadius, dotPaint);

        // Redraws chain every frame only while the timer runs.
        if (timerState.isRunning()) {
            postInvalidateOnAnimation();
        }
    }
}
