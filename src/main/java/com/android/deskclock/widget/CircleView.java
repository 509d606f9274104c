package com.android.deskclock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.Gravity;
import android.view.View;

import unnamed.FillColorProperty;
import unnamed.RadiusProperty;
import unnamed.StyleableAttrs;

/**
 * Draws a simple circle centered at a location with a radius and color.
 */
public class CircleView extends View {

    /**
     * These properties let animators drive the radius and fill color.
     */
    public static final Property<CircleView, Float> RADIUS = new RadiusProperty(Float.class);
    public static final Property<CircleView, Integer> FILL_COLOR = new FillColorProperty(Integer.class);

    private final Paint fillPaint = new Paint();
    public float centerX;
    public float centerY;
    public float radius;
    public int gravity;

    /**
     * @param context the circle's context.
     */
    public CircleView(Context context) {
        this(context, null);
    }

    /**
     * @param context the circle's context.
     * @param attrs xml's attributes.
     */
    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context the circle's context.
     * @param attrs xml's attributes.
     * @param defStyleAttr the styling attributes.
     */
    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.CIRCLE_VIEW, defStyleAttr, 0);
        // Gravity defaults to 0, which is Gravity.NO_GRAVITY, so the center and radius from
        // attributes stay fixed. The fill defaults to opaque white.
        gravity = a.getInt(0, 0);
        centerX = a.getDimension(1, 0);
        centerY = a.getDimension(2, 0);
        radius = a.getDimension(4, 0);
        fillPaint.setColor(a.getColor(3, 0xFFFFFFFF));
        a.recycle();
    }

    private void applyGravity(int gravity, int layoutDirection) {
        // START and END are resolved to LEFT and RIGHT for the given layout direction.
        gravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);

        // Remember the old circle so a change can be invalidated.
        float oldRadius = radius;
        float oldCenterX = centerX;
        float oldCenterY = centerY;

        // Update horizontal placement.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
        // Horizontal gravity values without a case here leave centerX unchanged.
        case Gravity.LEFT:
            centerX = 0F;
            break;
        case Gravity.RIGHT:
            centerX = getWidth();
            break;
        case Gravity.CENTER_HORIZONTAL:
        case Gravity.FILL_HORIZONTAL:
            centerX = getWidth() / 2F;
            break;
        }

        // Update vertical placement.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
        case Gravity.TOP:
            centerY = 0F;
            break;
        case Gravity.BOTTOM:
            centerY = getHeight();
            break;
        case Gravity.CENTER_VERTICAL:
        case Gravity.FILL_VERTICAL:
            centerY = getHeight() / 2F;
            break;
        }

        // Update the radius if gravity has a "fill" constraint.
        switch (gravity & Gravity.FILL) {
        // FILL on both axes uses half the smaller side. A 200 by 100 view gives a radius of 50.
        case Gravity.FILL:
            radius = Math.min(getWidth(), getHeight()) / 2F;
            break;
        case Gravity.FILL_HORIZONTAL:
            radius = getWidth() / 2F;
            break;
        case Gravity.FILL_VERTICAL:
            radius = getHeight() / 2F;
            break;
        }

        // Invalidate only if something changed.
        if (oldCenterX != centerX || oldCenterY != centerY || oldRadius != radius) {
            // The old area is invalidated so the old circle is erased, and the new area so it is
            // drawn.
            invalidateCircle(oldCenterX, oldCenterY, oldRadius);
            invalidateCircle(centerX, centerY, radius);
        }
    }

    /**
     * @return the color of the circle.
     */
    public final int getFillColor() {
        return fillPaint.getColor();
    }

    /**
     * @return whether the view has overlapping rendering.
     */
    @Override
    public final boolean hasOverlappingRendering() {
        // Without a background, the single circle cannot overlap itself, so alpha can be applied
        // without an offscreen layer.
        return getBackground() != null;
    }

    /**
     * @param centerX the x position of the circle's center.
     * @param centerY the y position of the circle's center.
     * @param radius the radius of the circle in pixels.
     */
    public final void invalidateCircle(float centerX, float centerY, float radius) {
        // The bounds are padded half a pixel outward so antialiased edges get redrawn too.
        float pad = -0.5F;
        invalidate((int) (centerX - radius + pad), (int) (centerY - radius + pad),
                (int) (centerX + radius + 0.5F), (int) (centerY + radius + 0.5F));
    }

    /**
     * @param c the canvas to draw on.
     */
    @Override
    protected final void onDraw(Canvas c) {
        super.onDraw(c);
        c.drawCircle(centerX, centerY, radius, fillPaint);
    }

    /**
     * @param changed whether the size or position changed.
     * @param left the x position of the left edge.
     * @param top the y position of the top edge.
     * @param right the x position of the right edge.
     * @param bottom the y position of the bottom edge.
     */
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // If gravity is set, reapply it to the new bounds.
        if (gravity != Gravity.NO_GRAVITY) {
            // Gravity placement depends on the view size, so it is recomputed after every layout.
            applyGravity(gravity, getLayoutDirection());
        }
    }

    /**
     * @param layoutDirection the resolved layout direction.
     */
    @Override
    public final void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);

        // If gravity is set, reapply it for the new layout direction.
        if (gravity != Gravity.NO_GRAVITY) {
            applyGravity(gravity, layoutDirection);
        }
    }

    /**
     * @param fillColor the color to fill the circle with.
     * @return this view.
     */
    public CircleView setFillColor(int fillColor) {
        // An unchanged color skips the invalidate. Returning this allows chained calls.
        if (fillPaint.getColor() != fillColor) {
            fillPaint.setColor(fillColor);
            invalidateCircle(centerX, centerY, radius);
        }

        return this;
    }
}
