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
        // Compared by reference, so settings that keep the same overrides, weekdays and
        // volumeIncrease instances leave this card alone.
        return oldBedtime.overrides != newBedtime.overrides ||
            oldBedtime.weekdays != newBedtime.weekdays ||
            oldBedtime.volumeIncrease != newBedtime.volumeIncrease;
    }
}
