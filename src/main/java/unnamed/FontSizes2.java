package unnamed;

import com.android.deskclock.R;

import android.content.res.Resources;

import java.util.Locale;

final class FontSizes2 {
    public final int clockFontSizePx;
    /**
     * A sixth of the clock font size, but no smaller than a resource minimum.
     */
    public final int minorFontSizePx;

    /**
     * A third of the minor font size.
     */
    public final int smallestFontSizePx;

    /**
     * The clock font size scaled by a resource ratio.
     */
    public final int labelFontSizePx;

    /**
     * The clock font size scaled by a resource ratio.
     */
    public final int captionFontSizePx;

    /**
     * The resource minimum is a floor for minorFontSizePx only, not for the clock size.
     */
    public FontSizes2(Resources resources, int clockFontSizePx) {
        final int minClockFontSizePx =
                resources.getDimensionPixelSize(2131165424);
        this.clockFontSizePx = clockFontSizePx;
        // For example, a clock size of 60 gives round(10) = 10, or the resource minimum if that is
        // larger.
        this.minorFontSizePx = Math.max(minClockFontSizePx, Math.round(clockFontSizePx / 6.0f));
        // Integer division, so a minor size of 10 gives 3.
        this.smallestFontSizePx = minorFontSizePx / 3;
        this.labelFontSizePx =
                (int) (resources.getFloat(R.dimen.digital_widget_city_name_font_ratio)
                        * clockFontSizePx);
        this.captionFontSizePx =
                (int) (clockFontSizePx
                        * resources.getFloat(R.dimen.digital_widget_day_font_ratio));
    }

    /**
     * This method returns a human readable string representation of the
     * {@link FontSizes2}.
     */
    @Override
    public final String toString() {
        // Only the clock and minor sizes are printed.
        return String.format(Locale.ENGLISH,
                "FontSizes: {clockFontSizePx=%s, minorFontSizePx=%s}",
                clockFontSizePx, minorFontSizePx);
    }
}
