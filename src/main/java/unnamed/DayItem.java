/*
 * Base list item keyed by a BedtimeCard. The card's ordinal is the view type and also the second
 * constructor argument, so each card maps to exactly one view type.
 */
package unnamed;

abstract class DayItem extends ListItem<BedtimeCard> {
  @Override
  public final int getViewType() {
    return item.ordinal();
  }

  public DayItem(BedtimeCard item) {
    super(item, item.ordinal());
  }

  public abstract boolean isEquivalent(BedtimeSchedule settings, BedtimeSchedule toRestore);

  static BedtimeSchedule getBedtimeSettings() {
    return AppSettings.INSTANCE.getSchedule();
  }
}
