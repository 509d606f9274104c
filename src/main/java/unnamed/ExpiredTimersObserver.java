package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.android.deskclock.timer.ExpiredTimersActivity;
import com.android.deskclock.timer.TimerRecyclerView;
import com.android.deskclock.timer.TimerSetupView;
import com.android.deskclock.timer.gastown.ui.GastownExpiredTimersActivity;
import com.android.deskclock.timer.gastown.ui.GastownTimerRecyclerView;

import java.util.Objects;

import java.util.List;

/**
 * One listener for four hosts. tag must match the constructor used: 0 TimerFragment, 1
 * ExpiredTimersActivity, 2 GastownExpiredTimersActivity, any other value GastownTimerListFragment.
 * A mismatch fails with ClassCastException in onEvent.
 */
public final class ExpiredTimersObserver implements TimerCallback {
   private final int tag;
   final Object target;

   public ExpiredTimersObserver(final TimerFragment timerFragment, int tag) {
      this.tag = tag;
      //noinspection ConstantConditions
      Objects.requireNonNull(timerFragment);
      target = timerFragment;
   }

   public ExpiredTimersObserver(GastownExpiredTimersActivity gastownExpiredTimersActivity, int tag) {
      this.tag = tag;
      //noinspection ConstantConditions
      Objects.requireNonNull(gastownExpiredTimersActivity);
      target = gastownExpiredTimersActivity;
   }

   public ExpiredTimersObserver(final ExpiredTimersActivity expiredTimersActivity, int tag) {
      this.tag = tag;
      //noinspection ConstantConditions
      Objects.requireNonNull(expiredTimersActivity);
      target = expiredTimersActivity;
   }

   public ExpiredTimersObserver(TimerListFragment gastownTimerListFragment, int i) {
      tag = i;
      //noinspection ConstantConditions
      Objects.requireNonNull(gastownTimerListFragment);
      target = gastownTimerListFragment;
   }

   @Override
   public final void onEvent(TimerChange taskDeps) {
      int tag = this.tag;
      if (tag != 0) {
         if (tag != 1) {
            Object target = this.target;
            if (tag != 2) {
               TimerListFragment timerListFragment = (TimerListFragment) target;
               GastownTimerRecyclerView timerRecyclerView = timerListFragment.timerList;
               // This method is called when the list of timers is changed.
               List<Timer2> allTimers = ((TimerCollection) taskDeps.newState).all;
               // A sorted copy goes to the view; allTimers keeps its order for the checks below.
               timerRecyclerView.setTimers(TimerListFragment.sortTimers(allTimers));

               // An empty list has nothing to scroll, so it counts as scrolled to top.
               if (allTimers.isEmpty()) {
                  timerListFragment.setCurrentFlag(true);
               }

               // When a new timer is added, ensure it is visible in the list. If the intention
               // was to create a new timer, transition to the list of timers.
               List<Timer2> instance = (List<Timer2>) taskDeps.added;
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
               List<Timer2> removed = (List<Timer2>) taskDeps.removed;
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

               List<Timer2> store = (List<Timer2>) taskDeps.expired;
               if (!store.isEmpty()) {
                  TimerNavigator.hideDialog(((androidx.fragment.app.Fragment) target).getParentFragmentManager());
               }

               // Runs last so the back callback sees whichever view the steps above left active.
               timerListFragment.updateBackCallback();
               return;
            }
            GastownExpiredTimersActivity timerListFragment = (GastownExpiredTimersActivity) target;
            GastownTimerRecyclerView timerRecyclerView = timerListFragment.timerList;
            // Only expired timers are shown. When none remain the activity cleans up and finishes;
            // the isFinishing check stops a later event from doing it twice.
            List<Timer2> allTimers = ((TimerCollection) taskDeps.newState).expired;
            timerRecyclerView.setTimers(allTimers);
            if (allTimers.isEmpty() && !timerListFragment.isFinishing()) {
               timerListFragment.unregisterListener();
               timerListFragment.finish();
            }
         } else {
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
      } else {
         Object target = this.target;
         List<Timer2> allTimers = ((TimerCollection) taskDeps.newState).all;
         TimerFragment timerFragment = (TimerFragment) target;
         // Padding uses only the count of timers, so the unsorted list is fine here.
         timerFragment.updatePadding(allTimers);
         timerFragment.timerList.submitTimers(TimerFragment.sortTimers(allTimers));

         if (allTimers.isEmpty()) {
            timerFragment.setCurrentFlag(true);
         }

         // When a new timer is added, ensure it is visible in the list. If the intention
         // was to create a new timer, transition to the list of timers.
         List<Timer2> instance = (List<Timer2>)taskDeps.added;
         if (!instance.isEmpty()) {

            // The FAB and setup actions refresh on every addition, even when the view does not
            // switch.
            timerFragment.setFabFlags(9);

            timerFragment.setupView.updateActions();

            View view = timerFragment.currentView;
            TimerSetupView setupView = timerFragment.setupView;
            // Switches to the list only from setup and only when the keypad holds no digits, so
            // input in progress is kept.
            if (view == setupView && !setupView.hasInput()) {
               timerFragment.scrollToTimer(instance.get(0).id);
               timerFragment.showView(timerFragment.timerList);
            }
         }

         // When all timers have been removed from the list, transition to the timer setup.
         List<Timer2> removed = (List<Timer2>) taskDeps.removed;
         if (!removed.isEmpty()) {
            timerFragment.setupView.updateActions();

            View view = timerFragment.currentView;
            if (view != null) {
               RecyclerView timerRecyclerView = timerFragment.timerList;
               // Checked after setTimers, so a list that has just been emptied reads zero.
               if (view == timerRecyclerView && timerRecyclerView.getAdapter().getItemCount() == 0) {
                  timerFragment.showView(timerFragment.setupView);
               }
            }
         }

         List<Timer2> store = (List<Timer2>)taskDeps.expired;
         if (!store.isEmpty()) {
            TimerNavigator.hideDialog(((androidx.fragment.app.Fragment) target).getParentFragmentManager());
         }

         // Last, so the back state matches the view chosen above.
         timerFragment.updateBackCallback();
      }
   }
}
