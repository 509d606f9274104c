/*
 * One scheduled occurrence of an alarm, linked to its Alarm by alarmId and identified by its own
 * row id, which is -1 before insertion. Date and time are kept as separate fields with a
 * zero-based month. toCalendar rebuilds them in the default time zone, and the offset helpers, the
 * comparators and Alarm.findInstanceByTime all rely on it. The state predicates group AlarmState
 * values, and four comparators give the time, display, sunrise and firing orders. Equality and
 * hashing use only id.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.text.format.DateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Locale;

public final class AlarmInstance implements Serializable {

    public static final Comparator<AlarmInstance> TIME_ORDER = InstanceTimeComparator.INSTANCE;
    public static final Comparator<AlarmInstance> DISPLAY_ORDER =
            InstanceDisplayOrderComparator.INSTANCE;
    static final Comparator<AlarmInstance> SUNRISE_ORDER =
            SunriseInstanceComparator.INSTANCE;
    static final Comparator<AlarmInstance> FIRING_ORDER =
            FiringInstanceComparator.INSTANCE;
    public final String label;
    public final AlarmState state;
    public final int year;
    public final int month;
    public final int day;
    public final int hourOfDay;
    public final int minuteOfHour;
    public final boolean vibrate;
    /**
     * Stored as a String to fit this Serializable class; getRingtone parses it back, and null
     * means no ringtone.
     */
    public final String ringtone;
    public final boolean wakeup;
    public final long alarmId;
    public final long id;

    public AlarmInstance(long alarmId, long id, AlarmState state, int year, int month, int day,
                  int hourOfDay, int minuteOfHour, boolean vibrate, Uri ringtone, String label, boolean wakeup) {
        this.alarmId = alarmId;
        this.id = id;
        this.state = state;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hourOfDay = hourOfDay;
        this.minuteOfHour = minuteOfHour;
        this.vibrate = vibrate;
        this.ringtone = ringtone != null ? ringtone.toString() : null;
        this.label = label;
        this.wakeup = wakeup;
    }

    @Override
    final public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final AlarmInstance that = (AlarmInstance) o;
        return id == that.id;
    }

    final Calendar getHalfHourBefore() {
        final Calendar alarmTime = this.toCalendar();
        // The cast applies to -MINUTE_IN_MILLIS before the multiplication: -60,000 × 30 =
        // -1,800,000 ms, which fits in an int.
        alarmTime.add(Calendar.MILLISECOND, (int) -DateUtils.MINUTE_IN_MILLIS * 30);
        return alarmTime;
    }

    public final Calendar getQuarterHourBefore() {
        final Calendar alarmTime = this.toCalendar();
        alarmTime.add(Calendar.MILLISECOND, (int) -DateUtils.MINUTE_IN_MILLIS * 15);
        return alarmTime;
    }

    final Calendar getTwoHoursBefore() {
        final Calendar alarmTime = this.toCalendar();
        // -3,600,000 × 2 = -7,200,000 ms; Calendar rolls the date back across midnight or the
        // start of a month as needed.
        alarmTime.add(Calendar.MILLISECOND, (int) -DateUtils.HOUR_IN_MILLIS * 2);
        return alarmTime;
    }

    final Calendar getTwelveHoursLater() {
        final Calendar alarmTime = this.toCalendar();
        // Adding to HOUR_OF_DAY rolls the date forward, so 20:00 becomes 08:00 on the next day.
        alarmTime.add(Calendar.HOUR_OF_DAY, 12);
        return alarmTime;
    }

    public final Uri getRingtone() {
        return ringtone != null ? Uri.parse(ringtone) : null;
    }

    /**
     * Active means still pending or in progress: every state except PREDISMISSED, MISSED and
     * DISMISSED.
     */
    final boolean isActive() {
        return state != AlarmState.PREDISMISSED && state != AlarmState.MISSED && state != AlarmState.DISMISSED;
    }

    public final boolean isNotifying() {
        return state == AlarmState.HIGH_NOTIFICATION || state == AlarmState.LOW_NOTIFICATION;
    }

    @Override
    final public int hashCode() {
        return Long.valueOf(id).hashCode();
    }

    public final boolean isDismissed() {
        return state == AlarmState.DISMISSED;
    }

    public final boolean isFiring() {
        return state == AlarmState.FIRING;
    }

    public final boolean isMissed() {
        return state == AlarmState.MISSED;
    }

    /**
     * Covers the waiting and snoozed states and leaves out SCHEDULED, FIRING and the finished
     * states.
     */
    public final boolean isShowing() {
        return state == AlarmState.SNOOZED
                || state == AlarmState.SUNRISE
                || state == AlarmState.HIGH_NOTIFICATION
                || state == AlarmState.LOW_NOTIFICATION
                || state == AlarmState.NO_NOTIFICATION;
    }

    public final boolean isPredismissed() {
        return state == AlarmState.PREDISMISSED;
    }

    public final boolean isSnoozed() {
        return state == AlarmState.SNOOZED;
    }

    public final boolean isSunrise() {
        return state == AlarmState.SUNRISE;
    }

    @Override
    final public String toString() {
        // month is zero-based, hence the +1; the date is printed as month-day-year.
        final String time = String.format(Locale.US, "%02d-%02d-%04d %02d:%02d", month + 1, day, year, hourOfDay, minuteOfHour);

        // Only the label's length is printed.
        final int labelLength = label == null ? 0 : label.length();
        return new StringBuilder(137 + String.valueOf(state).length() + String.valueOf(time).length() + String.valueOf(ringtone).length() + String.valueOf(labelLength).length()).append("AlarmInstance{alarmId=").append(alarmId).append(", id=").append(id).append(", state=").append(state).append(", time=").append(time).append(", wakeup=").append(wakeup).append(", vibrate=").append(vibrate).append(", ringtone=").append(ringtone).append(", labelLength=").append(labelLength).append('}').toString();
    }

    /**
     * Compares only the hour and minute and ignores the date.
     */
    public final boolean matchesTime(int hour, int minuteOfHour) {
        return this.hourOfDay == hour && this.minuteOfHour == minuteOfHour;
    }

    /** The instance's content URI, the data that AlarmReceiver's state-change intents carry. */
    public final Uri getInstanceUri() {
        return ContentUris.withAppendedId(Uri.parse("content://com.google.android.deskclock/instances"), id);
    }

    public final Calendar toCalendar() {
        // Starts from the current moment in the default time zone, then overwrites every field
        // down to milliseconds, so instances with the same fields give equal instants.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hourOfDay, minuteOfHour, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * A negative minute moves the time backwards, and Calendar rolls over hours and days.
     */
    final Calendar getMinutesAfter(int minute) {
        final Calendar calendar = this.toCalendar();
        calendar.add(Calendar.MINUTE, minute);
        return calendar;
    }
}
