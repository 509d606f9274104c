package com.google.android.wearable.deskclock.common.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.android.deskclock.R;

/**
 * A ring of dots. Only the first {@link #activeDotCount} dots are drawn. When
 * {@link #pulsePosition} is not -1, the dots behind the pulse position take their
 * colors from the pulse trail colors; all other dots use {@link #dotColor}.
 */
public class DottedRingView extends View {
    private float dotSize;
    private float margin;

    public int dotColor;
    private int[] pulseTrailColors;
    private final Paint paint;
    private final static int TOTAL_DOT_COUNT = 60;

    /**
     * Number of dots to draw, starting with first one.
     */
    public int activeDotCount;

    /**
     * Position of pulse around ring, or -1 for no pulse.
     */
    public int pulsePosition;

    public DottedRingView(Context context) {
        this(context, null);
    }

    public DottedRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedRingView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public DottedRingView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        final Resources resources = context.getResources();
        dotSize = resources.getDimensionPixelSize(R.dimen.round_ui_dotted_ring_dot_size);
        final TypedValue outValue = new TypedValue();
        // The margin is a raw float read with getFloat, not a dimension, and onDraw treats it as a
        // percentage.
        resources.getValue(R.dimen.round_ui_dotted_ring_margin, outValue, true);
        margin = outValue.getFloat();
        paint = new Paint();
        // A round-capped stroke of width dotSize makes drawPoint render a filled circle dotSize
        // across.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAlpha(255);
        paint.setStrokeWidth(dotSize);
        paint.setAntiAlias(true);
        pulsePosition = 0; // Display a pulse by default.
        activeDotCount = TOTAL_DOT_COUNT;
        dotColor = context.getColor(R.color.round_ui_dotted_ring_dot_color);
        pulseTrailColors = resources.getIntArray(R.array.round_ui_dotted_ring_pulse_trail_colors);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        final float displayHeight = getHeight();
        final float displayWidth = getWidth();
        final float centerX = displayWidth / 2f;
        final float centerY = displayHeight / 2f;
        final float sizeOfDisplay = Math.min(displayWidth, displayHeight);
        // The margin is a percentage of the smaller side, and half a dot is subtracted so dots
        // stay inside it. Example: a 320 px side, margin 5 and dotSize 8 give 160 - 16 - 4 = 140.
        final float radius = sizeOfDisplay / 2f - sizeOfDisplay * (margin / 100f) - dotSize / 2f;

        // Each step is 6 degrees. Screen y grows downward, so dots run clockwise and i = 15 lands
        // at three o'clock.
        for (int i = 0; i < TOTAL_DOT_COUNT; i++) {
            // The first dot sits at the top of the ring.
            final float angle = ((float) (i + i) / TOTAL_DOT_COUNT - 0.5f) * (float) Math.PI;
            if (pulsePosition != -1) {
                // This is how many steps dot i sits behind the pulse, wrapping past zero. Example:
                // pulse 2 and i 59 give (2 - 59 + 60) % 60 = 3. It stays non-negative only for a
                // pulse from 0 to 59.
                int index = (pulsePosition - i + TOTAL_DOT_COUNT) % TOTAL_DOT_COUNT;
                // Dots further back than the trail array is long fall back to dotColor.
                paint.setColor(index < pulseTrailColors.length
                        ? pulseTrailColors[index] : dotColor);
            } else {
                paint.setColor(dotColor);
            }
            // Colors are set for every dot, but only those below activeDotCount are drawn. A count
            // of 0 draws nothing, and 60 or more draws the full ring.
            if (i < activeDotCount) {
                float x = (float) Math.cos(angle) * radius + centerX;
                float y = (float) Math.sin(angle) * radius + centerY;
                canvas.drawPoint(x, y, paint);
            }
        }
    }
}
