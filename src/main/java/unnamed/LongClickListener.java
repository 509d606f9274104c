/*
 * Long-press handler that clears the timer setup input through the view model and returns true, so
 * the long press counts as consumed.
 */
package unnamed;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final TimerSetupViewModel viewModel;

    public LongClickListener(final TimerSetupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onLongClick(final View view) {
        this.viewModel.clearInput();
        return true;
    }
}
