/*
 * Forwards a chosen preset according to the kind fixed at construction. Kind 0 scrolls the
 * TimerListFragment to that timer; kind 1 scrolls and then animates the fragment to its list; any
 * other kind treats the fragment as a TimerSetupFragment, dismisses the dialog and passes the
 * preset on to its listener when one is set. The fragment must match the kind, or the cast fails.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public final class SelectionCallback implements TimerSetupListener {
    private final int kind;
    public final Fragment fragment;

    public SelectionCallback(TimerListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public SelectionCallback(TimerSetupFragment setupFragment, int kind) {
        this.kind = kind;
        this.fragment = setupFragment;
    }

    @Override
    public final void onPresetSelected(int preset) {
        int kind = this.kind;
        if (kind != 0) {
            Fragment fragment = this.fragment;
            if (kind != 1) {
                ((DialogFragment) fragment).dismiss();
                TimerSetupListener timerSetupUiListener =
                        ((TimerSetupFragment) fragment).timerSetupUiListener;
                if (timerSetupUiListener != null) {
                    timerSetupUiListener.onPresetSelected(preset);
                }
                return;
            }
            TimerListFragment timerListFragment = (TimerListFragment) fragment;
            timerListFragment.scrollToTimer(preset);
            timerListFragment.switchToView(timerListFragment.timerList);
            return;
        }
        ((TimerListFragment) this.fragment).scrollToTimer(preset);
    }
}
