/*
 * On any bedtime settings change whose new play state is NONE, stops playback and then the
 * service. Only the new state is checked, so this runs on every change while already NONE.
 */
package unnamed;

import com.android.deskclock.bedtime.SleepSoundService;

/**
 * Stops the service when sleep sounds have stopped playing.
 */
public final class SleepSoundStateListener implements BedtimeListener {
    final SleepSoundService service;

    public SleepSoundStateListener(SleepSoundService service) {
        this.service = service;
    }

    @Override
    public void onSettingsChanged(Bedtime oldSettings, Bedtime newSettings) {
        if (newSettings.playState == BedtimeState.NONE) {
            service.stopPlayback();
            service.stopSelf();
        }
    }
}
