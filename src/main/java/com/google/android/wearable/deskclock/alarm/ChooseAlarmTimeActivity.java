/*
 * Hosts the alarm time picker in one of two modes, chosen by whether the launching intent carries
 * a valid alarm_hour. With a time, as EditAlarmActivity sends, the picker starts on that time and
 * onTimeSet returns the chosen hour and minute as a RESULT_OK result. Without one, it starts on
 * the current time and embeds the SetAlarmLayout confirmation view in the picker. In that mode it
 * forwards user interaction, receiver registration and activity results to the confirmation view,
 * and onTimeSet opens SetAlarmConfirmationActivity instead.
 */
package com.google.android.wearable.deskclock.alarm;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.deskclock.R;

import java.util.Calendar;

import unnamed.AlarmController;
import unnamed.AlarmControllerFactory;
import unnamed.AlarmRepository;
import unnamed.AlarmSettings;
import unnamed.AlarmUtils;
import unnamed.BaseWearActivity;
import unnamed.ConfirmationResultListener;
import unnamed.MinuteAdapter;
import unnamed.NullChecks;
import unnamed.TimeSetListener;

public class ChooseAlarmTimeActivity extends BaseWearActivity implements TimeSetListener {

    /**
     * Re-reads the intent on each call. -1 marks a missing extra, so only hours 0 through 23 count
     * as a given time.
     */
    private final boolean hasAlarmTime() {
        // Whether the caller passed a valid hour of day.
        int intExtra = getIntent().getIntExtra("alarm_hour", -1);
        return intExtra >= 0 && intExtra < 24;
    }

    public AlarmTimePickerLayout timePickerLayout;
    public AlarmSettings alarmSettings;
    private AlarmController alarmController;
    private AlarmRepository alarmRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AlarmUtils.initActivity(this);

        super.onCreate(savedInstanceState);

        alarmController = AlarmControllerFactory.get(this);
        alarmRepository = AlarmRepository.PROVIDER.get(this);
        boolean isCurrentTime;
        int hour;
        int minute;

        if (hasAlarmTime()) {
            // If an alarm hour and minute is present don't set the current time.
            isCurrentTime = false;

            // Extract the new hour and minutes of the alarm.
            Bundle values = getIntent().getExtras();
            // These defaults apply only when a key is missing. hasAlarmTime already proved
            // alarm_hour holds 0 to 23, so 8 is never used here, while a missing alarm_minute
            // gives 0.
            hour = values.getInt("alarm_hour", 8);
            minute = values.getInt("alarm_minute", 0);
        } else {
            // If no alarm time was provided, default to the current time.
            isCurrentTime = true;

            Calendar now = Calendar.getInstance();
            hour = now.get(Calendar.HOUR_OF_DAY);
            minute = now.get(Calendar.MINUTE);
        }

        // Layout the main picker view.
        setContentView(R.layout.alarm_time_picker);

        // Two references to the same view; the confirmation block below uses the local name.
        AlarmTimePickerLayout alarmTimePickerLayout =
                timePickerLayout = (AlarmTimePickerLayout) findViewById(R.id.alarm_time_picker);

        // Initialize the alarm time picker
        timePickerLayout.alarmSettings = (AlarmSettings) NullChecks.checkNotNull(alarmSettings);
        // Shows the forward arrow only when defaulting to the current time, and in that case the
        // block below resets it to the done icon.
        timePickerLayout.showForwardArrow(isCurrentTime);
        timePickerLayout.timeSetListener = this;

        // Start hour and minute in the middle of the endless lists, on the given time.
        timePickerLayout.hourPosition = Integer.MAX_VALUE / 2
                - (Integer.MAX_VALUE / 2) % timePickerLayout.hourAdapter.hours.length + hour;
        // Both positions start from Integer.MAX_VALUE / 2 (1073741823) rounded down to a multiple
        // of the list length, so the user can scroll far either way. With a 24-entry list the
        // remainder is 15, giving 1073741808 plus the value, and position % 24 equals that value.
        // The hour above is added unreduced, so with a shorter hour table its index wraps and
        // hourValue restores the afternoon through the meridiem offset. The minute here is reduced
        // first.
        timePickerLayout.minutePosition = Integer.MAX_VALUE / 2
                - (Integer.MAX_VALUE / 2) % MinuteAdapter.MINUTES.length
                + minute % MinuteAdapter.MINUTES.length;
        timePickerLayout.hourPicker.b(timePickerLayout.hourPosition);
        timePickerLayout.minutePicker.b(timePickerLayout.minutePosition);

        // Initialize meridiem if necessary.
        if (timePickerLayout.timePattern.hasMeridiem()) {
            // Hours 0 to 11 select position 0 and 12 to 23 select position 1, matching the +12
            // offset in hourValue.
            boolean am = hour < 12;
            timePickerLayout.meridiemPosition = am ? 0 : 1;
            timePickerLayout.meridiemPicker.b(timePickerLayout.meridiemPosition);
        }

        // Refresh the confirmation time from the current selection
        timePickerLayout.updateConfirmation();

        // Without a given time, show the confirmation view inside the picker.
        if (!hasAlarmTime()) {
            // Initialize the confirmation frame.
            final ConfirmationResultListener cr = new ConfirmationResultListener(this);
            // Replaces the done button with the confirmation view, placed after the pickers.
            // showingConfirmation is set only afterwards, so the updateConfirmation that follows
            // pushes the starting time into it.
            alarmTimePickerLayout.removeView(alarmTimePickerLayout.doneButton);
            alarmTimePickerLayout.showForwardArrow(false);
            alarmTimePickerLayout.addView(alarmTimePickerLayout.setAlarmLayout);
            alarmTimePickerLayout.setAlarmLayout.setUp(cr, alarmTimePickerLayout.alarmSettings);
            alarmTimePickerLayout.showingConfirmation = true;
            alarmTimePickerLayout.updateConfirmation();
        }
    }

    @Override
    public final void onTimeSet(int hour, int minute) {
        // The mode is decided again from the launching intent, matching the choice made in
        // onCreate.
        if (hasAlarmTime()) {
            // Return the selected time to the calling activity.
            Intent data = new Intent().putExtra("alarm_hour", hour).putExtra("alarm_minute", minute);
            // -1 is Activity.RESULT_OK, which EditAlarmActivity requires before it reads these
            // extras.
            setResult(-1, data);
            finish();
        } else {
            // After selecting the time (and defaulting to the present time) show the confirmation.
            Intent intent = new Intent(this, SetAlarmConfirmationActivity.class)
                    .putExtra("alarm_hour", hour)
                    .putExtra("alarm_minute", minute);
            startActivity(intent);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // Pass the interaction on while the confirmation view is shown.
        if (timePickerLayout.showingConfirmation) {
            timePickerLayout.setAlarmLayout.confirmationAdapter.onUserInteraction();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listen for the create-alarm broadcast while the confirmation view is shown.
        if (timePickerLayout.showingConfirmation) {
            timePickerLayout.setAlarmLayout.registerAlarmReceiver();
        }

        // Refreshed on every start, in both modes.
        alarmRepository.refresh();

        // Only when opened from the alarm gateway activity.
        Intent intent = getIntent();
        if (intent.getBooleanExtra("from_alarm_gateway_activity", false)) {
            alarmController.onGatewayLaunch();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The done button is made clickable again only when doneButtonDisabled is set; the flag
        // itself is not cleared here.
        if (timePickerLayout.doneButtonDisabled) {
            timePickerLayout.doneButton.setClickable(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Mirrors onStart, so the create-alarm receiver is registered only while the activity is
        // started.
        if (timePickerLayout.showingConfirmation) {
            timePickerLayout.setAlarmLayout.unregisterAlarmReceiver();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not passed on; handleResult looks only at the request code and data. In
        // picker-only mode results are dropped.
        if (timePickerLayout.showingConfirmation) {
            // Let the confirmation view handle the result.
            timePickerLayout.setAlarmLayout.handleResult(requestCode, data);
        }
    }
}
