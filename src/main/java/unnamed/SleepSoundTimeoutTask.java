/*
 * Stops sleep sound playback when run, by setting the bedtime playback state to NONE, but only if
 * the activity still reports a sound playing; otherwise it neither stops nor logs anything.
 */
package unnamed;

import com.android.deskclock.bedtime.SleepSoundActivity;

public final class SleepSoundTimeoutTask implements Runnable {
    final SleepSoundActivity activity;

    public SleepSoundTimeoutTask(SleepSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isSoundActive()) {
            return;
        }
        AlarmUtils.logBedtimeEvent(
                UserAction.CLOSE_SLEEP_SOUND, "Timeout");
        activity.bedtimeController.setSleepSoundState(1);
    }
}
