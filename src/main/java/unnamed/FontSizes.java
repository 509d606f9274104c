package unnamed;

import android.content.res.Resources;

import java.util.Locale;

/**
 * Holds the computed font sizes of a clock.
 */
final class FontSizes {
    /** The font size for the clock. */
    public final int clockFontSizePx;
    /** The font size for text that accompanies the clock. */
    public final int minorFontSizePx;

    /** A third of the minor font size. */
    public final int secondaryFontSizePx;

    /** The clock font size scaled by a resource factor. */
    public final int sizeFactorPx;


    public FontSizes(Resources r, int clockFontSizePx) {
        final int minTextSizePx = r.getDimensionPixelSize(2131165424);

        this.clockFontSizePx = clockFontSizePx;
        // A fifth of the clock size, rounded, but never below the minimum size. A clock of 120 px
        // gives 24; a clock of 40 px gives 8, raised to the minimum if that is larger.
        this.minorFontSizePx = Math.max(minTextSizePx, Math.round(clockFontSizePx / 5f));
        // Integer division truncates: 24 and 25 both give 8.
        this.secondaryFontSizePx = minorFontSizePx / 3;
        // The cast truncates toward zero.
        this.sizeFactorPx = (int) (clockFontSizePx * r.getFloat(2131165421));
    }

    @Override
    public String toString() {
        // Lists only the clock and minor sizes.
        return String.format(Locale.ENGLISH, "FontSizes: {clockFontSizePx=%s, minorFontSizePx=%s}",
                clockFontSizePx, minorFontSizePx);
    }
}
