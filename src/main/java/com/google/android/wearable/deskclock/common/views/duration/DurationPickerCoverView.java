/*
 * Draws over the duration picker: an optional filled circle inset from the edge, and an optional
 * wide ring that covers everything outside the central circle. The inset, and whether each part is
 * drawn, come from XML attributes; DurationPickerView later overwrites the inset with its bar
 * width.
 */
package com.google.android.wearable.deskclock.common.views.duration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DurationStyleable;

final class DurationPickerCoverView extends View
{
    private final Paint fillPaint;
    /**
     * Pixels trimmed from the fill radius; public so the owning picker can set it after inflation.
     */
    public float inset;
    private boolean showFill;
    private boolean showStroke;
    private final Paint strokePaint;
    
    public DurationPickerCoverView(final Context context) {
        this(context, null);
    }
    
    public DurationPickerCoverView(final Context context, final AttributeSet set) {
        this(context, set, 0, 0);
    }
    
    public DurationPickerCoverView(final Context context, final AttributeSet set, final int defStyleAttr) {
        this(context, set, defStyleAttr, 0);
    }
    
    public DurationPickerCoverView(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        (this.fillPaint = new Paint()).setColor(0);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        (this.strokePaint = new Paint()).setColor(context.getColor(2131099684));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        // Attribute indices 0, 1 and 2 are the inset (default 0), the fill flag and the stroke
        // flag (both default true). The array is recycled even if a read throws.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(set, DurationStyleable.coverView, 0, 0);
        try {
            this.inset = attributes.getDimension(0, 0.0f);
            this.showFill = attributes.getBoolean(1, true);
            this.showStroke = attributes.getBoolean(2, true);
        }
        finally {
            attributes.recycle();
        }
    }
    
    private final float getRadius() {
        // Uses integer division before the cast: a 321 by 300 view gives a radius of 150.
        return (float)(Math.min(this.getWidth(), this.getHeight()) / 2);
    }
    
    @Override
    protected final void onDraw(final Canvas canvas) {
        if (this.showFill) {
            // The fill radius is the radius minus the inset minus 5 pixels; with a radius of 150
            // and an inset of 20 it is 125.
            canvas.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), this.getRadius() - this.inset + -5.0f, this.fillPaint);
        }
        if (this.showStroke) {
            // A stroke as wide as the view masks everything outside the circle.
            final float strokeWidth = Math.max(this.getWidth(), this.getHeight());
            this.strokePaint.setStrokeWidth(strokeWidth);
            // The stroke is centered at radius plus half its width, so it spans from the radius
            // outward. In a 300 by 300 view it covers 150 to 450 pixels from the center, which
            // reaches past the corners at about 212.
            canvas.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), this.getRadius() + strokeWidth / 2.0f, this.strokePaint);
        }
    }
}
