/*
 * Forwards repository alarm events to the view model: a plain update is applied only while the
 * state is still UNKNOWN, as an initial snapshot with no previous group, and each transition
 * passes its before and after groups to updateState.
 */
package unnamed;

import java.util.Objects;

final class AlarmStateListener implements AlarmEventListener {

    final AlarmActivityViewModel viewModel;

    public AlarmStateListener(AlarmActivityViewModel viewModel) {
        Objects.requireNonNull(viewModel);
        this.viewModel = viewModel;
    }

    @Override
    public final void onAlarmUpdated(AlarmInstanceGroup instanceGroup) {
        AlarmActivityViewModel viewModel = this.viewModel;
        if (viewModel.getState() == AlarmUiState.UNKNOWN) {
            viewModel.updateState(null, instanceGroup);
        }
    }

    @Override
    public final void onStateChanged(StateTransition transition) {
        viewModel.updateState(transition.before, transition.after);
    }
}
