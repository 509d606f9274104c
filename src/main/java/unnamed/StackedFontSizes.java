package unnamed;

import com.android.deskclock.R;

import android.content.res.Resources;

import java.util.Locale;

final class StackedFontSizes {
    public final int clockFontSizePx;
    /**
     * A sixth of the clock font size, but no smaller than a resource minimum.
     */
    public final int minorFontSizePx;

    /**
     * A third of the minor font size: the gap after the next-alarm icon.
     */
    public final int spacingPx;

    /**
     * The clock font size scaled by a resource ratio: the margin between the hour and the minute.
     */
    public final int clockMarginPx;

    /**
     * The clock font size scaled by a resource ratio: the offset above the hour and below the
     * minute when the details show.
     */
    public final int topOffsetPx;

    /** Whether the date and the next alarm show beside the clock. */
    public final boolean showDetails;

    /**
     * The resource minimum is a floor for minorFontSizePx only, not for the clock size.
     */
    public StackedFontSizes(Resources resources, int clockFontSizePx, boolean showDetails) {
        final int minClockFontSizePx =
                resources.getDimensionPixelSize(2131165424);
        this.clockFontSizePx = clockFontSizePx;
        // For example, a clock size of 60 gives round(10) = 10, or the resource minimum if that is
        // larger.
        this.minorFontSizePx = Math.max(minClockFontSizePx, Math.round(clockFontSizePx / 6.0f));
        // Integer division, so a minor size of 10 gives 3.
        this.spacingPx = minorFontSizePx / 3;
        this.clockMarginPx =
                (int) (resources.getFloat(R.dimen.stacked_widget_clock_margin_ratio)
                        * clockFontSizePx);
        this.topOffsetPx =
                (int) (clockFontSizePx
                        * resources.getFloat(R.dimen.stacked_widget_top_offset_ratio));
        this.showDetails = showDetails;
    }

    /**
     * This method returns a human readable string representation of the
     * {@link StackedFontSizes}.
     */
    @Override
    public final String toString() {
        // Only the clock and minor sizes are printed.
        return String.format(Locale.ENGLISH,
                "FontSizes: {clockFontSizePx=%s, minorFontSizePx=%s}",
                clockFontSizePx, minorFontSizePx);
    }
}
