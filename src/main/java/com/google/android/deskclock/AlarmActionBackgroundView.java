/*
 * Draws a filled, antialiased circle centered in the view's padded area, in a color read from the
 * styled attributes. The radius starts from a dimension resource but is a public field, so callers
 * can change it and then invalidate the view to redraw.
 */
package com.google.android.deskclock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.StyleableIds;

public class AlarmActionBackgroundView extends View {
    private final RectF bounds;
    private final int color;
    public float radius;
    private final Paint paint;
    
    public AlarmActionBackgroundView(Context context) {
        this(context, null);
    }
    
    public AlarmActionBackgroundView(Context context, AttributeSet attributeset) {
        this(context, attributeset, 0);
    }
    
    public AlarmActionBackgroundView(Context context, AttributeSet attributeset, int attrInt) {
        super(context, attributeset, attrInt);
        bounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        radius = getResources().getDimension(R.dimen.alarm_action_circle_radius);
        TypedArray typedArray = context.obtainStyledAttributes(attributeset, StyleableIds.AlarmActionCircle);
        // Index 0 is the first entry of the AlarmActionCircle styleable array, and the fallback
        // color applies when the layout sets none. Recycling right after the read releases the
        // TypedArray.
        color = typedArray.getColor(0, -16776961);
        typedArray.recycle();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are recomputed on each draw so that size or padding changes are picked up.
        // Only the center is taken from them, so a large radius can reach past the padding.
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
    }
}
