/*
 * Handles a back press on the night onboarding screen. It logs a playback event, sets result 0
 * (RESULT_CANCELED), finishes the activity and overrides its transition. Unlike the morning
 * callback, it changes no settings.
 */
package unnamed;

import com.android.deskclock.bedtime.BedtimeNightOnboardingActivity;

import java.util.Objects;

public final class BedtimeNightBackCallback extends BackCallback {
   final BedtimeNightOnboardingActivity activity;

   public BedtimeNightBackCallback(BedtimeNightOnboardingActivity activity) {
      super(true);
      Objects.requireNonNull(activity);
      this.activity = activity;
   }

   @Override
   public void handleOnBackPressed() {
      BedtimeNightOnboardingActivity activity = this.activity;
      activity.eventLogger.logPlaybackEvent(7, AlarmEventSource.UNSPECIFIED, 0L);
      activity.setResult(0);
      activity.finishSafely();
      activity.overridePendingTransition(17432578, 17432579);
   }
}
