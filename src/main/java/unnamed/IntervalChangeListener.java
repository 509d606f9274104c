/*
 * Callback receiving the previous and the new bedtime settings.
 */
package unnamed;

public interface IntervalChangeListener {
    void onPairChanged(BedtimeSettings oldPair, BedtimeSettings newPair);
}
