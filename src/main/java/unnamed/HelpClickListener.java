/*
 * On click, passes the clicked view's context and the onboarding activity's help URL to
 * ViewCompatHelper.showStartTimePicker.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.android.deskclock.bedtime.BedtimeNightOnboardingActivity;

public final class HelpClickListener implements View.OnClickListener {
    public final BedtimeNightOnboardingActivity activity;

    @Override
    public void onClick(View view) {
        final BaseActivity activity = this.activity;
        final Context context = view.getContext();
        ViewCompatHelper.showStartTimePicker(context, activity.getHelpUrl());
    }

    public HelpClickListener(BedtimeNightOnboardingActivity activity) {
        this.activity = activity;
    }
}
