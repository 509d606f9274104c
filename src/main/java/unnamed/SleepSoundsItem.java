package unnamed;

/**
 * Card model for the sleep sounds setting.
 */
final class SleepSoundsItem extends CardViewModel {
    public SleepSoundsItem() {
        super(BedtimeCard.SLEEP_SOUNDS);
    }

    @Override
    public boolean hasChanged(Bedtime oldSettings, Bedtime newSettings) {
        // Only the sleep sound field is compared; other bedtime changes do not mark this card
        // changed.
        return oldSettings.sleepSound != newSettings.sleepSound;
    }
}
