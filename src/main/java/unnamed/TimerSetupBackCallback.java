/*
 * Back handler for the timers tab's setup screen: hides the setup UI's time picker when present,
 * then animates to the timer list. It starts disabled; TimerListFragment.updateBackCallback turns
 * it on.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import java.util.Objects;

final class TimerSetupBackCallback extends OnBackPressedCallback {
    final TimerListFragment fragment;

    public TimerSetupBackCallback(TimerListFragment fragment) {
        super(false);
        Objects.requireNonNull(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        TimerListFragment fragment = this.fragment;
        TimerSetupUi setupUi = fragment.initContextWrapper();
        if (setupUi != null) {
            setupUi.hideTimePicker();
        }
        fragment.switchToView(fragment.timerList);
    }
}
