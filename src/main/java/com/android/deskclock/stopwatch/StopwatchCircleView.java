package com.android.deskclock.stopwatch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.deskclock.R;

import java.util.List;

import unnamed.AppGraph;
import unnamed.Lap;
import unnamed.Stopwatch2;
import unnamed.StopwatchModel;
import unnamed.ThemeColors;
import unnamed.ClockUtils;
import unnamed.AppComponentLookup;

/**
 * Custom view used by the stopwatch to draw a fixed-size circle that always fits within the view.
 */
public final class StopwatchCircleView extends View {

    private final Paint strokePaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final RectF arcBounds = new RectF();

    private final float strokeWidth;
    private final float highlightStrokeWidth;
    private final float dotRadius;
    private final float inset;
    private final float density;

    private final int trackColor;
    private final int accentColor;

    public StopwatchCircleView(Context context) {
        this(context, null);
    }

    public StopwatchCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final Resources res = context.getResources();
        dotRadius = res.getDimension(R.dimen.circletimer_indicator_size) / 2;
        density = res.getDisplayMetrics().density;
        strokeWidth = res.getDimension(R.dimen.circletimer_circle_size);
        highlightStrokeWidth = res.getDimension(R.dimen.circletimer_highlight_size);

        // Inset the bounds to allow room for the maximum stroke width and the indicator.
        inset = ClockUtils.max3(strokeWidth, 2 * dotRadius, highlightStrokeWidth);

        trackColor = Color.WHITE;
        accentColor = ThemeColors.resolveAttrColor(context, R.attr.colorAccent);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(accentColor);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Half sizes use integer division. The radius fits the smaller half-dimension minus the
        // inset, so a 300x200 view with an inset of 12 gets a radius of 88.
        final int centerX = getWidth() / 2;
        final int centerY = getHeight() / 2;

        // Compute the radius; constrain by both the width and height of the view.
        final float radius = Math.min(centerX, centerY) - inset;

        strokePaint.setColor(trackColor);
        strokePaint.setStrokeWidth(strokeWidth);

        final StopwatchModel model = AppComponentLookup.entryPoint(getContext(), AppGraph.class).stopwatchModel();
        final List<Lap> laps = model.getLaps();
        // With no laps, or a stopwatch that has not started, only the plain track circle is drawn.
        // No dot is drawn and no further redraw is scheduled.
        if (laps.isEmpty() || model.getStopwatch().isReset()) {
            canvas.drawCircle(centerX, centerY, radius, strokePaint);
            return;
        }

        final Stopwatch2 stopwatch = model.getStopwatch();
        final int lapCount = laps.size();
        final Lap currentLap = laps.get(lapCount - 1);
        final Lap firstLap = laps.get(0);
        // The ring spans the newest lap's lapTime, and progress is measured from the first lap's
        // accumulatedTime. A lapTime of 10000 with 2500 elapsed gives an amount of 0.25, a 90
        // degree accent arc from the top.
        final float totalTime = currentLap.lapTime;
        final float elapsedTime = stopwatch.getElapsedTime() - firstLap.accumulatedTime;
        final float amount = elapsedTime / totalTime;

        // The bounds of the arcs being drawn.
        arcBounds.top = centerY - radius;
        arcBounds.bottom = centerY + radius;
        arcBounds.left = centerX - radius;
        arcBounds.right = centerX + radius;

        // Angles run clockwise from 3 o'clock, so 270 is the top. The track arc starts where the
        // accent arc ends. Clamping keeps its sweep from going negative, so it vanishes once
        // amount reaches 1.
        final float remaining = 1 - Math.min(1f, amount);

        // Draw an arc indicating the available time remaining in this lap.
        canvas.drawArc(arcBounds, 270 + 360 * (1 - remaining), 360 * remaining, false, strokePaint);

        // Draw an arc indicating the elapsed time in this lap.
        strokePaint.setColor(accentColor);
        // This sweep is not clamped, so it covers the whole circle when amount is 1 or more.
        canvas.drawArc(arcBounds, 270, 360 * amount, false, strokePaint);

        // If there is more than one lap then a mark is drawn to highlight the lap instant.
        if (lapCount > 1) {
            strokePaint.setColor(trackColor);
            // The sweep angle makes the mark about 2 dp long. With a density of 2 and a radius of
            // 100, 360 / (100 * pi) * 2 is about 2.29 degrees, an arc of 4 px. The mark sits at
            // the first lap's lapTime as a fraction of the newest lap.
            strokePaint.setStrokeWidth(highlightStrokeWidth);

            // Draw an arc indicating the first lap.
            canvas.drawArc(arcBounds, 270 + 360 * (firstLap.lapTime / totalTime),
                    density * (float) (360 / (radius * Math.PI)), false, strokePaint);
        }

        // Draw the required indicator to convey constant movement.
        final double position = Math.toRadians(270 + amount * 360);
        // The dot uses the same clockwise angle as the accent arc's end. Y grows downward, so sin
        // moves it clockwise.
        canvas.drawCircle(
                centerX + (float) (radius * Math.cos(position)),
                centerY + (float) (radius * Math.sin(position)),
                dotRadius, fillPaint);

        // Redraws chain every animation frame only while running, so a paused stopwatch is drawn
        // once.
        if (stopwatch.isRunning()) {
            postInvalidateOnAnimation();
        }
    }
}
