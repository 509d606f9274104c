/*
 * Card list item for the bedtime calendar card: it tags the item with the CALENDAR card type and
 * compares two bedtime settings by their calendar filters, wake-up weekdays and vibration flag.
 */
package unnamed;

final class CalendarCardModel extends SleepNightItem {
  public CalendarCardModel(BedtimeModelImpl bedtimeModel) {
    super(BedtimeCardType.CALENDAR, bedtimeModel);
  }

  @Override
  public final boolean isSameContent(BedtimeSettings oldBedtime, BedtimeSettings newBedtime) {
    return oldBedtime.calendarFilters != newBedtime.calendarFilters
        || oldBedtime.wakeupWeekdays != newBedtime.wakeupWeekdays
        || oldBedtime.vibrationEnabled != newBedtime.vibrationEnabled;
  }
}
