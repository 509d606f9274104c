/*
 * When the switch animation ends, returns both the timer list and the setup view to zero vertical
 * translation and full opacity. Whichever view is shown next therefore starts from rest. The
 * host's owner must be a TimerFragment.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Objects;

public final class TimerTransitionResetListener extends AnimatorListenerAdapter {
   final AlarmSoundTask host;

   public TimerTransitionResetListener(AlarmSoundTask host) {
      //noinspection ConstantConditions
      Objects.requireNonNull(host);
      this.host = host;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      super.onAnimationEnd(animator);

      TimerFragment timerFragment = (TimerFragment) host.owner;
      timerFragment.timerList.setTranslationY(0.0F);
      timerFragment.setupView.setTranslationY(0.0F);
      timerFragment.timerList.setAlpha(1.0F);
      timerFragment.setupView.setAlpha(1.0F);
   }
}
