/*
 * Holds one alarm's stored instances, blackout range, repeat days and time of day, each checked
 * non-null, along with a copy of the calendar it was built for. findMatchingAlarm looks up a
 * stored instance for a calendar. computeNextAlarm starts from a calendar's date at the alarm's
 * time and moves the result past an already passed time and on toward a repeat day. It then moves
 * the result past a blackout range that has an end, capped at AlarmDateRange.MAX_DATE.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.Collection;

/**
 * One alarm's occurrences as seen from a point in time: its stored instances, blackout range,
 * repeat days and time of day. Alarm2.createInstance steps through it to the next occurrence
 * that no inactive stored instance holds.
 */
public final class AlarmTimeline {

    public final Object instances;
    public Object blackout;
    public final Object weekdays;
    public final Object alarmTime;
    /**
     * A clone of the calendar given to the constructor, so later changes the caller makes to its
     * own calendar do not move this one.
     */
    public final Object pointInTime;

    /**
     * The date a calendar shows, in its own time zone. The same as
     * AlarmDateFormats.calendarToLocalDate, kept here so the alarm model does not need the date
     * formatters.
     */
    public static LocalDate calendarToLocalDate(Calendar calendar) {
        return calendar.toInstant().atZone(calendar.getTimeZone().toZoneId()).toLocalDate();
    }

    public AlarmTimeline(Alarm2 alarm, Calendar calendar) {
        ImmutableList alarmInstances = alarm.instances;
        AlarmDateRange alarmBlackout = alarm.blackout;
        AlarmDays alarmWeekdays = alarm.daysOfWeek;
        LocalTime time = alarm.getLocalTime();
        // Each part is checked before it is stored; a null part throws NullPointerException with
        // the given message, and no timeline is made.
        Preconditions.checkNotNull(alarmInstances, "instances should not be null");
        instances = alarmInstances;
        Preconditions.checkNotNull(alarmBlackout, "blackout should not be null");
        blackout = alarmBlackout;
        Preconditions.checkNotNull(alarmWeekdays, "weekdays should not be null");
        weekdays = alarmWeekdays;
        Preconditions.checkNotNull(time, "alarm time should not be null");
        alarmTime = time;
        Preconditions.checkNotNull(calendar, "point in time should not be null");
        pointInTime = (Calendar) calendar.clone();
    }

    public final AlarmInstance2 findMatchingAlarm(Calendar calendar) {
        AlarmCalendarMatcher matcher = new AlarmCalendarMatcher(calendar, 1);
        // Returns the first stored instance, in list order, that the matcher accepts for this
        // calendar, or null when none does.
        return (AlarmInstance2) ((Collection) this.instances).stream().filter(matcher).findFirst().orElse(null);
    }

    public final Calendar computeNextAlarm(Calendar calendar) {
        // The result keeps the given calendar's time zone and date but takes the alarm's hour and
        // minute, with seconds and milliseconds zeroed.
        Calendar next = Calendar.getInstance(calendar.getTimeZone());
        next.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        next.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        next.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        LocalTime time = (LocalTime) this.alarmTime;
        next.set(Calendar.HOUR_OF_DAY, time.getHour());
        next.set(Calendar.MINUTE, time.getMinute());
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        AlarmDays days = (AlarmDays) this.weekdays;
        // Move past today when the alarm time has already passed
        if ((!days.isRepeating() || days.isOn(calendar.get(Calendar.DAY_OF_WEEK))) && !next.after(calendar)) {
            next.add(Calendar.DAY_OF_WEEK, 1);
        }

        next.add(Calendar.DAY_OF_WEEK, days.daysUntilNext(next.get(Calendar.DAY_OF_WEEK)));
        LocalDate date = AlarmTimeline.calendarToLocalDate(next);
        AlarmDateRange range = (AlarmDateRange) this.blackout;
        LocalDate end = range.end;
        // A blackout range with no end leaves the date where it is; otherwise the date moves to
        // the day after the end and then steps on by daysUntilNext.
        if (range.contains(date) && end != null) {
            next.set(Calendar.YEAR, end.getYear());
            next.set(Calendar.DAY_OF_YEAR, end.getDayOfYear());
            next.add(Calendar.DAY_OF_YEAR, 1);
            next.add(Calendar.DAY_OF_WEEK, days.daysUntilNext(next.get(Calendar.DAY_OF_WEEK)));
            LocalDate shifted = AlarmTimeline.calendarToLocalDate(next);
            LocalDate maxDate = AlarmDateRange.MAX_DATE;
            if (shifted.isAfter(maxDate)) {
                next.set(Calendar.YEAR, maxDate.getYear());
                next.set(Calendar.DAY_OF_YEAR, maxDate.getDayOfYear());
            }
        }

        // The hour and minute are set again after the date has moved, so the result ends at the
        // alarm's time of day.
        next.set(Calendar.HOUR_OF_DAY, time.getHour());
        next.set(Calendar.MINUTE, time.getMinute());
        return next;
    }
}
