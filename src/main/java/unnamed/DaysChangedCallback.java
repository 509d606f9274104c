package unnamed;

import java.util.List;

/**
 * A repeat day of the detail sheet turned on or off: the sheet's edited alarm takes the new days,
 * and its schedule and date rows are bound again (a repeating alarm shows its next date and range
 * picker differently). Nothing is stored until save.
 */
public final class DaysChangedCallback {
    public final AlarmDetailDialogFragment fragment;

    public DaysChangedCallback(AlarmDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    /** calendarDay is a {@link java.util.Calendar} day, Sunday 1 to Saturday 7. */
    public final void onDayToggled(int calendarDay, boolean checked) {
        Alarm2 alarm = fragment.cachedAlarm;
        if (alarm == null) {
            return;
        }
        List<Integer> days = alarm.daysOfWeek.getDays();
        days.remove((Integer) calendarDay);
        if (checked) {
            days.add(calendarDay);
        }
        int[] set = new int[days.size()];
        for (int i = 0; i < set.length; i++) {
            set[i] = days.get(i);
        }
        fragment.cachedAlarm = alarm.withDaysOfWeek(AlarmDays.fromCalendarDays(set));
        fragment.bindSchedule();
        fragment.bindDate();
    }
}
