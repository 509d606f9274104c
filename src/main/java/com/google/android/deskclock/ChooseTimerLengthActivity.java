/*
 * Lets the user choose a timer length, then opens SetTimerConfirmationActivity with that length in
 * milliseconds. The starting length comes from the "timer_length" extra, then from the
 * default-length preference, then 0. The "timer_field" extra picks the field the picker starts on,
 * both at creation and when a new intent reaches this running instance.
 */
package com.google.android.deskclock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class ChooseTimerLengthActivity extends Activity
        implements TimerLengthPickerLayout.TimerLengthSelectionListener {
    private TimerLengthPickerLayout mTimerLengthPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long timerLengthInMillis = getIntent().getLongExtra("timer_length", -1);

        // -1 marks a missing extra; any negative value also falls back to the preference.
        if (timerLengthInMillis < 0) {
            // Get the default length if not communicated via intent extra.
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // If no default has been saved, the picker starts at zero.
            timerLengthInMillis = prefs.getLong("pref_default_timer_length_ms", 0);
        }

        // Setup the UI.
        setContentView(R.layout.timer_length_picker);
        mTimerLengthPicker = (TimerLengthPickerLayout) findViewById(R.id.timer_length_picker);
        mTimerLengthPicker.setCallback(this);
        mTimerLengthPicker.setTimerLength(timerLengthInMillis);

        final int initialField =
                getIntent().getIntExtra("timer_field", 1);
        // Field 1 is used when the intent carries no "timer_field" extra.
        mTimerLengthPicker.setTimerField(initialField, false);
    }

    @Override
    public void onTimerLengthSelected(int hour, int minute, int second) {
        // The long literals make the arithmetic run in long, so large hour counts cannot overflow
        // int. For example, 1 h 2 min 3 s gives 3,600,000 + 120,000 + 3,000 = 3,723,000 ms.
        final long timerLengthInMilliseconds = hour * 3600000L +
                minute * 60000L + second * 1000L;

        // Go to the next activity where the user can confirm the new timer.
        Intent confirmTimerIntent = new Intent(this, SetTimerConfirmationActivity.class)
                .putExtra("timer_length", timerLengthInMilliseconds);
        startActivity(confirmTimerIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        final int initialField =
                intent.getIntExtra("timer_field", 1);
        // Only the field is reset here; the length already shown in the picker stays as it was.
        mTimerLengthPicker.setTimerField(initialField, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTimerLengthPicker.onResume();
    }
}
