/*
 * Opens the wakeup dialog from BedtimeDialogs for the morning onboarding activity when its view is
 * clicked; the listener holds only that activity.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;

public final class BedtimeMorningOnboardingClickListener implements View.OnClickListener
{
    private final BedtimeMorningOnboardingActivity activity;

    public BedtimeMorningOnboardingClickListener(BedtimeMorningOnboardingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        BedtimeDialogs.showWakeupDialog(activity);
    }

}
