/*
 * Opens the bedtime dialog from BedtimeDialogs for the night onboarding activity when its view is
 * clicked; the listener holds only that activity.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.bedtime.BedtimeNightOnboardingActivity;

public final class BedtimeNightOnboardingClickListener implements View.OnClickListener
{
    private final BedtimeNightOnboardingActivity activity;

    public BedtimeNightOnboardingClickListener(BedtimeNightOnboardingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        BedtimeDialogs.showBedtimeDialog(activity);
    }

}
