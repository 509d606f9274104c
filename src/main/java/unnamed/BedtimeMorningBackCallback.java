/*
 * Handles a back press on the morning onboarding screen. It logs a playback event, turns bedtime
 * and sleep tracking off, dismisses the activity and overrides its transition.
 */
package unnamed;

import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;

import java.util.Objects;

public final class BedtimeMorningBackCallback extends BackCallback {
   final BedtimeMorningOnboardingActivity activity;

   public BedtimeMorningBackCallback(BedtimeMorningOnboardingActivity activity) {
      super(true);
      Objects.requireNonNull(activity);
      this.activity = activity;
   }

   @Override
   public void handleOnBackPressed() {
      BedtimeMorningOnboardingActivity activity = this.activity;
      activity.analytics.logPlaybackEvent(8, AlarmEventSource.UNSPECIFIED, 0L);
      // Both flags are cleared before the dismiss, so backing out leaves bedtime and sleep
      // tracking disabled whatever was chosen earlier.
      activity.controller.setBedtimeEnabled(false);
      activity.settings.setSleepTrackingEnabled(false);
      activity.dismiss();
      activity.overridePendingTransition(17432578, 17432579);
   }
}
