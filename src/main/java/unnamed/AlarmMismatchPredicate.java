/*
 * Predicate over Alarm2 objects that is true when an alarm differs from the captured values in any
 * compared field. Compared in order: hour with alarmId, minute with scheduleType, daysOfWeek with
 * settings, blackout with repeatSchedule, label, vibrate with enabled, and ringtone with
 * ringtoneTitle.
 */
package unnamed;

import android.text.TextUtils;

import java.util.function.Predicate;

public final class AlarmMismatchPredicate implements Predicate {
    public final String label;
    public final String ringtoneTitle;
    public final int scheduleType;
    public final boolean enabled;
    public final int alarmId;
    public final AlarmDateRange repeatSchedule;
    public final AlarmDays settings;

    public AlarmMismatchPredicate(final int alarmId, final int scheduleType, final AlarmDays settings, final AlarmDateRange repeatSchedule, final String label, final boolean enabled, final String ringtoneTitle) {
        this.alarmId = alarmId;
        this.scheduleType = scheduleType;
        this.settings = settings;
        this.repeatSchedule = repeatSchedule;
        this.label = label;
        this.enabled = enabled;
        this.ringtoneTitle = ringtoneTitle;
    }

    @Override
    public final boolean test(final Object o) {
        final Alarm2 alarm = (Alarm2)o;
        final boolean b = alarm.hour == this.alarmId;
        // Evaluation stops at the first difference. The ringtone check treats two nulls as equal,
        // but a null alarm label throws. A non-Alarm2 argument fails the cast.
        return !b || alarm.minute != this.scheduleType || !alarm.daysOfWeek.equals(this.settings) || !alarm.blackout.equals(this.repeatSchedule) || !alarm.label.equals(this.label) || alarm.vibrate != this.enabled || !TextUtils.equals(alarm.ringtone, this.ringtoneTitle);
    }
}
