/*
 * Reports a schedule change as relevant to the schedule card when either enabled flag, any bedtime
 * or wakeup hour or minute, or either weekday set differs.
 */
package unnamed;

final class ScheduleDiffer extends CardViewModel {

    public ScheduleDiffer() {
        super(BedtimeCard.SCHEDULE);
    }

    @Override
    public boolean hasChanged(BedtimeSchedule oldSchedule, BedtimeSchedule newSchedule) {
        if (oldSchedule.bedtimeEnabled != newSchedule.bedtimeEnabled
                || oldSchedule.wakeupEnabled != newSchedule.wakeupEnabled) {
            return true;
        }
        if (oldSchedule.bedtimeHour != newSchedule.bedtimeHour
                || oldSchedule.bedtimeMinute != newSchedule.bedtimeMinute
                || oldSchedule.wakeupHour != newSchedule.wakeupHour
                || oldSchedule.wakeupMinute != newSchedule.wakeupMinute) {
            return true;
        }
        // bedtimeWeekdays is a WeekdaySchedule object compared by reference, so an equal but newly
        // created set still counts as a change.
        if (oldSchedule.bedtimeWeekdays != newSchedule.bedtimeWeekdays
                || oldSchedule.wakeupWeekdays != newSchedule.wakeupWeekdays) {
            return true;
        }
        return false;
    }

}
