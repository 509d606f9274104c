/*
 * Immutable, serializable record of one occurrence of an alarm: its owning alarm id, its own id,
 * its AlarmState3 and its date and time fields, with a zero-based month. The Calendar helpers all
 * start from getCalendar, which uses the default time zone, and shift that time by a fixed amount.
 * getDateTime converts the month to the one-based form that java.time uses. The state predicates
 * group the enum constants into categories such as active, upcoming and notification. Equality and
 * hashing use only instanceId.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;

import java.time.LocalDateTime;
import java.util.Objects;
import java.util.Optional;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Comparator;

public final class AlarmInstance2 implements Serializable
{
    public static final Logger2 LOGGER = Logger2.create("com/android/deskclock/data/AlarmInstance");
    /**
     * The four comparators differ only in the number passed to AlarmSortComparator, which selects
     * the ordering inside that class.
     */
    static final Comparator ORDER_BY_TIME = new AlarmSortComparator(10);
    public static final Comparator ORDER_BY_ID = new AlarmSortComparator(11);
    static final Comparator ORDER_BY_ALARM = new AlarmSortComparator(12);
    static final Comparator ORDER_BY_STATE = new AlarmSortComparator(13);
    public final long alarmId;
    public final long instanceId;
    public final AlarmState3 state;
    public final int year;
    /**
     * The month is zero-based, as Calendar expects; getDateTime adds one, so 0 becomes January (1)
     * in LocalDateTime.
     */
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    public final boolean wakeup;
    /**
     * Holds the string form of the Uri given to the constructor, or null when no ringtone was
     * given. getRingtoneUri parses it back.
     */
    public final String ringtoneUri;
    public final String label;
    public final boolean vibrate;
    public final MissedReason missedReason;

    public AlarmInstance2(final long alarmId, final long instanceId, final AlarmState3 state, final int year, final int month, final int day, final int hour, final int minute, final boolean vibrate, final Uri ringtone, final String label, final boolean wakeup, final MissedReason missedReason) {
        this.alarmId = alarmId;
        this.instanceId = instanceId;
        this.state = state;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.wakeup = wakeup;
        this.ringtoneUri = Objects.toString(ringtone, (String)null);
        this.label = label;
        this.vibrate = vibrate;
        this.missedReason = missedReason;
    }

    public final Uri getInstanceUri() {
        // Appends instanceId as the last path segment; for example, id 42 makes the URI end in
        // /42.
        return ContentUris.withAppendedId(Uri.parse("content://com.google.android.deskclock/instances"), this.instanceId);
    }

    public final Uri getRingtoneUri() {
        return (this.ringtoneUri != null) ? Uri.parse(this.ringtoneUri) : null;
    }

    public final LocalDateTime getDateTime() {
        // LocalDateTime.of throws DateTimeException for impossible fields, for example day 31 with
        // month index 3, which is April.
        return LocalDateTime.of(this.year, this.month + 1, this.day, this.hour, this.minute);
    }

    public final Optional getMissedReasonOptional() {
        return Optional.ofNullable(this.missedReason);
    }

    public final Calendar getCalendar() {
        // getInstance starts from the current time in the default zone and locale, and every field
        // that matters is then overwritten.
        final Calendar instance = Calendar.getInstance();
        // Seconds are set to zero here and milliseconds on the next line, so the result falls
        // exactly on the minute in the default time zone.
        instance.set(this.year, this.month, this.day, this.hour, this.minute, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance;
    }

    @Override
    public final boolean equals(final Object o) {
        // Two instances with the same instanceId are equal even when their state or time differ.
        // hashCode follows the same rule.
        return this == o || (o != null && this.getClass() == o.getClass() && this.instanceId == ((AlarmInstance2)o).instanceId);
    }

    final Calendar getCalendarHalfHourBefore() {
        final Calendar calendar = this.getCalendar();
        // Moves the time back 30 minutes; Calendar rolls back into the previous day when needed,
        // so 00:10 becomes 23:40 the day before.
        calendar.add(Calendar.MILLISECOND, -1800000);
        return calendar;
    }

    final Calendar getCalendarTwoHoursBefore() {
        final Calendar calendar = this.getCalendar();
        // Moves the time back two hours, for example 01:00 becomes 23:00 on the previous day.
        calendar.add(Calendar.MILLISECOND, -7200000);
        return calendar;
    }

    final Calendar getCalendarOffsetMinutes(final int amount) {
        final Calendar calendar = this.getCalendar();
        // A negative amount moves the time earlier, and Calendar rolls over
        // into the previous hour or day as needed.
        calendar.add(Calendar.MINUTE, amount);
        return calendar;
    }

    @Override
    public final int hashCode() {
        return Long.valueOf(this.instanceId).hashCode();
    }

    final Calendar getCalendarTwelveHoursLater() {
        final Calendar calendar = this.getCalendar();
        // This adds 12 hours and may move into the next day.
        calendar.add(Calendar.HOUR_OF_DAY, 12);
        return calendar;
    }

    public final Calendar getCalendarFifteenMinutesBefore() {
        final Calendar calendar = this.getCalendar();
        // Moves the time back 15 minutes, for example 07:00 becomes 06:45.
        calendar.add(Calendar.MILLISECOND, -900000);
        return calendar;
    }

    public final boolean isActive() {
        final AlarmState3 state = this.state;
        // Returns true for SCHEDULED, all three notification states, SNOOZED, FIRING and SUNRISE,
        // and also returns true when state is null.
        return state != AlarmState3.BLACKOUT && state != AlarmState3.PREDISMISSED && state != AlarmState3.MISSED && state != AlarmState3.DISMISSED;
    }

    public final boolean matchesTime(final int hour, final int minute) {
        // Compares only the hour and minute, so instances on different dates can match.
        return this.hour == hour && this.minute == minute;
    }

    final boolean isNotification() {
        final AlarmState3 state = this.state;
        // NO_NOTIFICATION is not counted as a notification state here.
        return state == AlarmState3.LOW_NOTIFICATION || state == AlarmState3.HIGH_NOTIFICATION;
    }

    public final boolean isBlackout() {
        return this.state == AlarmState3.BLACKOUT;
    }

    public final boolean isDismissed() {
        return this.state == AlarmState3.DISMISSED;
    }

    public final boolean isFiring() {
        return this.state == AlarmState3.FIRING;
    }

    public final boolean isMissed() {
        return this.state == AlarmState3.MISSED;
    }

    public final boolean isUpcoming() {
        final AlarmState3 state = this.state;
        // Unlike isActive, this excludes SCHEDULED and FIRING.
        return state == AlarmState3.SNOOZED || state == AlarmState3.SUNRISE || state == AlarmState3.HIGH_NOTIFICATION || state == AlarmState3.LOW_NOTIFICATION || state == AlarmState3.NO_NOTIFICATION;
    }

    public final boolean isPredismissed() {
        return this.state == AlarmState3.PREDISMISSED;
    }

    public final boolean isSnoozed() {
        return this.state == AlarmState3.SNOOZED;
    }

    @Override
    public final String toString() {
        final String value = String.valueOf(this.state);
        final String value2 = String.valueOf(this.getDateTime());
        // Only the label's length is printed, or "0" when the label is null, so the label text
        // never appears in the output.
        return "AlarmInstance{alarmId=" + this.alarmId + ", id=" + this.instanceId + ", state=" + value + ", time=" + value2 + ", wakeup=" + this.wakeup + ", vibrate=" + this.vibrate + ", ringtone=" + this.ringtoneUri + ", labelLength=" + ((this.label == null) ? "0" : Integer.valueOf(this.label.length())).toString() + ", missedReason=" + this.missedReason + "}";
    }

    public final boolean isSunrise() {
        return this.state == AlarmState3.SUNRISE;
    }

    /** When the instance rings, as the search document's scheduled time (local date-time). */
    public final java.time.LocalDateTime getAlarmTime() {
        return getDateTime();
    }
}
