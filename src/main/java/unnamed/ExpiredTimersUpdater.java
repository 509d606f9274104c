package unnamed;

import com.android.deskclock.timer.gastown.ui.GastownExpiredTimersActivity;
import com.android.deskclock.timer.gastown.ui.GastownTimerRecyclerView;

import java.util.Objects;

import java.util.List;

/**
 * Keeps the expired-timers screen (GastownExpiredTimersActivity) in step with the timer model: it
 * shows the expired timers and finishes when none is left. (It was tag 2 of ExpiredTimersObserver.)
 */
public final class ExpiredTimersUpdater implements TimerCallback {
   final Object target;

   public ExpiredTimersUpdater(GastownExpiredTimersActivity gastownExpiredTimersActivity) {
      //noinspection ConstantConditions
      Objects.requireNonNull(gastownExpiredTimersActivity);
      target = gastownExpiredTimersActivity;
   }

   @Override
   public final void onEvent(TimerChange taskDeps) {
            GastownExpiredTimersActivity timerListFragment = (GastownExpiredTimersActivity) this.target;
            GastownTimerRecyclerView timerRecyclerView = timerListFragment.timerList;
            // Only expired timers are shown. When none remain the activity cleans up and finishes;
            // the isFinishing check stops a later event from doing it twice.
            List<Timer2> allTimers = taskDeps.newState.expired;
            timerRecyclerView.setTimers(allTimers);
            if (allTimers.isEmpty() && !timerListFragment.isFinishing()) {
               timerListFragment.unregisterListener();
               timerListFragment.finish();
            }
   }
}
