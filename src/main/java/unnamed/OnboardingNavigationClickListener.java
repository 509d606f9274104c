/*
 * Opens the end-time picker for the morning onboarding activity when the attached view is tapped,
 * passing along the value the activity returns from bu().
 */
package unnamed;

import android.view.View;

import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;

public final class OnboardingNavigationClickListener implements View.OnClickListener {
    public final BedtimeMorningOnboardingActivity activity;

    @Override
    public final void onClick(View v) {
        ViewCompatHelper.showEndTimePicker(activity, activity.bu());
    }

    public OnboardingNavigationClickListener(BedtimeMorningOnboardingActivity activity) {
        this.activity = activity;
    }
}
