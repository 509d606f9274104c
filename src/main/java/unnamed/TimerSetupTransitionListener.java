/*
 * Finishes the animated switch between the timer list and the setup view for its AlarmSoundTask
 * host, whose owner must be a TimerFragment. When animatesIn is true it commits the list as the
 * shown view and clears the setup input; otherwise it commits setup.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.deskclock.timer.TimerRecyclerView;

import java.util.Objects;

public final class TimerSetupTransitionListener extends AnimatorListenerAdapter {
   final boolean animatesIn;
   final AlarmSoundTask host;

   public TimerSetupTransitionListener(AlarmSoundTask host, boolean animatesIn) {
      this.animatesIn = animatesIn;
      //noinspection ConstantConditions
      Objects.requireNonNull(host);
      this.host = host;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      super.onAnimationEnd(animator);

      AlarmSoundTask alarmSoundTask = host;
      // Setup always counts as scrolled to top; only the list checks whether its first row is
      // showing.
      boolean scrolledToTop = true;
      boolean animatesIn = this.animatesIn;
      if (animatesIn) {
         TimerFragment timerFragment = (TimerFragment) alarmSoundTask.owner;
         TimerRecyclerView timerRecyclerView = timerFragment.timerList;
         scrolledToTop = AlarmSoundTask.isScrolledToTop(timerRecyclerView);
      }

      TimerFragment timerFragment = (TimerFragment) alarmSoundTask.owner;
      timerFragment.setCurrentFlag(scrolledToTop);
      if (animatesIn) {
         // Passing true makes showTimers re-evaluate the scrolled-to-top flag; the setup input is
         // then reset because the list is now the shown view.
         timerFragment.showTimers(8, true);
         timerFragment.setupView.reset();
      } else {
         timerFragment.showSetup(8);
      }

      // This runs after showTimers or showSetup has set 8, so 9 is the final flag value.
      timerFragment.setFabFlags(9);
   }
}
