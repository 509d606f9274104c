/*
 * Base of the bedtime list items, keyed by a BedtimeCardType whose ordinal serves both as the
 * constructor's second argument and as the view type.
 */
package unnamed;

abstract class BedtimeItem
  extends ListItem<BedtimeCardType>
{
  public BedtimeItem(BedtimeCardType paramScopeType)
  {
    super(paramScopeType, paramScopeType.ordinal());
  }
  
  /**
   * Every caller reads the settings live from ClockFacade; nothing is cached here.
   */
  static final Bedtime getCurrentSettings()
  {
    return ClockFacade.INSTANCE.getBedtimeSchedule();
  }
  
  public abstract boolean isChanged(Bedtime paramBedtime1, Bedtime paramBedtime2);
  
  @Override
  public final int getViewType()
  {
    return item.ordinal();
  }
}
