// Stand-in for the wearable support library's ComplicationText (android.support.wearable.complications), which can't be had here: a plain text, or a time difference to a reference period that the host works out for the time it draws at (stopwatch style: minutes and seconds under an hour, hours and minutes under a day, else days; the time left rounded up to the unit shown, the time since rounded down).
package android.support.wearable.complications;

import android.content.Context;

import java.util.Locale;

public final class ComplicationText {
    public static final int DIFFERENCE_STYLE_STOPWATCH = 1;

    private final CharSequence plain;
    private final long periodStart;
    private final long periodEnd;

    private ComplicationText(CharSequence plain, long periodStart, long periodEnd) {
        this.plain = plain;
        this.periodStart = periodStart;
        this.periodEnd = periodEnd;
    }

    public static ComplicationText plainText(CharSequence text) {
        return new ComplicationText(text, 0L, 0L);
    }

    /** The text shown at the given time. */
    public CharSequence getText(Context context, long dateTimeMillis) {
        if (plain != null) return plain;
        boolean left = dateTimeMillis < periodStart;
        long difference = left ? periodStart - dateTimeMillis
                : dateTimeMillis > periodEnd ? dateTimeMillis - periodEnd : 0L;
        long seconds = round(difference, 1000L, left);
        if (seconds < 3600L) {
            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60L, seconds % 60L);
        }
        long minutes = round(difference, 60_000L, left);
        if (minutes < 24L * 60L) {
            return String.format(Locale.getDefault(), "%d:%02d", minutes / 60L, minutes % 60L);
        }
        return String.format(Locale.getDefault(), "%dd", round(difference, 86_400_000L, left));
    }

    private static long round(long millis, long unit, boolean up) {
        return up ? (millis + unit - 1L) / unit : millis / unit;
    }

    /** A text of the time from or to a reference period (before it: the time left; after it: the time since). */
    public static final class TimeDifferenceBuilder {
        private long periodStart;
        private long periodEnd = Long.MAX_VALUE;

        public TimeDifferenceBuilder setReferencePeriodStart(long millis) {
            periodStart = millis;
            return this;
        }

        public TimeDifferenceBuilder setReferencePeriodEnd(long millis) {
            periodEnd = millis;
            return this;
        }

        /** Only the stopwatch style is used here. */
        public TimeDifferenceBuilder setStyle(int style) {
            if (style != DIFFERENCE_STYLE_STOPWATCH) throw new IllegalArgumentException("style " + style);
            return this;
        }

        public ComplicationText build() {
            if (periodEnd < periodStart) throw new IllegalStateException("Reference period end must not be before start.");
            return new ComplicationText(null, periodStart, periodEnd);
        }
    }
}
