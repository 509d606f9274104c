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

    /** A third of the minor font size: the gap after the next-alarm icon. */
    public final int iconMarginPx;

    /** The clock font size scaled by a resource factor: the margin above and below the clock. */
    public final int clockMarginPx;

    /** Whether the date and the next alarm fit beside the clock. */
    public final boolean hasNextAlarm;


    /** Sizes for a clock shown without a next alarm (the cities widget's clocks). */
    public FontSizes(Resources r, int clockFontSizePx) {
        this(r, clockFontSizePx, false);
    }

    public FontSizes(Resources r, int clockFontSizePx, boolean hasNextAlarm) {
        final int minTextSizePx = r.getDimensionPixelSize(2131165424);

        this.clockFontSizePx = clockFontSizePx;
        // A fifth of the clock size, rounded, but never below the minimum size. A clock of 120 px
        // gives 24; a clock of 40 px gives 8, raised to the minimum if that is larger.
        this.minorFontSizePx = Math.max(minTextSizePx, Math.round(clockFontSizePx / 5f));
        // Integer division truncates: 24 and 25 both give 8.
        this.iconMarginPx = minorFontSizePx / 3;
        // The cast truncates toward zero.
        this.clockMarginPx = (int) (clockFontSizePx * r.getFloat(2131165421));
        this.hasNextAlarm = hasNextAlarm;
    }

    @Override
    public String toString() {
        // Lists only the clock and minor sizes.
        return String.format(Locale.ENGLISH, "FontSizes: {clockFontSizePx=%s, minorFontSizePx=%s}",
                clockFontSizePx, minorFontSizePx);
    }
}
