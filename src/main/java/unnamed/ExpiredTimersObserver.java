package unnamed;

import com.android.deskclock.timer.ExpiredTimersActivity;
import com.android.deskclock.timer.TimerRecyclerView;

import java.util.Objects;

import java.util.List;

/**
 * The listener of the older expired-timers screen (ExpiredTimersActivity, tag 1). The timers tabs
 * and the expired-timers screen of this version have their own: TimerTabUpdater, TimerListUpdater,
 * ExpiredTimersUpdater.
 */
public final class ExpiredTimersObserver implements TimerCallback {
   private final int tag;
   final Object target;

   public ExpiredTimersObserver(final ExpiredTimersActivity expiredTimersActivity, int tag) {
      this.tag = tag;
      //noinspection ConstantConditions
      Objects.requireNonNull(expiredTimersActivity);
      target = expiredTimersActivity;
   }

   @Override
   public final void onEvent(TimerChange taskDeps) {
      Object target = this.target;
            ExpiredTimersActivity timerRecyclerView = (ExpiredTimersActivity) target;
            TimerRecyclerView timerRecyclerView0 = timerRecyclerView.timerList;
            List allTimers = ((TimerCollection) taskDeps.newState).expired;
            timerRecyclerView0.submitTimers(allTimers);
            // Same rule as the Gastown screen: no running timers left means clean up and finish
            // once.
            if (allTimers.isEmpty() && !timerRecyclerView.isFinishing()) {
               timerRecyclerView.cleanUp();
               timerRecyclerView.finish();
            }
   }
}
