package unnamed;

import java.util.concurrent.TimeUnit;

/** A timer length that a tile offers, with its short label ("5m", "1h30m", "45s"). */
public final class TimerDuration {
    public final long millis;

    private TimerDuration(long millis) {
        this.millis = millis;
    }

    public static TimerDuration ofMillis(long amount, TimeUnit unit) {
        return new TimerDuration(unit.toMillis(amount));
    }

    /** The label: hours, minutes and seconds that are not 0, each with its unit letter. */
    public String toText() {
        long seconds = millis / 1000;
        StringBuilder text = new StringBuilder();
        if (seconds >= 3600) text.append(seconds / 3600).append('h');
        if (seconds % 3600 >= 60) text.append(seconds % 3600 / 60).append('m');
        if (seconds % 60 != 0 || text.length() == 0) text.append(seconds % 60).append('s');
        return text.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TimerDuration && ((TimerDuration) other).millis == millis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(millis);
    }

    @Override
    public String toString() {
        return toText();
    }
}
