package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;

import java.util.Objects;

/**
 * Back on the ringing screen. The activity enables this only while the sunrise runs before the
 * alarm: back then halts the sunrise (the view model moves on and the screen finishes) instead of
 * leaving it running behind. In every other state it is disabled and back works as usual.
 */
public final class AlarmBackCallback extends OnBackPressedCallback {
    private final GastownAlarmActivity activity;

    public AlarmBackCallback(GastownAlarmActivity activity) {
        super(false);
        this.activity = Objects.requireNonNull(activity);
    }

    @Override
    public final void handleOnBackPressed() {
        AlarmActivityViewModel viewModel = activity.viewModel;
        if (viewModel != null && viewModel.getState() == AlarmUiState.SUNRISING) {
            viewModel.haltSunrise();
        }
    }
}
