/*
 * Handles a choice in the sleep sound length dialog. It logs the event, maps the clicked position
 * through the activity's values list to a length in minutes, stores that as the timeout in the
 * sleep sound model's state, and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.deskclock.bedtime.SleepSoundActivity;

/**
 * Applies the sleep sound length picked in the dialog.
 */
public final class SleepSoundClickListener implements DialogInterface.OnClickListener {
    public final SleepSoundActivity activity;

    public SleepSoundClickListener(SleepSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final SleepSoundActivity activity = this.activity;

        // Log the selection.
        TimerUtils.logEvent(
                LogEntry.SET_SLEEP_SOUND_LENGTH,
                "DeskClock");

        final AppSettings settings = activity.settings;
        // which is the position of the clicked item, used as an index into values.
        final int minutes = activity.values.get(which);

        ThreadUtils.assertMainThread();
        final SleepSoundModel model = settings.models.sleepSoundModel;
        model.setState(model.getState().withTimeout(minutes));

        dialog.dismiss();
    }
}
