/*
 * A back handler that starts disabled; TimerFragment enables it only while setup shows on a
 * selected tab that has timers. On back it resets the setup input and animates to the list.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import java.util.Objects;

final class TimerBackPressedCallback extends OnBackPressedCallback {
   final TimerFragment timerFragment;

   public TimerBackPressedCallback(TimerFragment timerFragment) {
      super(false);

      //noinspection ConstantConditions
      Objects.requireNonNull(timerFragment);
      this.timerFragment = timerFragment;
   }

   @Override
   public final void handleOnBackPressed() {
      TimerFragment timerFragment = this.timerFragment;
      timerFragment.setupView.reset();
      timerFragment.showView(timerFragment.timerList);
   }
}
