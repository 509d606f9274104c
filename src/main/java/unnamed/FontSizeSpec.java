/*
 * Derives a set of pixel sizes from a clock size and one base factor, for use in layout fitting.
 * Every derived value is integer arithmetic on factor. The minor size is raised to at least a
 * dimension read from resources. Example: factor 20 gives minor max(minimum, 20), clock margin 6,
 * large 25, half 10, small 16 and padding 60.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Locale;

final class FontSizeSpec {
    public final int clockFontSizePx;
    public final int minorFontSizePx;
    public final boolean showSeconds;
    public final boolean compact;
    public final int clockMarginPx;
    public final int largeFontSizePx;
    public final int halfFontSizePx;
    public final int smallFontSizePx;
    public final int paddingPx;
    
    public FontSizeSpec(Resources resources, int clockSize, int factor, boolean showSeconds, boolean compact) {
        int minFontSizePx = resources.getDimensionPixelSize(2131165417);
        clockFontSizePx = clockSize;
        minorFontSizePx = Math.max(minFontSizePx, factor);
        this.showSeconds = showSeconds;
        this.compact = compact;
        clockMarginPx = factor / 3;
        largeFontSizePx = 5 * factor / 4;
        halfFontSizePx = factor / 2;
        smallFontSizePx = 4 * factor / 5;
        paddingPx = 3 * factor;
    }
    
    /**
     * Only the clock and minor sizes are printed; the flags and the other derived sizes are left
     * out.
     */
    public String toString() {
        return String.format(Locale.ENGLISH, "FontSizes: {clockFontSizePx=%s, minorFontSizePx=%s}", 
        
      clockFontSizePx, minorFontSizePx);
    }
    
}
