/*
 * Base list item for a bedtime card. It passes the card type and its ordinal to ListItem and
 * reuses the ordinal as the view type. getSchedule reads the settings from the model on every call
 * rather than storing them.
 */
package unnamed;

abstract class SleepNightItem extends ListItem {

    public SleepNightItem(BedtimeCardType bedtimeCardType,
            BedtimeModelImpl bedtimeModel) {
        super (bedtimeCardType, bedtimeCardType.ordinal ());
        settings = bedtimeModel;
    }

    @Override
    public final int getViewType() {
        return ((BedtimeCardType) item).ordinal ();
    }

    public abstract boolean isSameContent(BedtimeSettings settings1,  BedtimeSettings settings2);

    final BedtimeSettings getSchedule() {
        return settings.getSettings();
    }

    private final BedtimeModelImpl settings;
}
