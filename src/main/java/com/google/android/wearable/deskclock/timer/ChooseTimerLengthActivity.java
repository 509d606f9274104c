/*
 * Lets the user pick a timer length with three wrapping pickers and then starts the timer.
 * onCreate takes the starting length from the timer_length extra, or from the default-length
 * preference when the extra is missing or negative. It splits that length into hours, minutes and
 * seconds and scrolls each picker to match. The layout reports the chosen values back through
 * onTimerLengthChosen, which sets and starts the timer.
 */
package com.google.android.wearable.deskclock.timer;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.google.android.deskclock.R;

import unnamed.AlarmRepository;
import unnamed.AlarmController;
import unnamed.AlarmControllerFactory;
import unnamed.TimerStartTask;
import unnamed.HourPickerAdapter;
import unnamed.MinutePickerAdapter;
import unnamed.SecondPickerAdapter;
import unnamed.TimerLengthListener;
import unnamed.AlarmUtils;
import unnamed.BaseWearActivity;

/**
 * Activity for choosing a length of time via a number picker.
 */
public class ChooseTimerLengthActivity extends BaseWearActivity implements TimerLengthListener {

    private AlarmRepository timerManager;
    private AlarmController alarmController;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        alarmController = AlarmControllerFactory.get(this);
        timerManager = AlarmRepository.PROVIDER.get(this);
        Intent intent = getIntent();

        // -1 marks a missing extra; any negative value falls back to the stored default, which is
        // itself 0 when unset.
        long lastTimerLength = intent.getLongExtra("timer_length", -1);
        if (lastTimerLength < 0) {
            lastTimerLength = PreferenceManager.getDefaultSharedPreferences(this)
                    .getLong("pref_default_timer_length_ms", 0);
        }
        setContentView(R.layout.timer_length_picker);
        TimerLengthPickerLayout layout =
                (TimerLengthPickerLayout) findViewById(R.id.timer_length_picker);
        layout.listener = this;
        // Splits milliseconds by repeated subtraction: 5,430,000 ms gives 1 hour with 1,830,000
        // left, then 30 minutes with 30,000 left, then 30 seconds; anything under a second is
        // dropped.
        final int totalHours = (int) (lastTimerLength / 3600000L);
        long rest = lastTimerLength - totalHours * 3600000L;
        final int minutes = (int) (rest / 60000L);
        rest -= minutes * 60000L;
        final int seconds = (int) (rest / 1000L);

        // Start each wrapping picker near the middle of its range, on the matching value.
        int hourPosition = totalHours
                + (1073741823 - 1073741823 % HourPickerAdapter.VALUES.length);
        // 1073741823 minus its remainder by a list length is the largest multiple of that length
        // not above it, so adding a value lands on a position whose index modulo the length equals
        // that value. With a 60-entry list the base is 1073741820, and 5 minutes gives 1073741825.
        // Minutes and seconds are reduced modulo the length first; hourPosition adds hours
        // unreduced.
        int minutePosition = 1073741823 - 1073741823 % MinutePickerAdapter.VALUES.length
                + minutes % MinutePickerAdapter.VALUES.length;
        int secondPosition = seconds % SecondPickerAdapter.VALUES.length
                + (1073741823 - 1073741823 % SecondPickerAdapter.VALUES.length);
        layout.hourPicker.b(hourPosition);
        layout.minutePicker.b(minutePosition);
        layout.secondPicker.b(secondPosition);
        layout.selectPicker(1, false);
    }

    @Override
    protected void onStart() {
        super.onStart();

        timerManager.onActivityStarted();

        Intent intent = getIntent();
        if (intent.getBooleanExtra("from_timer_gateway_activity", false)) {
            // Launched from the timer gateway activity
            alarmController.onChooseTimerLengthFromGateway();
        }
    }

    @Override
    public final void onTimerLengthChosen(int hours, int minutes, int seconds) {
        // The long literals widen each product to long before multiplying, so large hour counts
        // cannot overflow int; 1 h 30 min 30 s gives 5,430,000 ms.
        long totalTimerLength =
                hours * 60L * 60L * 1000L +
                minutes * 60L * 1000L +
                seconds * 1000L;

        long time = SystemClock.elapsedRealtime();

        // The timer setting and the start task get the same total length.
        AlarmUtils.setTimer(ChooseTimerLengthActivity.this, null, time, totalTimerLength,
                false);
        new TimerStartTask(ChooseTimerLengthActivity.this, totalTimerLength).execute();
    }
}
