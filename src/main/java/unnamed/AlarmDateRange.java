package unnamed;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Objects;

/**
 * The dates, both included, on which an alarm is held back (its "blackout"). Either end may be
 * missing: no start means "until end", no end means "from start on", neither means no range.
 * Immutable; kept in saved instance state, hence serializable.
 */
public final class AlarmDateRange implements Serializable {

    /** The earliest date an alarm time is moved back to; the first day of the common era. */
    public static final LocalDate MIN_DATE = LocalDate.of(1, 1, 1);

    /** The latest date an alarm time is moved on to. */
    public static final LocalDate MAX_DATE = LocalDate.of(9999, 12, 31);

    /** The date of an occurrence that was pushed past every range: there is none. */
    public static final LocalDate NO_DATE = MAX_DATE;

    /** The end the date picker proposes for a range without an end. */
    public static final LocalDate DEFAULT_END = MAX_DATE;

    /** No range: the alarm is never held back. */
    public static final AlarmDateRange EMPTY = new AlarmDateRange(null, null);

    public final LocalDate start;
    public final LocalDate end;

    private AlarmDateRange(LocalDate start, LocalDate end) {
        this.start = start;
        this.end = end;
    }

    /** The range from {@code start} to {@code end}; either may be null. */
    public static AlarmDateRange of(LocalDate start, LocalDate end) {
        if (start != null && end != null && end.isBefore(start)) {
            throw new IllegalArgumentException("End " + end + " is before start " + start);
        }
        if (start == null && end == null) {
            return EMPTY;
        }
        return new AlarmDateRange(start, end);
    }

    /** Whether neither end is set. */
    public boolean isEmpty() {
        return start == null && end == null;
    }

    /** Whether {@code date} lies in this (non-empty) range. */
    public boolean contains(LocalDate date) {
        if (isEmpty()) {
            return false;
        }
        return (start == null || !date.isBefore(start)) && (end == null || !date.isAfter(end));
    }

    /** Whether the date of {@code calendar}, in its own time zone, lies in this range. */
    public boolean covers(Calendar calendar) {
        return contains(LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /** The start of the end date at {@code offset} in epoch millis, or null without an end. */
    public Long toMillis(ZoneOffset offset) {
        if (end == null) {
            return null;
        }
        return end.atStartOfDay(offset).toInstant().toEpochMilli();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlarmDateRange)) return false;
        AlarmDateRange that = (AlarmDateRange) o;
        return Objects.equals(start, that.start) && Objects.equals(end, that.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }

    @Override
    public String toString() {
        return "AlarmDateRange{start=" + start + ", end=" + end + "}";
    }
}
