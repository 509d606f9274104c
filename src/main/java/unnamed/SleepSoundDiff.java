/*
 * Marks the sleep sounds scope as changed only when the chosen sleep sound differs between the two
 * settings.
 */
package unnamed;

final class SleepSoundDiff extends BedtimeItem {
    public SleepSoundDiff() {
        super(BedtimeCardType.SLEEP_SOUNDS);
    }

    @Override
    public final boolean isChanged(Bedtime before, Bedtime after) {
        return before.sleepSound != after.sleepSound;
    }
}
