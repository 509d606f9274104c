package unnamed;

import android.content.Context;

import java.text.DecimalFormatSymbols;
import java.time.Duration;

/**
 * Formats the stopwatch's times (the running total, and each lap's split and total) to the
 * hundredth of a second: "01:02.34" under an hour, "1:02:03.45" from an hour on. Digits come
 * padded and localized from the date-name cache; the decimal separator is the locale's.
 */
public final class StopwatchTimeFormatter {
    private final LocalizedDateNameCache numbers;

    /** The context is the app's; the digits need only the cache. */
    public StopwatchTimeFormatter(Context context, LocalizedDateNameCache numbers) {
        this.numbers = numbers;
    }

    /** Negative durations show as zero. */
    public final String formatTotalTime(Duration duration) {
        if (duration.isNegative()) {
            duration = Duration.ZERO;
        }
        long hours = duration.toHours();
        int minutes = duration.toMinutesPart();
        int seconds = duration.toSecondsPart();
        int hundredths = duration.toMillisPart() / 10;
        char decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        String rest = numbers.formatPaddedNumber(minutes, 2) + ":" + numbers.formatPaddedNumber(seconds, 2)
                + decimalSeparator + numbers.formatPaddedNumber(hundredths, 2);
        if (hours == 0L) {
            return rest;
        }
        return numbers.formatPaddedNumber((int) hours, 1) + ":" + rest;
    }
}
