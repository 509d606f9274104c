package unnamed;

import java.util.Calendar;

/**
 * A day of the week and a time of day that ClockTextMeasurer formats to find the widest and the
 * tallest text a clock pattern can show.
 */
public final class TimeSample {
    /** Calendar day of the week: 1 is Sunday through 7, Saturday. */
    public final int dayOfWeek;
    public final int hour;
    public final int minute;

    public TimeSample(int dayOfWeek, int hour, int minute) {
        this.dayOfWeek = dayOfWeek;
        this.hour = hour;
        this.minute = minute;
    }

    /** Moves the calendar to this day of its week and this time of day, at second 0. */
    public void applyTo(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
    }
}
