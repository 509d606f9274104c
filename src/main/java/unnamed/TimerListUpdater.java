package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.android.deskclock.timer.gastown.ui.GastownTimerRecyclerView;

import java.util.Objects;

import java.util.List;

/**
 * Keeps the newer timers tab (TimerListFragment) in step with the timer model: its list, the
 * switch between setup and list, and its dialogs. (It was tag 3 of ExpiredTimersObserver.)
 */
public final class TimerListUpdater implements TimerCallback {
   final Object target;

   public TimerListUpdater(TimerListFragment gastownTimerListFragment) {
      //noinspection ConstantConditions
      Objects.requireNonNull(gastownTimerListFragment);
      target = gastownTimerListFragment;
   }

   @Override
   public final void onEvent(TimerChange taskDeps) {
            Object target = this.target;
               TimerListFragment timerListFragment = (TimerListFragment) target;
               GastownTimerRecyclerView timerRecyclerView = timerListFragment.timerList;
               // This method is called when the list of timers is changed.
               List<Timer2> allTimers = taskDeps.newState.all;
               // A sorted copy goes to the view; allTimers keeps its order for the checks below.
               timerRecyclerView.setTimers(TimerListFragment.sortTimers(allTimers));

               // An empty list has nothing to scroll, so it counts as scrolled to top.
               if (allTimers.isEmpty()) {
                  timerListFragment.setCurrentFlag(true);
               }

               // When a new timer is added, ensure it is visible in the list. If the intention
               // was to create a new timer, transition to the list of timers.
               List<Timer2> instance = taskDeps.added;
               if (!instance.isEmpty()) {
                  TimerSetupUi timerSetupUi = timerListFragment.initContextWrapper();
                  // Jumps to the first added timer only from setup and only when no edit is in
                  // progress, so typing is never interrupted.
                  if (timerListFragment.activeView == timerListFragment.setupContainer
                          && timerSetupUi != null && !timerSetupUi.isEditing()) {
                     Timer2 timer = instance.get(0);
                     long id = timer.id;
                     timerListFragment.scrollToTimer(id);
                     timerListFragment.switchToView(timerListFragment.timerList);
                  }
               }

               // When all timers have been removed from the list, transition to the timer setup.
               List<Timer2> removed = taskDeps.removed;
               if (!removed.isEmpty()) {
                  View view = timerListFragment.activeView;
                  if (view != null) {
                     RecyclerView recyclerView = timerListFragment.timerList;
                     // Checked after setTimers above, so the count reflects the list just set.
                     if (view == recyclerView && recyclerView.getAdapter().getItemCount() == 0) {
                        timerListFragment.switchToView(timerListFragment.setupContainer);
                     }
                  }
               }

               List<Timer2> store = taskDeps.expired;
               if (!store.isEmpty()) {
                  TimerNavigator.hideDialog(((androidx.fragment.app.Fragment) target).getParentFragmentManager());
               }

               // Runs last so the back callback sees whichever view the steps above left active.
               timerListFragment.updateBackCallback();
   }
}
