package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.android.deskclock.timer.TimerSetupView;

import java.util.Objects;

import java.util.List;

/**
 * Keeps the timers tab (TimerFragment) in step with the timer model: its list, its padding, the
 * switch between setup and list, and its dialogs. (It was tag 0 of ExpiredTimersObserver.)
 */
public final class TimerTabUpdater implements TimerCallback {
   final Object target;

   public TimerTabUpdater(final TimerFragment timerFragment) {
      //noinspection ConstantConditions
      Objects.requireNonNull(timerFragment);
      target = timerFragment;
   }

   @Override
   public final void onEvent(TimerChange taskDeps) {
         Object target = this.target;
         List<Timer2> allTimers = taskDeps.newState.all;
         TimerFragment timerFragment = (TimerFragment) target;
         // Padding uses only the count of timers, so the unsorted list is fine here.
         timerFragment.updatePadding(allTimers);
         timerFragment.timerList.submitTimers(TimerFragment.sortTimers(allTimers));

         if (allTimers.isEmpty()) {
            timerFragment.setCurrentFlag(true);
         }

         // When a new timer is added, ensure it is visible in the list. If the intention
         // was to create a new timer, transition to the list of timers.
         List<Timer2> instance = taskDeps.added;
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
         List<Timer2> removed = taskDeps.removed;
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

         List<Timer2> store = taskDeps.expired;
         if (!store.isEmpty()) {
            TimerNavigator.hideDialog(((androidx.fragment.app.Fragment) target).getParentFragmentManager());
         }

         // Last, so the back state matches the view chosen above.
         timerFragment.updateBackCallback();
   }
}
