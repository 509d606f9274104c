/*
 * Shows a timer length, read from the "timer_length" extra, as hours, minutes and seconds, and
 * lets the user either start it or go back and edit one field. onCreate must run first, because
 * onClick and onKeyDown use the length and start view it stores. Tapping a field sends that
 * field's index back to ChooseTimerLengthActivity and closes this screen. Tapping start, or
 * pressing the navigate-in key, creates the timer, records its length as a recent timer, and
 * closes.
 */
package com.google.android.deskclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.deskclock.recenttimers.UpdateRecentTimerTask;

import java.text.NumberFormat;

public final class SetTimerConfirmationActivity extends Activity implements View.OnClickListener {
    private static final NumberFormat HOUR_FORMATTER = NumberFormat.getNumberInstance();
    static {
        // Minutes and seconds are padded to two digits, so 5 becomes "05"; hours go through
        // String.valueOf and stay unpadded.
        HOUR_FORMATTER.setMinimumIntegerDigits(2);
    }

    private View mStartTimerView;

    private long mTimerLengthInMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // A missing extra gives 0, which is shown as 0, 00, 00.
        mTimerLengthInMillis = intent.getLongExtra("timer_length", 0);

        // Break the timer length into component hours, minutes & seconds.
        long extraMillis = mTimerLengthInMillis;
        // Example: 3,725,000 ms gives 1 hour, leaving 125,000; then 2 minutes, leaving 5,000; then
        // 5 seconds. Any leftover below one second is dropped from the display but kept in
        // mMillis.
        final int hours = (int) (extraMillis / DateUtils.HOUR_IN_MILLIS);
        extraMillis -= hours * DateUtils.HOUR_IN_MILLIS;
        final int minutes = (int) (extraMillis / DateUtils.MINUTE_IN_MILLIS);
        extraMillis -= minutes * DateUtils.MINUTE_IN_MILLIS;
        final int seconds = (int) (extraMillis / DateUtils.SECOND_IN_MILLIS);

        setContentView(R.layout.timer_confirmation);

        final TextView hourTextView = (TextView) findViewById(R.id.timer_hour);
        hourTextView.setText(String.valueOf(hours));
        hourTextView.setOnClickListener(this);

        final TextView minuteTextView = (TextView) findViewById(R.id.timer_minute);
        minuteTextView.setText(HOUR_FORMATTER.format(minutes));
        minuteTextView.setOnClickListener(this);

        final TextView secondTextView = (TextView) findViewById(R.id.timer_second);
        secondTextView.setText(HOUR_FORMATTER.format(seconds));
        secondTextView.setOnClickListener(this);

        mStartTimerView = findViewById(R.id.start_timer);
        mStartTimerView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int timerField;
        // Indices 0, 1 and 2 stand for hour, minute and second, and go out as "timer_field" so the
        // wheel opens on that field.
        switch (view.getId()) {
            case R.id.timer_hour:
                timerField = 0;
                break;
            case R.id.timer_minute:
                timerField = 1;
                break;
            case R.id.timer_second:
                timerField = 2;
                break;
            case R.id.start_timer:
                final long startTimeMillis = SystemClock.elapsedRealtime();
                TimerUtil.createTimer(this, null, startTimeMillis, mTimerLengthInMillis, false);
                new UpdateRecentTimerTask(this, mTimerLengthInMillis).execute();
                finish();
                return;
            default:
                throw new IllegalArgumentException("Unexpected click on view: " + view.getId());
        }

        // Return back to the wheel to edit a field.
        final Intent editTimerLengthIntent = new Intent(this, ChooseTimerLengthActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("timer_field", timerField);
        // CLEAR_TOP together with SINGLE_TOP reuses a wheel activity already in the task instead
        // of stacking a new copy on top.
        startActivity(editTimerLengthIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent keyEvent) {
        // This tests the event's own key code, not the keyCode parameter, and routes navigate-in
        // through the start view's click path.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_IN) {
            mStartTimerView.callOnClick();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
