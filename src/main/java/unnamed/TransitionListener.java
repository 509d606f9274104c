/*
 * Drives the alarm screen from layout callbacks. b tracks progress from state_firing toward a
 * swipe state by advancing the dismiss or snooze drawable. d, whose log names the transition
 * start, stops the firing animation and swaps in the swipe icon. c, whose log names transition
 * completion, turns a finished swipe into a dismiss or snooze on the controller, or finishes the
 * activity if the status already matches. e fills the title and subtitle partway through
 * state_firing_overlay.
 */
package unnamed;

import com.android.deskclock.R;

import android.animation.Animator;
import android.widget.TextView;

import com.android.deskclock.alarms.AlarmActivity;

public final class TransitionListener implements agc {

    public TransitionListener(AlarmActivity activity) {
        this.activity = activity;
    }

    final AlarmActivity activity;

    @Override
    public final void b(int startId, int endId, float progress) {
        // Only transitions that leave state_firing drive the drawables.
        if (startId != R.id.state_firing) {
            return;
        }
        if (endId == R.id.state_swipe_dismiss) {
            // Scales the value from a() by the progress before passing it to c; for example, 1000
            // at progress 0.5 gives 500.
            this.activity.dismissDrawable.c((long) (this.activity.dismissDrawable.a() * progress));
            return;
        }
        if (endId == R.id.state_swipe_snooze) {
            this.activity.snoozeDrawable.c((long) (this.activity.snoozeDrawable.a() * progress));
        }
    }

    @Override
    public final void c(int i) {
        String entryName = String.valueOf(this.activity.getResources().getResourceEntryName(i));
        Logger2 logger2 = AlarmActivity.LOGGER;
        // When the entry name is empty, only the prefix is logged.
        logger2.debug(entryName.length() != 0 ? "In onTransitionCompleted, currentId: ".concat(entryName) : new String("In onTransitionCompleted, currentId: "));
        // Back in state_firing, swipes are enabled again, the firing drawable is restored and the
        // firing animation restarts.
        if (i == R.id.state_firing) {
            this.activity.setSwipeEnabled(true);
            AlarmActivity alarmActivity = this.activity;
            alarmActivity.iconView.setImageDrawable(alarmActivity.firingDrawable);
            this.activity.startFiringAnimation();
        } else if (i == R.id.state_swipe_dismiss) {
            AlarmActivity.LOGGER.d("In onTransitionCompleted, dismissing alarm");
            this.activity.setSwipeEnabled(false);
            // If the status is already DISMISSED the activity finishes; while still FIRING the
            // controller is asked to dismiss; SNOOZED only logs a warning; any other status
            // throws.
            if (this.activity.controller.getStatus() == AlarmState.DISMISSED) {
                this.activity.finishAfterDismiss();
            } else if (this.activity.controller.getStatus() == AlarmState.FIRING) {
                this.activity.controller.dismiss();
            } else if (this.activity.controller.getStatus() == AlarmState.SNOOZED) {
                AlarmActivity.LOGGER.w("State SNOOZED during state_swipe_dismiss");
            } else {
                String state = String.valueOf(this.activity.controller.getStatus());
                // The capacity of 33 equals the length of the fixed prefix, so the builder holds
                // the whole message without growing.
                throw new IllegalStateException(new StringBuilder(state.length() + 33).append("Unexpected state during dismiss: ").append(state).toString());
            }
        } else if (i == R.id.state_swipe_snooze) {
            AlarmActivity.LOGGER.d("In onTransitionCompleted, snoozing alarm");
            this.activity.setSwipeEnabled(false);
            // Mirrors the dismiss case with the roles of SNOOZED and DISMISSED swapped.
            if (this.activity.controller.getStatus() == AlarmState.SNOOZED) {
                this.activity.finishAfterSnooze();
            } else if (this.activity.controller.getStatus() == AlarmState.FIRING) {
                this.activity.controller.snooze();
            } else if (this.activity.controller.getStatus() == AlarmState.DISMISSED) {
                AlarmActivity.LOGGER.w("State DISMISSED during state_swipe_snooze");
            } else {
                String state = String.valueOf(this.activity.controller.getStatus());
                // This prefix is 32 characters long.
                throw new IllegalStateException(new StringBuilder(state.length() + 32).append("Unexpected state during snooze: ").append(state).toString());
            }
        } else if (i == R.id.state_snoozed || i == R.id.state_snoozing) {
            this.activity.setSnoozedMode(true);

            TextView textView = this.activity.titleView;
            OperativeAlarmController alarmController = this.activity.controller;
            // Decide what to announce for the new state.
            String accessibilityText = "";
            // Only SNOOZED and DISMISSED produce text; for any other status the empty string is
            // announced.
            switch (alarmController.getStatus()) {
                case SNOOZED -> {
                    int snoozeMinutes = alarmController.getSnoozeMinutes();
                    // The snooze length both selects the plural form and fills in the number, for
                    // example 10 minutes.
                    accessibilityText = alarmController.context.getResources().getQuantityString(2131755012, snoozeMinutes, Integer.valueOf(snoozeMinutes));
                }
                case DISMISSED -> accessibilityText = alarmController.context.getString(2131886456);
            }
            // Announce audible response.
            textView.announceForAccessibility(accessibilityText);
        }
    }

    @Override
    public final void d(int i, int i2) {
        AlarmActivity.LOGGER.d("In onTransitionStarted, endId: ".concat(String.valueOf(this.activity.getResources().getResourceEntryName(i2))));
        // When leaving state_firing, the firing drawable stops and any running animator is ended
        // and cleared before the icon changes.
        if (i == R.id.state_firing) {
            this.activity.firingDrawable.stop();
            Animator animator = this.activity.animator;
            if (animator != null) {
                animator.end();
                AlarmActivity.clearAnimator(this.activity);
            }
            // A swipe toward dismiss or snooze shows the matching drawable, which b then advances
            // with the progress.
            if (i2 == R.id.state_swipe_dismiss) {
                AlarmActivity alarmActivity = this.activity;
                alarmActivity.iconView.setImageDrawable(alarmActivity.dismissDrawable);
            }
            if (i2 == R.id.state_swipe_snooze) {
                AlarmActivity alarmActivity2 = this.activity;
                alarmActivity2.iconView.setImageDrawable(alarmActivity2.snoozeDrawable);
            }
        }
    }

    @Override
    public final void e(int i, float f) {
        // The texts are set only strictly between the ends of state_firing_overlay, for example at
        // 0.5; values of exactly 0 and 1 are ignored.
        if (i == R.id.state_firing_overlay && (f != 0.0f && f != 1.0f)) {
            AlarmActivity.LOGGER.d("onTransitionTrigger setting title text to %s and subtitle text to %s", this.activity.controller.getStatusText(), this.activity.controller.getSnoozeText());
            TextView textView = this.activity.titleView;
            OperativeAlarmController alarmController = this.activity.controller;
            CharSequence statusText = alarmController.getStatusText();
            textView.setText(statusText);

            this.activity.subtitleView.setText(this.activity.controller.getSnoozeText());
        }
    }
}
