/*
 * Immutable pair of calendars marking a bedtime and the following wakeup, where bedtime must be
 * strictly earlier. Both calendars are cloned on the way in and on the way out, so callers cannot
 * change the stored values.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Objects;

public final class BedtimeWindow {
    private final Calendar end;
    private final Calendar start;

    public BedtimeWindow(Calendar start, Calendar end) {
        // Equal or reversed times throw, and both are formatted in start's time zone for the
        // message.
        if (start.compareTo(end) < 0) {
            this.start = (Calendar) start.clone();
            this.end = (Calendar) end.clone();
            return;
        }
        DateFormat format = DateFormat.getDateTimeInstance();
        format.setTimeZone(start.getTimeZone());
        String startTime = format.format(start.getTime());
        String endTime = format.format(end.getTime());
        // 35 is the count of fixed characters appended (9, 25 and 1).
        StringBuilder sb = new StringBuilder((String.valueOf(startTime).length() + 35) + String.valueOf(endTime).length());
        sb.append("Bedtime (");
        sb.append(startTime);
        sb.append(") is at or after wakeup (");
        sb.append(endTime);
        sb.append(")");
        throw new IllegalArgumentException(sb.toString());
    }

    public final Calendar getBedtime() {
        return (Calendar) start.clone();
    }

    public final Calendar getWakeup() {
        return (Calendar) end.clone();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BedtimeWindow)) {
            return false;
        }
        BedtimeWindow that = (BedtimeWindow) o;
        // Calendar.equals also compares calendar parameters such as the time zone, so the same
        // instant in two zones is not equal.
        if (this.start.equals(that.start) && this.end.equals(that.end)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.start, this.end});
    }
}
