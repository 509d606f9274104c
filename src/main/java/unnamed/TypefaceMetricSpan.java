/*
 * Text span that sets one typeface on the paint for both measuring and drawing, so laid-out widths
 * match the glyphs actually drawn.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceMetricSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    @Override
    public final void updateDrawState(TextPaint drawstate) {
        drawstate.setTypeface(this.typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.setTypeface(this.typeface);
    }

    public TypefaceMetricSpan(Typeface typeface) {
        this.typeface = typeface;
    }

}
