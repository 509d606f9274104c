/*
 * Represents one typed span of time, which must lie inside a bedtime schedule TimeRange. The
 * constructor enforces the bounds and clones both Calendars. getProgress places any moment on the
 * schedule as a fraction. Ordering and equality use start, end and type only.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * A time interval in the sleep timeline.
 */
public final class BedtimeInterval implements Comparable<BedtimeInterval> {
    public final IntervalType type;
    public final Calendar start;
    public final Calendar end;
    public final TimeRange schedule;

    /**
     * Throws IllegalArgumentException when schedule is null, start is after end, start is before
     * the schedule start, or end is after the schedule end. Equal boundaries are accepted, so a
     * zero-length interval at the schedule start is valid. start and end are cloned, so later
     * changes to the caller's Calendars do not move this interval.
     */
    public BedtimeInterval(IntervalType type, Calendar start, Calendar end, TimeRange schedule) {
        if (schedule == null) {
            throw new IllegalArgumentException("Null bedtime schedule");
        } else {
            // The formatter only builds error messages and uses start's time zone for all dates in
            // them.
            DateFormat fmt = DateFormat.getDateTimeInstance();
            fmt.setTimeZone(start.getTimeZone());
            if (start.compareTo(end) > 0) {
                String s1 = fmt.format(start.getTime());
                String s2 = fmt.format(end.getTime());
                throw new IllegalArgumentException(
                        ((new StringBuilder(24 + s1.length() + s2.length())).append("Start (")
                                .append(s1)
                                .append(") is after end (")
                                .append(s2)
                                .append(")").toString()));
            } else if (start.compareTo(schedule.getStart()) >= 0) {
                if (end.compareTo(schedule.getEnd()) <= 0) {
                    this.type = type;
                    this.start = (Calendar) start.clone();
                    this.end = (Calendar) end.clone();
                    this.schedule = schedule;
                } else {
                    String s1 = fmt.format(end.getTime());
                    String s2 = fmt.format(schedule.getEnd().getTime());
                    throw new IllegalArgumentException(
                            ((new StringBuilder(25 + s1.length() + s2.length())).append("end (")
                                    .append(s1)
                                    .append(") is after wakeup (")
                                    .append(s2)
                                    .append(")").toString()));
                }
            } else {
                String s1 = fmt.format(start.getTime());
                String s2 = fmt.format(schedule.getStart().getTime());
                throw new IllegalArgumentException(
                        ((new StringBuilder(29 + s1.length() + s2.length()))
                                .append("start (")
                                .append(s1)
                                .append(") is before bedtime (")
                                .append(s2)
                                .append(")").toString()));
            }
        }
    }

    /**
     * Returns the elapsed fraction of the schedule, not of this interval. For a 23:00–07:00
     * schedule and a calendar at 03:00, it is 4h/8h = 0.5. Moments before bedtime give negative
     * values and moments after wakeup exceed 1. A schedule whose start equals its end divides by
     * zero in double arithmetic.
     */
    public final double getProgress(Calendar calendar) {
        long start = schedule.getStart().getTimeInMillis();
        double current = calendar.getTimeInMillis() - start;
        double end = schedule.getEnd().getTimeInMillis() - start;
        return current / end;
    }

    /**
     * Orders by start, then by end, then by enum order of type, so SLEEP sorts before APP_USAGE on
     * equal times.
     */
    @Override
    public final int compareTo(BedtimeInterval interval) {
        int compare1 = start.compareTo(interval.start);
        int compare2 = end.compareTo(interval.end);
        return compare1 == 0 ? (compare2 == 0 ? type.compareTo(interval.type)
                : compare2) : compare1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            // Equality is decided by compareTo, so the schedule plays no part in it.
            return (obj != null) && (getClass() == obj.getClass()) && compareTo(
                    (BedtimeInterval) obj) == 0;
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { type, start.getTimeInMillis(), end.getTimeInMillis() });
    }

    @Override
    public final String toString() {
        // Prints the schedule bounds around the interval, all in start's time zone.
        DateFormat format = DateFormat.getDateTimeInstance();
        format.setTimeZone(start.getTimeZone());
        return String.format(
                "BedtimeInterval{bedtime=%s, start=%s, end=%s, wakeup=%s}",
                format.format(schedule.getStart().getTime()),
                format.format(start.getTime()),
                format.format(end.getTime()),
                format.format(schedule.getEnd().getTime()));
    }
}
