/*
 * Custom view that draws one full 360-degree stroked ring, centered in the view and sized to its
 * shorter side. The constructors set up a single anti-aliased, round-capped paint from a dimension
 * resource and a color resource. On each draw, DeskclockUtils computes the center and the radius
 * comes from getHalfSize plus getStrokeOffset. setProgress stores a value and asks for a redraw.
 */
package com.google.android.wearable.deskclock.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DeskclockUtils;

public class RoundBarView extends View {
    public float progress;
    public float strokeWidth;
    public int alpha;
    private final PointF center;
    public final Paint paint;

    public RoundBarView(Context context) {
        this(context, null, 0, 0);
    }

    protected void drawRing(Canvas canvas) {
        // Writes into the reused center point instead of allocating one per frame, and picks up
        // size changes because it runs on every draw.
        DeskclockUtils.computeCenter(0.0, 0.0, getWidth(), getHeight(), center);
        canvas.drawArc(center.x - getRadius(),
                center.y - getRadius(),
                center.x + getRadius(),
                center.y + getRadius(),
                0.0f,
                360.0f,
                false,
                paint);
    }

    public RoundBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public RoundBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        progress = 0.0f;
        strokeWidth = context.getResources().getDimension(2131165493);
        alpha = 255;
        paint = new Paint();
        paint.setColor(context.getColor(2131099684));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setAlpha(alpha);
        paint.setAntiAlias(true);
        center = new PointF();
    }

    // Pulls the ring inward by half the stroke width so it stays inside the view.
    protected final float getStrokeOffset() {
        // With a stroke width of 8 this returns -4; the 0.0f term adds nothing.
        return 0.0f * strokeWidth - (strokeWidth / 2.0f);
    }

    public final float getRadius() {
        return getHalfSize() + getStrokeOffset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawRing(canvas);
    }

    public final float getHalfSize() {
        // Integer division: a 201x300 view gives 100, so with a stroke of 8 the radius is 96.
        return Math.min(getWidth(), getHeight()) / 2;
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        // invalidate schedules onDraw again, so the new value is drawn on the next frame.
        invalidate();
    }
}
