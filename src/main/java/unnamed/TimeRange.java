/*
 * Holds a bedtime-to-wakeup interval whose start is strictly before its end; both ends are cloned
 * on the way in and out, so callers cannot change the stored values.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Calendar;

public final class TimeRange {
	private final Calendar start;
	private final Calendar end;

	public TimeRange(Calendar start, Calendar end) {
		// Equal or reversed ends throw, and both are formatted in the start's time zone.
		if (start.compareTo(end) >= 0) {
			DateFormat dateTimeInstance = DateFormat.getDateTimeInstance();
			dateTimeInstance.setTimeZone(start.getTimeZone());
			String format = dateTimeInstance.format(start.getTime());
			String format2 = dateTimeInstance.format(end.getTime());
			StringBuilder sb = new StringBuilder(String.valueOf(format).length() + 35 + String.valueOf(format2).length());
			sb.append("Bedtime (");
			sb.append(format);
			sb.append(") is at or after wakeup (");
			sb.append(format2);
			sb.append(")");
			throw new IllegalArgumentException(sb.toString());
		}
		this.start = (Calendar) start.clone();
		this.end = (Calendar) end.clone();
	}

	public final Calendar getStart() {
		return (Calendar) start.clone();
	}

	public final Calendar getEnd() {
		return (Calendar) end.clone();
	}
}
