package com.google.android.deskclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;

public class ChooseAlarmTimeActivity extends Activity
        implements AlarmTimePickerLayout.AlarmTimeSelectionListener {

    private AlarmTimePickerLayout mAlarmTimePicker;

    /**
     * An hour extra in 0..23 marks a launch from the edit flow. An absent extra (-1) or an
     * out-of-range one means a new alarm.
     */
    private boolean fromEditAlarms() {
        int paramHour = getIntent().getIntExtra("alarm_hour", -1);
        return paramHour >= 0 && paramHour < 24;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prepare the time and whether to skip the confirmation step upon completion.
        final int defaultHour;
        final int defaultMinute;
        final boolean autoAdvanceOnDone;

        if (fromEditAlarms()) {
            // Fill in the previous time when changing this existing alarm.
            Bundle b = getIntent().getExtras();
            // The hour fallback is never used, because fromEditAlarms already required a valid
            // hour; a missing minute becomes 0.
            defaultHour = b.getInt("alarm_hour", 8);
            defaultMinute = b.getInt("alarm_minute", 0);
            autoAdvanceOnDone = false;
        } else {
            // Starting from the current time when creating a new alarm.
            Calendar c = Calendar.getInstance();
            defaultHour = c.get(Calendar.HOUR_OF_DAY);
            defaultMinute = c.get(Calendar.MINUTE);
            autoAdvanceOnDone = true;
        }

        // Setup the UI
        setContentView(R.layout.alarm_time_picker);
        mAlarmTimePicker = (AlarmTimePickerLayout) findViewById(R.id.alarm_time_picker);
        mAlarmTimePicker.setAutoAdvanceOnDone(autoAdvanceOnDone);
        mAlarmTimePicker.setCallback(this);
        mAlarmTimePicker.setAlarmTime(defaultHour, defaultMinute);
    }

    @Override
    public void onAlarmTimeSelected(int hour, int minute) {
        // If this was prompted by the Edit Alarms activity, then make a result to send back.
        if (fromEditAlarms()) {
            // The result reuses the same extra keys as the request, so the caller reads it back
            // the same way it sent it.
            final Intent newTime = new Intent()
                    .putExtra("alarm_hour", hour)
                    .putExtra("alarm_minute", minute);
            setResult(RESULT_OK, newTime);
            // Returns to the caller, while the new-alarm path keeps this activity on the back
            // stack.
            finish();
        } else {
            // Go to the next activity where the user can confirm.
            final Intent confirmation = new Intent(this, SetAlarmConfirmationActivity.class)
                    .putExtra("alarm_hour", hour)
                    .putExtra("alarm_minute", minute);
            startActivity(confirmation);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAlarmTimePicker.onResume();
    }
}
