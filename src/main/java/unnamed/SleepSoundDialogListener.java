/*
 * Applies the sleep sound length picked in a dialog: which indexes
 * SleepSoundActivity.durationValues, and the chosen value replaces only the duration in the stored
 * sleep sound settings. The choice is logged before the settings change, and the dialog is
 * dismissed last.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.deskclock.bedtime.SleepSoundActivity;

public final class SleepSoundDialogListener implements DialogInterface.OnClickListener {
    private final SleepSoundActivity activity;

    public SleepSoundDialogListener(SleepSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SleepSoundActivity activity = this.activity;
        AlarmUtils.logBedtimeEvent(
                UserAction.SET_SLEEP_SOUND_LENGTH, "DeskClock");
        BedtimeModelImpl player = activity.bedtimeController;
        int timeout = ((Integer) activity.durationValues.get(which)).intValue();
        ThreadUtils.assertMainThread();
        BedtimeModelImpl sleepSounds = player;
        sleepSounds.applySettings(sleepSounds.getSettings().withSleepSoundLength(timeout));
        dialog.dismiss();
    }
}
