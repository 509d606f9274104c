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
        Events.sendEvent(EventActions.OPTION_SELECTED, "Onboarding");
        // which is the position of the tapped item and indexes activity.options, so the dialog
        // items must follow that list's order.
        activity.controller.setWindDownMinutes(activity.options.get(which).intValue());
        dialog.dismiss();
    }

    public BedtimeNightOnboardingDialogListener(BedtimeNightOnboardingActivity activity)
    {
        this.activity = activity;
    }

}
