package com.android.deskclock.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.deskclock.R;

import java.io.Serializable;
import java.util.Arrays;

import unnamed.InjectableConstraintLayout;
import unnamed.NumberFormatter;
import unnamed.TimerListener;

/**
 * The keypad that sets up a new timer: up to six digits typed as hhmmss, shown as they are typed.
 * The start listener gets the entered length (TimerListener.onTick), the cancel listener is told
 * when setup is left without a timer (TimerListener.onFinish).
 */
public final class TimerSetupView extends InjectableConstraintLayout {

    private static final int[] DIGIT_IDS = {
            R.id.timer_setup_digit_0, R.id.timer_setup_digit_1, R.id.timer_setup_digit_2,
            R.id.timer_setup_digit_3, R.id.timer_setup_digit_4, R.id.timer_setup_digit_5,
            R.id.timer_setup_digit_6, R.id.timer_setup_digit_7, R.id.timer_setup_digit_8,
            R.id.timer_setup_digit_9};

    /** Digits typed so far, the latest at index 0: typing 1, 3, 0 gives {0, 3, 1, 0, 0, 0}. */
    private final int[] input = new int[6];
    /** Index of the latest typed digit, -1 when nothing is typed. */
    private int inputPointer = -1;

    public NumberFormatter numberFormatter;
    public TextView[] digitViews;
    public TextView doubleZeroView;
    public TimerListener startListener;
    public TimerListener cancelListener;
    private TextView timeView;
    private View deleteView;

    public TimerSetupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The digit a keypad button types, from its id; -1 for a view that is no digit button. */
    public static int digitForId(int id) {
        for (int digit = 0; digit < DIGIT_IDS.length; digit++) {
            if (DIGIT_IDS[digit] == id) {
                return digit;
            }
        }
        return -1;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timeView = findViewById(R.id.timer_setup_time);
        deleteView = findViewById(R.id.timer_setup_delete);
        doubleZeroView = findViewById(R.id.timer_setup_digit_00);
        digitViews = new TextView[DIGIT_IDS.length];
        for (int digit = 0; digit < DIGIT_IDS.length; digit++) {
            digitViews[digit] = findViewById(DIGIT_IDS[digit]);
            final int typed = digit;
            digitViews[digit].setOnClickListener(v -> append(typed));
        }
        doubleZeroView.setOnClickListener(v -> {
            append(0);
            append(0);
        });
        deleteView.setOnClickListener(v -> delete());
        updateDisplay();
    }

    /** Digits and delete/backspace from a keyboard act as the keypad's buttons. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return append(keyCode - KeyEvent.KEYCODE_0);
        }
        if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            return append(keyCode - KeyEvent.KEYCODE_NUMPAD_0);
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            return delete();
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER && hasInput() && startListener != null) {
            startListener.onTick(getEnteredTime());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Types a digit; a leading zero or a seventh digit is ignored. */
    private boolean append(int digit) {
        if ((inputPointer == -1 && digit == 0) || inputPointer == input.length - 1) {
            return false;
        }
        System.arraycopy(input, 0, input, 1, inputPointer + 1);
        input[0] = digit;
        inputPointer++;
        updateDisplay();
        updateActions();
        return true;
    }

    /** Removes the latest typed digit. */
    private boolean delete() {
        if (inputPointer < 0) {
            return false;
        }
        System.arraycopy(input, 1, input, 0, inputPointer);
        input[inputPointer] = 0;
        inputPointer--;
        updateDisplay();
        updateActions();
        return true;
    }

    public boolean hasInput() {
        return inputPointer != -1;
    }

    /** The entered length in milliseconds: digits hhmmss, each part may exceed 59 as typed. */
    public long getEnteredTime() {
        final long hours = input[5] * 10L + input[4];
        final long minutes = input[3] * 10L + input[2];
        final long seconds = input[1] * 10L + input[0];
        return ((hours * 60L + minutes) * 60L + seconds) * 1000L;
    }

    /** Clears the typed digits. */
    public void reset() {
        if (inputPointer != -1) {
            Arrays.fill(input, 0);
            inputPointer = -1;
            updateDisplay();
        }
        updateActions();
    }

    /** Delete (and the double zero) work only on typed input. */
    public void updateActions() {
        final boolean enabled = hasInput();
        if (deleteView != null) {
            deleteView.setEnabled(enabled);
        }
        if (doubleZeroView != null) {
            doubleZeroView.setEnabled(enabled);
        }
    }

    /** Shows the typed digits as "hh h mm m ss s". */
    public void updateDisplay() {
        if (timeView == null) {
            return;
        }
        final String text = getContext().getString(R.string.timer_setup_time_format,
                format(input[5] * 10 + input[4]), format(input[3] * 10 + input[2]),
                format(input[1] * 10 + input[0]));
        timeView.setText(text);
        timeView.setActivated(hasInput());
    }

    private String format(int value) {
        return numberFormatter != null ? numberFormatter.format(value, 2) : String.format("%02d", value);
    }

    /** The typed digits, for saved instance state. */
    public Serializable getState() {
        return Arrays.copyOf(input, input.length);
    }

    /** Restores digits saved by getState; null or another value leaves the keypad empty. */
    public void setState(Serializable state) {
        Arrays.fill(input, 0);
        inputPointer = -1;
        if (state instanceof int[] && ((int[]) state).length == input.length) {
            final int[] saved = (int[]) state;
            System.arraycopy(saved, 0, input, 0, input.length);
            for (int i = input.length - 1; i >= 0; i--) {
                if (input[i] != 0) {
                    inputPointer = i;
                    break;
                }
            }
        }
        updateDisplay();
        updateActions();
    }
}
