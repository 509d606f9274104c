/*
 * Holds one interval of a given type inside a bedtime window. The constructor checks that start ≤
 * end and that the interval lies within bedtime–wakeup, then keeps clones of both calendars.
 * Ordering, equality and hashing use start, end and type, not the window.
 */
package unnamed;

import java.util.Objects;

import java.text.DateFormat;
import java.util.Calendar;

public final class TimeInterval implements Comparable {
    public final IntervalType type;
    public final Calendar start;
    public final Calendar end;
    public final BedtimeWindow schedule;
    /**
     * Throws IllegalArgumentException when start is after end, start is before bedtime, or end is
     * after wakeup; an interval equal to the whole window is accepted.
     */
    public TimeInterval(IntervalType interval, Calendar internalPackageIt, Calendar zoneIt, BedtimeWindow window) {
        // The formatter is used only to build error messages, in the start's time zone.
        DateFormat sleepName = DateFormat.getDateTimeInstance();
        Calendar bedtimeTypeFromProto = internalPackageIt;
        sleepName.setTimeZone(bedtimeTypeFromProto.getTimeZone());
        int bedtimeTypeFromProto2 = bedtimeTypeFromProto.compareTo(zoneIt);
        if (bedtimeTypeFromProto2 > 0) {
            throw new IllegalArgumentException("Start (" + sleepName.format(bedtimeTypeFromProto.getTime()) + ") is after end (" + sleepName.format(zoneIt.getTime()) + ")"); }
        bedtimeTypeFromProto2 = bedtimeTypeFromProto.compareTo(window.getBedtime());
        boolean c = bedtimeTypeFromProto2 < 0;
        if (c) {
            throw new IllegalArgumentException("start (" + sleepName.format(bedtimeTypeFromProto.getTime()) + ") is before bedtime (" + sleepName.format(window.getBedtime().getTime()) + ")");
        }

        c = zoneIt.compareTo(window.getWakeup()) > 0;
        if (c)
            throw new IllegalArgumentException("end (" + sleepName.format(zoneIt.getTime()) + ") is after wakeup (" + sleepName.format(window.getWakeup().getTime()) + ")");
        type = interval;
        // Clones the calendars so later changes by the caller cannot move this interval.
        internalPackageIt = (Calendar) internalPackageIt.clone();
        start = internalPackageIt;
        zoneIt = (Calendar)zoneIt.clone();
        end = zoneIt;
        schedule = window;
    }
    /**
     * Orders by start, then by end, then by type.
     */
    public final int compareIntervals(TimeInterval left) {
        TimeInterval intervalRight = left;
        int right = start.compareTo(intervalRight.start);
        int info = end.compareTo(intervalRight.end);
        if (right == 0) {
            if (info != 0) return info;
            right = type.compareTo(intervalRight.type);
        }
        return right;
    }
    /**
     * Returns where the given time falls in the window as a fraction. Bedtime 22:00, wakeup 06:00
     * and time 02:00 give 4 h / 8 h = 0.5; times outside the window give values below 0 or above
     * 1.
     */
    public final double progressAt(Calendar interval) {
        Calendar intervalRight = interval;
        BedtimeWindow scheduleLeft = schedule;
        BedtimeWindow intervalLeft = scheduleLeft;
        long info = intervalLeft.getBedtime().getTimeInMillis();
        long bedtimeTypeFromProto = intervalRight.getTimeInMillis();
        long timeLeft = intervalLeft.getWakeup().getTimeInMillis();
        return (double) (bedtimeTypeFromProto - info) / (double) (timeLeft - info);
    }
    @Override
    public final int compareTo(Object object) {
        return compareIntervals((TimeInterval) object);
    }
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // Equal exactly when compareIntervals returns 0, so intervals in different windows with
        // the same times and type are equal.
        return object != null && this.getClass() == object.getClass() &&
                compareIntervals((TimeInterval) object) == 0;
    }
    @Override
    public final int hashCode() {
        // Hashes the millisecond instants, matching Calendar.compareTo, which compares instants.
        return Objects.hash(type, start.getTimeInMillis(), end.getTimeInMillis());
    }
    @Override
    public final String toString() {
        // all four times are shown in the time zone of the start
        DateFormat format = DateFormat.getDateTimeInstance();
        Calendar startCal = this.start;
        format.setTimeZone(startCal.getTimeZone());
        BedtimeWindow window = schedule;
        return String.format("BedtimeInterval{bedtime=%s, start=%s, end=%s, wakeup=%s}",
                format.format(window.getBedtime().getTime()),
                format.format(startCal.getTime()),
                format.format(end.getTime()),
                format.format(window.getWakeup().getTime()));
    }
}
