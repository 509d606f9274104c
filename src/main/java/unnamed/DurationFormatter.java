/*
 * Renders a signed millisecond duration into a TextView as hours, minutes and seconds. It skips
 * all work when the rounded fields and the sign match the previous render. Non-adaptive mode picks
 * one of three format resources by the largest non-zero unit; adaptive mode delegates to
 * formatPartialDate. A negative non-zero value is wrapped in a further resource. Negative values
 * get a content description built from a DurationStyle, and the others use formatElapsed.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import java.time.Duration;

public final class DurationFormatter {

    /** Sign of the last rendered duration. */
    private boolean lastNegative;

    private int lastHours;

    private int lastMinutes;

    private int lastSeconds;

    private final ResourceHolder state;
    private final TextView view;

    private static final int MILLISECONDS_PER_HOUR = 3600000;
    private static final int MILLISECONDS_PER_MINUTE = 60000;
    private static final int MILLISECONDS_PER_SECOND = 1000;

    /**
     * Minutes and seconds computed later are never negative, so the MIN_VALUE fields make the
     * first setDuration call miss the cache and always render.
     */
    public DurationFormatter(ResourceHolder state, TextView view) {
        this.state = state;
        this.view = view;
        lastHours = Integer.MIN_VALUE;
        lastMinutes = Integer.MIN_VALUE;
        lastSeconds = Integer.MIN_VALUE;
        lastNegative = true;
    }

    public final void setDuration(boolean adaptive, long millis) {
        final long nonNegativeMillis;
        final boolean negative;
        if (millis < 0) {
            nonNegativeMillis = -millis;
            negative = true;
        } else {
            nonNegativeMillis = millis;
            negative = false;
        }

        // `head` is the millis left after whole hours; `tail` the millis left after whole minutes.
        final int head = (int) (nonNegativeMillis % MILLISECONDS_PER_HOUR);
        final int tail = (head % MILLISECONDS_PER_MINUTE);

        // Example: 3,725,400 ms gives head 125,400 and tail 5,400, so 1 h 2 min 5 s before
        // rounding; the 400 ms remainder then raises this to 6 s.
        int hours = (int) (nonNegativeMillis / MILLISECONDS_PER_HOUR);
        int minutes = head / MILLISECONDS_PER_MINUTE;
        int seconds = tail / MILLISECONDS_PER_SECOND;

        // Positive durations with a partial second round up to the next whole second.
        final boolean entireFormat = !negative && (tail % MILLISECONDS_PER_SECOND) != 0;
        // Carry example: 59,500 ms gives 59 s plus a partial second, so seconds reaches 60 and
        // becomes 1 min 0 s. 3,599,500 ms carries twice, to 1 h 0 min 0 s. Negative values
        // truncate, so -1,500 ms shows 1 s.
        if (entireFormat && ++seconds == 60) {
            if (++minutes == 60) {
                hours += 1;
                minutes = 0;
            }
            seconds = 0;
        }

        // Nothing changed since the last render.
        if (lastSeconds == seconds && lastMinutes == minutes && lastHours == hours && lastNegative == negative) {
            return;
        }

        // The cache ignores adaptive, so a call that differs only in mode is skipped.
        lastNegative = negative;
        lastHours = hours;
        lastMinutes = minutes;
        lastSeconds = seconds;

        String text;
        final TextView view = this.view;
        final ResourceHolder state = this.state;
        if (!adaptive) {
            AlarmDateFormats justifiedFormatter = (AlarmDateFormats) state.secondary;

            final String value;
            // Under one minute, only the padded seconds number is shown, with no hours or minutes.
            if (hours != 0) {
                value = justifiedFormatter.getContext().getString(2132017949, hours, minutes, seconds);
            } else if (minutes != 0) {
                value = justifiedFormatter.getContext().getString(2132018042, minutes, seconds);
            } else {
                value = justifiedFormatter.getFormattedStringModel().formatPaddedNumber(seconds, 1);
            }

            // Negative durations are marked as such unless they are zero.
            if (negative && (hours != 0 || minutes != 0 || seconds != 0)) {
                text = justifiedFormatter.getContext().getString(2132018134, value);
            } else {
                text = value;
            }
        } else {
            text = ((AlarmDateFormats) state.secondary).formatPartialDate(hours, minutes, seconds);
            if (negative && (hours != 0 || minutes != 0 || seconds != 0)) {
                text = ((Context) state.tertiary).getString(2132017909, text);
            }
        }

        view.setText(text);
        // A negative value that rounds to zero, such as -400 ms, shows unmarked zero text but
        // still takes this branch, which describes the absolute value. Non-negative values pass
        // the signed millis to formatElapsed.
        if (negative) {
            DurationStyle style = new DurationStyle(
                2130903070,
                2131886086,
                2131886089,
                2131886097
            );
            view.setContentDescription(state.formatDuration(Duration.ofMillis(nonNegativeMillis), style));
        } else {
            view.setContentDescription(state.formatElapsed(millis));
        }
    }
}
