/*
 * Stops the sleep sound service when a settings change leaves the playback state at NONE,
 * unregistering its playback listener first; any other state is ignored. It reacts to every such
 * change, not only to transitions into NONE.
 */
package unnamed;

import com.android.deskclock.bedtime.SleepSoundService;

public final class SleepSoundServiceListener implements SettingsListener, IntervalChangeListener {
    final SleepSoundService service;

    public SleepSoundServiceListener(SleepSoundService service) {
        this.service = service;
    }

    @Override
    public final void onSettingsChanged(Bedtime before, Bedtime after) {
        if (after.playbackState != SleepSoundState.NONE) {
            return;
        }
        service.unregisterListener();
        service.stopSelf();
    }

    /** The same for the bedtime model, whose state 1 is NONE. */
    @Override
    public final void onPairChanged(BedtimeSettings before, BedtimeSettings after) {
        if (after.schemaVersion != SleepSoundState.NONE.ordinal() + 1) {
            return;
        }
        service.unregisterListener();
        service.stopSelf();
    }
}
