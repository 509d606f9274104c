/*
 * Decides whether a schedule change matters to the calendar card. It reports a change when the
 * event list, the wakeup weekdays or the alarm-active flag differ.
 */
package unnamed;

final class CalendarDiffer extends CardViewModel {

    public CalendarDiffer() {
        super(BedtimeCard.CALENDAR);
    }

    @Override
    public boolean hasChanged(BedtimeSchedule oldSchedule, BedtimeSchedule newSchedule) {
        // The event lists are compared by reference, so a new list holding the same events still
        // counts as a change.
        if (oldSchedule.exceptions != newSchedule.exceptions) {
            return true;
        }
        if (oldSchedule.wakeupWeekdays != newSchedule.wakeupWeekdays) {
            return true;
        }
        if (oldSchedule.alarmActive != newSchedule.alarmActive) {
            return true;
        }
        return false;
    }

}
