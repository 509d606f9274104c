/*
 * Shrinks a TextView's text size so its text fits the space its measure specs allow. The owner
 * calls autoSize during measurement with the specs, an inset fraction and a scale. The helper
 * remembers the last bounds and skips work while they are unchanged and no layout is pending. A
 * binary search over whole-pixel sizes, from 1 up to the size the view had at construction, picks
 * the largest size whose desired width and height fit. setText requests a new layout only when the
 * text content really changes.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class AutoSizeTextHelper
{
    /**
     * True only while this helper's own setTextSize call runs, so code that reads it during that
     * call can tell the change came from here.
     */
    public boolean sizing;
    /**
     * Captured once at construction and used as the upper bound of every search, so later size
     * changes never raise the ceiling.
     */
    private final float defaultTextSize;
    private final TextPaint paint;
    private CharSequence text;
    private BoringLayout.Metrics metrics;
    private final TextView textView;
    private int lastWidth;
    private int lastHeight;
    
    public AutoSizeTextHelper(final TextView textView) {
        paint = new TextPaint();
        lastWidth = Integer.MAX_VALUE;
        lastHeight = Integer.MAX_VALUE;
        defaultTextSize = (this.textView = textView).getTextSize();
    }
    
    public final void autoSize(final int widthMeasureSpec, final int heightMeasureSpec, final float insetFraction, final float scale) {
        int availableWidth;
        // Mode 0 is MeasureSpec.UNSPECIFIED, so that dimension is treated as unbounded.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != 0) {
            availableWidth = View.MeasureSpec.getSize(widthMeasureSpec) - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        }
        else {
            availableWidth = Integer.MAX_VALUE;
        }
        int availableHeight;
        if (View.MeasureSpec.getMode(heightMeasureSpec) != 0) {
            final int size = View.MeasureSpec.getSize(heightMeasureSpec);
            final TextView textView = this.textView;
            availableHeight = size - textView.getCompoundPaddingTop() - textView.getCompoundPaddingBottom();
        }
        else {
            availableHeight = Integer.MAX_VALUE;
        }
        final int maxWidth;
        if (availableWidth == Integer.MAX_VALUE) {
            maxWidth = Integer.MAX_VALUE;
        }
        else {
            // For example, an available width of 200, an insetFraction of 0.1 and a scale of 1.0
            // give (int)(200 * 0.9 * 1.0) = 180.
            maxWidth = (int)(availableWidth * (1.0f - insetFraction) * scale);
        }
        final int maxHeight;
        if (availableHeight == Integer.MAX_VALUE) {
            maxHeight = Integer.MAX_VALUE;
        }
        else {
            maxHeight = (int)(availableHeight * (1.0f - insetFraction) * scale);
        }
        final TextView textView2 = this.textView;
        // The search runs again only when a layout is pending or the bounds differ from the last
        // call.
        if (textView2.isLayoutRequested() || lastWidth != maxWidth || lastHeight != maxHeight) {
            lastWidth = maxWidth;
            lastHeight = maxHeight;
            // Zero or negative bounds, as when padding exceeds the spec size, leave the text size
            // untouched.
            if (maxWidth > 0 && maxHeight > 0) {
                float textSize = defaultTextSize;
                final CharSequence text = textView2.getText();
                // With empty text, or with both dimensions unbounded, textSize stays at the
                // default, so the view is set back to its constructed size.
                if (text.length() > 0 && (lastWidth < Integer.MAX_VALUE || lastHeight < Integer.MAX_VALUE)) {
                    final TextPaint paint = this.paint;
                    paint.set(textView2.getPaint());
                    // Binary search for the largest whole-pixel size whose text fits the bounds.
                    float low = 1.0f;
                    float best = textSize;
                    // Example: default 40 with text that fits only up to 25. mid 21 fits, so low
                    // becomes 22. mid 31 is too big, so the top becomes 30. mid 26 is too big, so
                    // the top becomes 25. mid round(23.5) = 24 fits, then mid 25 fits, and low
                    // becomes 26. The loop stops and best is 25.
                    while (textSize >= low) {
                        final float mid = (float)Math.round((textSize + low) / 2.0f);
                        paint.setTextSize(mid);
                        final float desiredWidth = Layout.getDesiredWidth(text, paint);
                        // The metrics object is reused as the out-parameter on each pass; isBoring
                        // returns null for text it cannot treat as a simple single line.
                        final BoringLayout.Metrics boringMetrics = BoringLayout.isBoring(text, paint, metrics);
                        metrics = boringMetrics;
                        final int height;
                        if (boringMetrics != null) {
                            // top is negative (above the baseline), so for example top -30 and
                            // bottom 8 give a height of 38.
                            height = boringMetrics.bottom - metrics.top;
                        }
                        else {
                            // Non-boring text is laid out at exactly its desired width, so its
                            // height reflects the text at its unconstrained width.
                            height = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int)desiredWidth).build().getHeight();
                        }
                        // The comparison is strict, so a size that exactly matches a bound still
                        // counts as fitting.
                        if (desiredWidth > lastWidth || (float)height > lastHeight) {
                            textSize = mid + -1.0f;
                        }
                        else {
                            low = mid + 1.0f;
                            best = mid;
                        }
                    }
                    // If even size 1 does not fit, best is never updated and the default size is
                    // kept.
                    textSize = best;
                }
                if (textView2.getTextSize() != textSize) {
                    sizing = true;
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the searched pixel value is applied
                    // as is, and the sizing flag brackets only this call.
                    textView2.setTextSize(0, textSize);
                    sizing = false;
                }
            }
        }
    }
    
    public final void setText(final CharSequence text) {
        // TextUtils.equals compares content, so setting equal text triggers no invalidate or
        // layout.
        if (!TextUtils.equals(text, this.text)) {
            this.text = text;
            final TextView textView = this.textView;
            textView.invalidate();
            textView.requestLayout();
        }
    }
}
