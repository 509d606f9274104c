package unnamed;

import android.animation.Animator;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;

/**
 * Follows the ringing screen's MotionLayout states: leaving the firing state swaps the button's
 * icon for the swipe's (dismiss or snooze); a completed swipe asks the view model to dismiss or
 * snooze (or, when the alarm already is, moves on to the end state); reaching firing turns the
 * swipes on and plays the firing reveal; the snoozed and dismissed states are announced.
 * States (the activity's literal ids): 2131428624 firing, 2131428623 swiped to dismiss,
 * 2131428625 swiped to snooze, 2131428618 dismissed, 2131428621 snoozed.
 */
public final class AlarmTransitionListener implements MotionLayout.TransitionListener {
    private final GastownAlarmActivity activity;

    public AlarmTransitionListener(GastownAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
        if (startId != 2131428624) {
            return;
        }
        // Leaving the firing state ends the firing icon and any running reveal first.
        activity.startSound.stop();
        Animator animator = activity.currentAnimator;
        if (animator != null) {
            animator.end();
            GastownAlarmActivity.clearCurrentAnimator(activity);
        }
        if (endId == 2131428623) {
            activity.alarmButton.setImageDrawable(activity.dismissSound);
        } else if (endId == 2131428625) {
            activity.alarmButton.setImageDrawable(activity.snoozeSound);
        }
    }

    @Override
    public final void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
    }

    @Override
    public final void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        AlarmActivityViewModel viewModel = activity.viewModel;
        if (currentId == 2131428624) {
            activity.setButtonsVisible(true);
            activity.alarmButton.setImageDrawable(activity.startSound);
            activity.animateRevealIn();
        } else if (currentId == 2131428623) {
            // Swipes are turned off first so no second swipe starts while the dismiss completes.
            activity.setButtonsVisible(false);
            if (viewModel.getState() == AlarmUiState.DISMISSED) {
                activity.showDismissState();
            } else if (viewModel.getState() == AlarmUiState.FIRING) {
                viewModel.dismiss(false, NotificationActionType.TOUCH_SCREEN);
            } else if (viewModel.getState() != AlarmUiState.SNOOZED) {
                // Snoozed meanwhile: the snooze state change moves the screen on.
                throw new IllegalStateException("Unexpected state during dismiss: " + viewModel.getState());
            }
        } else if (currentId == 2131428625) {
            // The same with the roles of snoozed and dismissed swapped.
            activity.setButtonsVisible(false);
            if (viewModel.getState() == AlarmUiState.SNOOZED) {
                activity.showSnoozeState();
            } else if (viewModel.getState() == AlarmUiState.FIRING) {
                viewModel.snooze(false, NotificationActionType.TOUCH_SCREEN);
            } else if (viewModel.getState() != AlarmUiState.DISMISSED) {
                throw new IllegalStateException("Unexpected state during snooze: " + viewModel.getState());
            }
        } else if (currentId == 2131428618 || currentId == 2131428621) {
            // Announce the outcome (the snooze time, or that the alarm is dismissed).
            activity.titleView.announceForAccessibility(viewModel.getStatusText());
        }
    }

    @Override
    public final void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }
}
