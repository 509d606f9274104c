/*
 * Applies the wind-down choice picked in the night onboarding dialog, logs an option-selected
 * event tagged Onboarding, and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.deskclock.bedtime.BedtimeNightOnboardingActivity;

public final class BedtimeNightOnboardingDialogListener implements DialogInterface.OnClickListener
{
    private final BedtimeNightOnboardingActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        BedtimeNightOnboardingActivity activity = this.activity;
        AlarmUtils.logBedtimeEvent(UserAction.SET_REMINDER, "Onboarding");
        // which is the position of the tapped item and indexes activity.optionValues, so the dialog
        // items must follow that list's order.
        activity.controller.setBedtimeHour(activity.optionValues.get(which).intValue());
        dialog.dismiss();
    }

    public BedtimeNightOnboardingDialogListener(BedtimeNightOnboardingActivity activity)
    {
        this.activity = activity;
    }

}
