// Stand-in for the Wear Material progress spinner drawable (clockwork wearmaterial), which can't be
// had here: it is an internal library no registry serves. Draws the progress ring of the stopwatch
// and timer screens: a faint track around the edge and an arc of sweepAngle degrees from the top.
package com.google.android.clockwork.common.wearable.wearmaterial.progressindicator;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.AttributeSet;

import android.graphics.drawable.Drawable;

import org.xmlpull.v1.XmlPullParser;

public class ProgressSpinnerDrawable extends Drawable {
    private static final float MAXIMUM_SWEEP = 360f;

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float sweepAngle;
    private boolean counterClockwise;

    public ProgressSpinnerDrawable() {
        for (Paint p : new Paint[] {track, arc}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setStrokeWidth(8f);
        }
        track.setColor(0x33FFFFFF);
        arc.setColor(0xFFAECBFA);
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) {
        TypedArray a = theme != null
                ? theme.obtainStyledAttributes(attrs, new int[] {android.R.attr.color, android.R.attr.thickness}, 0, 0)
                : r.obtainAttributes(attrs, new int[] {android.R.attr.color, android.R.attr.thickness});
        arc.setColor(a.getColor(0, arc.getColor()));
        float thickness = a.getDimension(1, track.getStrokeWidth());
        track.setStrokeWidth(thickness);
        arc.setStrokeWidth(thickness);
        a.recycle();
    }

    /** The arc's colour (the colour of the list's default state). */
    public void setProgressColor(android.content.res.ColorStateList color) {
        arc.setColor(color.getDefaultColor());
        invalidateSelf();
    }

    /** Which way the arc grows from the top. */
    public void setDirection(unnamed.SpinDirection direction) {
        counterClockwise = direction == unnamed.SpinDirection.COUNTER_CLOCKWISE;
        invalidateSelf();
    }

    public float getMaximumSweepAngle() {
        return MAXIMUM_SWEEP;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    /** Degrees of the arc, clockwise from the top, 0 to the maximum. */
    public void setSweepAngle(float angle) {
        sweepAngle = Math.max(0f, Math.min(MAXIMUM_SWEEP, angle));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float inset = track.getStrokeWidth() / 2f;
        bounds.set(getBounds());
        bounds.inset(inset, inset);
        canvas.drawArc(bounds, 0f, 360f, false, track);
        if (sweepAngle > 0f) canvas.drawArc(bounds, -90f, counterClockwise ? -sweepAngle : sweepAngle, false, arc);
    }

    @Override
    public void setAlpha(int alpha) {
        track.setAlpha(alpha / 5);
        arc.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        arc.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
