/*
 * Applies a choice from the onboarding fade dialog. It logs a SET_REMINDER event tagged
 * Onboarding, saves the minutes at position which in fadeMinuteValues, and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.deskclock.bedtime.BedtimeNightOnboardingActivity;

public final class OnboardingDialogClickListener implements DialogInterface.OnClickListener {

    public final BedtimeNightOnboardingActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final BedtimeNightOnboardingActivity activity = this.activity;
        TimerUtils.logEvent(LogEntry.SET_REMINDER, "Onboarding");
        activity.controller.setFadeMinutes((activity.fadeMinuteValues.get(which)).intValue());
        dialog.dismiss();
    }

    public OnboardingDialogClickListener(BedtimeNightOnboardingActivity activity) {
        this.activity = activity;
    }
}
