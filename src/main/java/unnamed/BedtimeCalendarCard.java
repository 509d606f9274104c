/*
 * The CALENDAR card of the bedtime tab; it tells the fragment when a settings change requires it
 * to be rebound.
 */
package unnamed;

/** The calendar card in the bedtime tab. */
final class BedtimeCalendarCard extends BedtimeItem
{
    public BedtimeCalendarCard()
    {
        super(BedtimeCardType.CALENDAR);
    }

    @Override
    public final boolean isChanged(Bedtime oldBedtime, Bedtime newBedtime)
    {
        // The overrides are compared by reference and the weekdays by value, so settings that
        // keep the same overrides instance, weekdays and volumeIncrease leave this card alone.
        return oldBedtime.overrides != newBedtime.overrides ||
            !java.util.Objects.equals(oldBedtime.weekdays, newBedtime.weekdays) ||
            oldBedtime.volumeIncrease != newBedtime.volumeIncrease;
    }
}
