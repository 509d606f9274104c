/*
 * Keeps a TimeInputFragment's duration in step with its three text fields, with one watcher per
 * field. Each edit parses the whole field with toIntOrZero and builds a new ClockViewState that
 * changes one part and copies the other two from the fragment's current state. Only then does the
 * watcher send the duration and call the field's accessibility update, so both see the new value.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Objects;

/**
 * The duration picker's field watcher (moved out of TextWatcherAdapter, where these were modes 0, 2
 * and 3): element 0 watches the hour field, 2 the minute field and 3 the second field. Each edit
 * replaces the fragment's timeState and tells the fragment's viewModel the new duration.
 */
public final class TimeElementWatcher implements TextWatcher
{
    /**
     * The field this watcher writes into timeState: 0 the hour, 2 the minute, 3 the second. Any
     * other value falls to the default case, so edits are ignored.
     */
    private final int mode;
    final TimeInputFragment target;

    public TimeElementWatcher(final TimeInputFragment timeInputFragment, final int mode) {
        this.mode = mode;
        Objects.requireNonNull(timeInputFragment);
        this.target = timeInputFragment;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        switch (mode) {
            case 0: {
                final TimeInputFragment timeInputFragment = target;
                final int intOrZero = TimeElementEditTextUtils.toIntOrZero(editable);
                final ClockViewState timeState = timeInputFragment.timeState;
                // Only the hour changes; the minute and second come from the old state. For
                // example, a state of 1:30:15 and a typed "2" gives 2:30:15.
                timeInputFragment.timeState = new ClockViewState(intOrZero, timeState.minute, timeState.second);
                final ContinueButtonEnabler viewModel = timeInputFragment.viewModel;
                // With no viewModel, timeState still takes the typed value but no duration is
                // sent.
                if (viewModel != null) {
                    viewModel.setDuration(timeInputFragment.timeState.toDuration());
                }
                // Runs after timeState is replaced, so anything it reads from timeState already
                // holds the new hour.
                timeInputFragment.updateHourAccessibility();
                return;
            }
            case 2: {
                final TimeInputFragment timeInputFragment3 = target;
                final int intOrZero3 = TimeElementEditTextUtils.toIntOrZero(editable);
                final ClockViewState timeState3 = timeInputFragment3.timeState;
                // Same steps as the hour case, with the minute as the changed part.
                timeInputFragment3.timeState = new ClockViewState(timeState3.hour, intOrZero3, timeState3.second);
                final ContinueButtonEnabler viewModel3 = timeInputFragment3.viewModel;
                if (viewModel3 != null) {
                    viewModel3.setDuration(timeInputFragment3.timeState.toDuration());
                }
                timeInputFragment3.updateMinuteAccessibility();
                return;
            }
            case 3: {
                final TimeInputFragment timeInputFragment2 = target;
                final int intOrZero2 = TimeElementEditTextUtils.toIntOrZero(editable);
                final ClockViewState timeState2 = timeInputFragment2.timeState;
                // Same steps again, with the second as the changed part.
                timeInputFragment2.timeState = new ClockViewState(timeState2.hour, timeState2.minute, intOrZero2);
                final ContinueButtonEnabler viewModel2 = timeInputFragment2.viewModel;
                if (viewModel2 != null) {
                    viewModel2.setDuration(timeInputFragment2.timeState.toDuration());
                }
                timeInputFragment2.updateSecondAccessibility();
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int n, final int n2, final int n3) {
        // The work is done in afterTextChanged, once the text is final.
    }
}
