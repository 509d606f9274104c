/*
 * Row view for one timer: bindTimer splits the remaining time into hours, minutes and seconds for
 * the text, updates the label, blinks the circle or the time text, and reconfigures the action
 * button and time text when the timer's state changes. onFinishInflate must run before bindTimer,
 * because it looks up the child views and creates the TimeDisplay that bindTimer writes to. The
 * last bound state is cached so the per-state setup runs only on a change.
 */
package com.android.deskclock.timer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.deskclock.R;

import unnamed.TimerUtils;
import unnamed.TimerState;
import unnamed.Timer2;
import unnamed.ThemeColors;
import unnamed.ClickAccessibilityAction;
import unnamed.ClockUtils;
import unnamed.TimeDisplay;
import unnamed.jt;

/**
 * Custom view that displays a digital readout of the time start in a timer, controls to start,
 * pause, and reset the timer, and a circle graph indicating timer progress.
 */
public class TimerItem extends ConstraintLayout {

    private TextView labelView;
    private TextView timeText;
    private Button actionButton;
    private TimerCircleView circleView;
    private TimeDisplay timeDisplay;

    /**
     * Null until the first bind, so the first bindTimer always applies the per-state setup.
     */
    private TimerState state;

    public TimerItem(Context context) {
        this(context, null);
    }

    public TimerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bindTimer(Timer2 timer) {
        long remainingTime = timer.getRemainingTime();
        final boolean negative;
        // A negative remaining time is turned into its magnitude, and the sign travels separately
        // as the negative flag.
        if (remainingTime < 0) {
            remainingTime = -remainingTime;
            negative = true;
        } else {
            negative = false;
        }
        int hours = (int) (remainingTime / 3600000L);
        int remainder = (int) (remainingTime % 3600000L);
        int minutes = remainder / 60000;
        remainder = remainder % 60000;
        int seconds = remainder / 1000;
        final int millis = remainder % 1000;
        // A time that is still counting down is rounded up to the next whole second.
        if (!negative && millis != 0 && ++seconds == 60) {
            seconds = 0;
            if (++minutes == 60) {
                minutes = 0;
                hours++;
            }
        }
        final TextView displayView = timeDisplay.textView;
        final Context displayContext = displayView.getContext();
        displayView.setText(ClockUtils.formatTimerTime(displayContext, negative, hours, minutes, seconds));
        displayView.setContentDescription(
                TimerUtils.getTimeDescription(displayContext, remainingTime, true));

        final String label = timer.label;
        // Text and description are rewritten only when the label differs from what is shown; an
        // empty or null label gets the no-label description.
        if (!TextUtils.equals(label, labelView.getText())) {
            labelView.setText(label);

            final Context c = getContext();
            labelView.setContentDescription(TextUtils.isEmpty(label)
                    ? c.getString(R.string.no_label_description)
                    : c.getString(R.string.label_description) + " " + label);
        }

        // Position within the current second; values below 500 mark the first half, which drives
        // both blinks. A blink advances only as often as bindTimer is called.
        final long blinkRate = SystemClock.elapsedRealtime() % 1000;
        if (circleView != null) {
            // Expired or missed timers hide the circle for the first half of each second.
            final boolean blink = (timer.isExpired() || timer.isMissed()) && blinkRate < 500;
            circleView.setVisibility(true == blink ? INVISIBLE : VISIBLE);
            if (!blink) {
                // A reference comparison: the circle gets the timer and a redraw only when a
                // different object is bound, and while that timer runs TimerCircleView keeps
                // redrawing itself.
                if (circleView.timerState != timer) {
                    circleView.timerState = timer;
                    circleView.postInvalidateOnAnimation();
                }
            }
        }

        // Paused timers blink the time text on the same half-second rhythm, but it stays visible
        // while pressed.
        if (timer.isPaused() && blinkRate < 500 && !timeText.isPressed()) {
            timeText.setAlpha(0f);
        } else {
            timeText.setAlpha(1f);
        }

        final TimerState timerState = timer.state;
        if (timerState != state) {
            state = timerState;

            final Context context = getContext();
            // The branches follow TimerState ordinal positions, so reordering its constants
            // changes which branch runs.
            switch (state.ordinal()) {
                case 0: {
                    final String text = context.getString(R.string.timer_pause);
                    actionButton.setText(R.string.timer_set_button);
                    actionButton.setContentDescription(text);
                    timeText.setClickable(true);
                    timeText.setActivated(false);
                    timeText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
                    jt.K(timeText,
                            new ClickAccessibilityAction(context.getString(R.string.timer_plus_one), false));
                } break;

                // Same button text and description as ordinal 0, but the time text becomes
                // unclickable, activated and not important for accessibility.
                case 2:
                case 4: {
                    final String text = context.getString(R.string.timer_pause);
                    actionButton.setText(R.string.timer_set_button);
                    actionButton.setContentDescription(text);
                    timeText.setClickable(false);
                    timeText.setActivated(true);
                    timeText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                } break;

                // Switches the button to reset with no content description; the time text is
                // clickable again, not activated and gets its own accessibility action.
                case 1:
                case 3: {
                    actionButton.setText(R.string.timer_reset_button);
                    actionButton.setContentDescription(null);
                    timeText.setClickable(true);
                    timeText.setActivated(false);
                    timeText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
                    jt.K(timeText,
                            new ClickAccessibilityAction(
                                    context.getString(R.string.timer_minus_one), true));
                }
            }
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        labelView = findViewById(R.id.timer_label);
        labelView.setContentDescription(getContext().getString(R.string.no_label_description));
        actionButton = findViewById(R.id.timer_action);
        circleView = findViewById(R.id.timer_time_circle);
        timeText = findViewById(R.id.timer_time_text);
        timeDisplay = new TimeDisplay(timeText);

        final Context context = timeText.getContext();
        int activeColor = ThemeColors.resolveAttrColor(context, R.attr.colorControlNormal);
        int regColor = ThemeColors.resolveAttrColor(context, android.R.attr.textColorPrimary);
        // The first state set matches only when the text is neither activated nor pressed and uses
        // colorControlNormal; every other state falls through to the empty set and
        // textColorPrimary.
        timeText.setTextColor(new ColorStateList(
                new int[][] { new int[]{ -android.R.attr.state_activated, -android.R.attr.state_pressed }, new int[]{} },
                new int[] { activeColor,  regColor }
        ));
    }
}
