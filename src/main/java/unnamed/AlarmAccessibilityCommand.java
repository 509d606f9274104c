package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;

/**
 * The accessibility actions of the ringing screen, labelled like its buttons: 2 snoozes, 3
 * dismisses. Like the buttons they act only while the alarm is firing.
 */
public final class AlarmAccessibilityCommand implements AccessibilityViewCommand {
    private final GastownAlarmActivity activity;
    private final int action;

    public AlarmAccessibilityCommand(GastownAlarmActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        AlarmActivityViewModel viewModel = activity.viewModel;
        if (viewModel == null || viewModel.getState() != AlarmUiState.FIRING) {
            return false;
        }
        switch (action) {
            case 2:
                viewModel.snooze(false, NotificationActionType.ACCESSIBILITY_ACTION);
                return true;
            case 3:
                viewModel.dismiss(false, NotificationActionType.ACCESSIBILITY_ACTION);
                return true;
            default:
                return false;
        }
    }
}
