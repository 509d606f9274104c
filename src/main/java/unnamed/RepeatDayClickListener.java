package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.android.deskclock.gastown.widget.GastownWeekdaysSelector;

import kotlin.collections.IndexedValue;

/**
 * A tap on one of the alarm detail sheet's repeat-day check boxes: the day is added to or taken
 * from the sheet's cached alarm, and the schedule and date rows are redrawn. Moved out of
 * ActionClickListener, which held it as its kind 2.
 */
public final class RepeatDayClickListener implements View.OnClickListener {
    public final Object value;
    public final Object host;
    public final Object extra;

    /** value is the sheet's DaysChangedCallback, host the selector, extra the box's indexed day. */
    public RepeatDayClickListener(Object obj, Object obj2, Object obj3) {
        this.host = obj;
        this.extra = obj2;
        this.value = obj3;
    }

    @Override
    public final void onClick(View v) {
        // v must be a CheckBox. isChecked already holds the state after this tap.
        CheckBox checkBox = (CheckBox) v;
        boolean isChecked = checkBox.isChecked();
        Integer day = ((GastownWeekdaysSelector) this.host).firstDay.days.get(((IndexedValue) this.extra).getIndex());
        int intValue = day;
        AlarmDetailDialogFragment alarmDetailDialogFragment = ((DaysChangedCallback) this.value).fragment;
        Alarm2 alarm2 = alarmDetailDialogFragment.cachedAlarm;
        // With no cached alarm the tap is reverted, so the box keeps matching the
        // unchanged alarm.
        if (alarm2 == null) {
            AlarmDetailDialogFragment.LOG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/AlarmDetailDialogFragment", "bindRepeatDays", 1056, "AlarmDetailDialogFragment.java").log("Cached alarm is null in repeatDays button clicked callback.");
            checkBox.setChecked(!isChecked);
            return;
        }
        // The new day set is checked before the alarm is replaced. A rejected change
        // leaves the alarm as it was.
        AlarmDays days = alarm2.daysOfWeek.withDay(intValue, isChecked);
        // A wakeup alarm must keep at least one repeat day.
        if (alarmDetailDialogFragment.cachedAlarm.wakeup && !days.hasAnyDay()) {
            checkBox.setChecked(!isChecked);
            return;
        }
        Alarm2 alarm3 = alarmDetailDialogFragment.cachedAlarm;
        alarmDetailDialogFragment.cachedAlarm = alarm3.withDaysOfWeek(days);
        // A repeating alarm with only an end date, or a one-off alarm with both a start
        // and an end, has its blackout reset to NO_REPEAT. Other combinations keep theirs.
        if (alarmDetailDialogFragment.cachedAlarm.isRepeating() && alarmDetailDialogFragment.cachedAlarm.hasEndOnly()) {
            alarmDetailDialogFragment.cachedAlarm = alarmDetailDialogFragment.cachedAlarm.withBlackout(Alarm2.NO_REPEAT);
        } else if (!alarmDetailDialogFragment.cachedAlarm.isRepeating() && alarmDetailDialogFragment.cachedAlarm.hasStartAndEnd()) {
            alarmDetailDialogFragment.cachedAlarm = alarmDetailDialogFragment.cachedAlarm.withBlackout(Alarm2.NO_REPEAT);
        }
        // The schedule and date are redrawn only after the alarm has been replaced.
        alarmDetailDialogFragment.bindSchedule();
        alarmDetailDialogFragment.bindDate();
        return;
    }
}
