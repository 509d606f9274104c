/*
 * Shows one alarm's settings and lets the user change its time, repeat days, sound and vibration,
 * or remove it. The alarm is built from the launching intent and displayed by showAlarm. Each
 * change is saved through SaveAlarmTask, which receives both the old and the new record. Sound and
 * vibrate toggle in place, while time and days open ChooseAlarmTimeActivity and
 * ChooseRepeatingDaysActivity for a result. Removal is delegated to AlarmManagerService, whose
 * completion broadcast reaches removeAlarmReceiver only between onStart and onStop. The Wear API
 * client is connected over the same span, so onActivityResult can delete the data items of a
 * rescheduled alarm.
 */
package com.google.android.wearable.deskclock.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.deskclock.R;

import unnamed.AlarmBuilder;
import unnamed.AlarmDatabase;
import unnamed.AlarmNotifier;
import unnamed.AlarmRecord;
import unnamed.AlarmSettings;
import unnamed.AlarmUtils;
import unnamed.ApiClient;
import unnamed.ApiClientBuilder;
import unnamed.BaseAlarmActivity;
import unnamed.LocalBroadcasts;
import unnamed.RemoveAlarmReceiver;
import unnamed.SaveAlarmCallback;
import unnamed.SaveAlarmTask;
import unnamed.WearApis;

public class EditAlarmActivity extends BaseAlarmActivity implements View.OnClickListener {

    /**
     * Request codes matched in onActivityResult; any other code makes it throw.
     */
    private static final int REQUEST_EDIT_TIME = 1;
    private static final int REQUEST_EDIT_DAYS = 2;

    /**
     * Must be set before inflateLayout runs, since it is dereferenced there to hide unsupported
     * controls.
     */
    public AlarmSettings settings;
    public AlarmDatabase alarmDatabase;
    /**
     * The record currently shown. showAlarm replaces it, and saveAlarm passes it as the old
     * version next to the updated one.
     */
    public AlarmRecord alarm;
    private ApiClient apiClient;
    private BroadcastReceiver removeAlarmReceiver;
    private TextView alarmTimeText;
    private TextView repeatText;
    private TextView soundText;
    private TextView vibrateText;
    private View editTimeAction;
    private View editDaysAction;
    private View editSoundAction;
    private View editVibrateAction;
    private View removeAction;

    /**
     * Created in the constructor, so onStart and onStop always register and unregister the same
     * receiver instance.
     */
    public EditAlarmActivity() {
        removeAlarmReceiver = new RemoveAlarmReceiver(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AlarmUtils.initActivity(this);

        super.onCreate(savedInstanceState);

        apiClient = new ApiClientBuilder(this).addApi(WearApis.API).build();
    }

    @Override
    public final void inflateLayout() {
        // Round screens get a separate circular layout, and both layouts must define every id
        // looked up below.
        int layout = isRoundScreen() ?
                R.layout.edit_alarm_activity_circular : R.layout.edit_alarm_activity;
        setContentView(layout);

        alarmTimeText = (TextView) findViewById(R.id.alarm_value);
        repeatText = (TextView) findViewById(R.id.recurring_value);
        soundText = (TextView) findViewById(R.id.sound_value);
        vibrateText = (TextView) findViewById(R.id.vibrate_value);
        editTimeAction = findViewById(R.id.action_edit_time);
        editDaysAction = findViewById(R.id.action_edit_days);
        editSoundAction = findViewById(R.id.action_edit_sound);
        editVibrateAction = findViewById(R.id.action_edit_vibrate);
        removeAction = findViewById(R.id.action_remove);

        // Built from the launching intent's extras. showAlarm must run before any click, because
        // onClick reads the alarm field.
        AlarmRecord alarm = new AlarmBuilder(getIntent()).build();
        showAlarm(alarm);

        // Setup listeners for all the user actions
        editTimeAction.setOnClickListener(this);
        editDaysAction.setOnClickListener(this);
        editSoundAction.setOnClickListener(this);
        editVibrateAction.setOnClickListener(this);
        removeAction.setOnClickListener(this);

        // Hide the controls that the alarm settings don't support.
        if (!settings.soundSupported) {
            // 8 is View.GONE, so the hidden control also takes no space; the same holds for
            // vibrate below.
            editSoundAction.setVisibility(8);
        }

        if (!settings.vibrateSupported) {
            editVibrateAction.setVisibility(8);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reactivate now that the user has returned from an edit action
        if (editTimeAction != null) {
            editTimeAction.setClickable(true);
        }

        if (editDaysAction != null) {
            editDaysAction.setClickable(true);
        }

        if (editSoundAction != null) {
            editSoundAction.setClickable(true);
        }

        if (editVibrateAction != null) {
            editVibrateAction.setClickable(true);
        }

        if (removeAction != null) {
            removeAction.setClickable(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connect the API client and listen for the remove-alarm broadcast.
        apiClient.connect();
        // Registered only between onStart and onStop, so a removal that finishes while the
        // activity is stopped is not seen here.
        IntentFilter intentFilter = new IntentFilter("com.google.android.deskclock" + ".ACTION_REMOVE_ALARM_DONE");
        LocalBroadcasts.getInstance(this).register(removeAlarmReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        // Teardown runs before super.onStop, the reverse of onStart's order.
        apiClient.disconnect();

        LocalBroadcasts.getInstance(this).unregister(removeAlarmReceiver);

        super.onStop();
    }

    @Override
    public void onClick(View view) {
        AlarmRecord updated = null;

        // Sound and vibrate apply immediately and never disable the view, so they can be tapped
        // repeatedly. Each tap saves a record built from the current alarm.
        if (view == editSoundAction) {

            boolean sound = isSoundOff();

            boolean checked = !sound;

            // Only take action if the sound value was changed.
            if (checked == isSoundOff()) {
                return;
            }

            // Switch to the silent ringtone, or back to the default alarm sound.
            Uri ringtone = checked ? AlarmUtils.silentRingtone() : RingtoneManager.getDefaultUri(4);

            AlarmBuilder alarmBuilder = new AlarmBuilder(alarm);
            alarmBuilder.ringtone = ringtone;
            updated = alarmBuilder.build();

            saveAlarm(updated);
            return;
        }

        if (view == editVibrateAction) {
            boolean checked = !alarm.vibrate;

            // Only take action if the vibrate value was changed.
            if (checked == alarm.vibrate) {
                return;
            }

            AlarmBuilder alarmBuilder = new AlarmBuilder(alarm);
            alarmBuilder.vibrate = checked;
            updated = alarmBuilder.build();

            saveAlarm(updated);
            return;
        }

        // Prevent concurrently performing more than one action from this screen.
        view.setClickable(false);

        if (view == editTimeAction) {
            // Passing the current time as extras also puts ChooseAlarmTimeActivity into its
            // return-a-result mode.
            startActivityForResult(new Intent(this, ChooseAlarmTimeActivity.class)
                    .putExtra("alarm_hour", alarm.hour)
                    .putExtra("alarm_minute", alarm.minute), REQUEST_EDIT_TIME);

        } else if (view == editDaysAction) {
            // Days travel as the raw bits value and come back under the same key.
            startActivityForResult(new Intent(this, ChooseRepeatingDaysActivity.class)
                    .putExtra("days_of_week", alarm.daysOfWeek.bits), REQUEST_EDIT_DAYS);

        } else if (view == removeAction) {
            // The remove action stays unclickable until onResume. Completion is reported through
            // the ACTION_REMOVE_ALARM_DONE broadcast registered in onStart.
            Uri alarmUri = alarm.uri;

            // Ask the service to remove the alarm.
            Context localContext = this;
            Intent localIntent = new Intent(localContext, AlarmManagerService.class);
            localIntent.setAction("com.google.android.deskclock" + ".remove_alarm");
            localIntent = localIntent.putExtra("alarm_uri", alarmUri);
            startService(localIntent);
        }
    }

    /**
     * A cancelled result (resultCode 0, Activity.RESULT_CANCELED) or one without data leaves the
     * alarm as is. Otherwise each edit returns early when its value did not change, and any other
     * request code throws.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Did the user cancel the action? Leave everything unchanged.
        if (resultCode == 0 || data == null) {
            return;
        }

        // Did the result come from an alarm time or days edit action?
        if (requestCode == REQUEST_EDIT_TIME || requestCode == REQUEST_EDIT_DAYS) {

            AlarmBuilder alarmBuilder = new AlarmBuilder(alarm);

            if (requestCode == REQUEST_EDIT_TIME) {
                // Missing extras fall back to the current values, which the equality check below
                // then treats as no change.
                int hour = data.getIntExtra("alarm_hour", alarm.hour);
                int minutes = data.getIntExtra("alarm_minute", alarm.minute);

                // Ignore the user action when the time has not changed.
                if (hour == alarm.hour && minutes == alarm.minute) {
                    return;
                }

                // Delete the data items of the alarm at its old time.
                WearApis.DATA.deleteItems(apiClient, alarm.uri);
                WearApis.DATA.deleteItems(apiClient, AlarmUtils.derivedUri(alarm.uri, false));
                WearApis.DATA.deleteItems(apiClient, AlarmUtils.derivedUri(alarm.uri, true));

                // The alarm's uri is derived from its time (alarmUri below), so a new time means a
                // new uri. The data items under the old uri and its two derived variants were
                // deleted above, and its pending notification is cancelled here before the record
                // moves.
                AlarmNotifier.cancel(this, alarm.uri);

                // Apply the new time.
                alarmBuilder.hour = hour;
                alarmBuilder.minute = minutes;
                alarmBuilder.uri = AlarmUtils.alarmUri(hour, minutes);
            } else {
                // A days change keeps the same uri, so only the pending notification is cancelled
                // and the data items stay.
                int daysOfWeek = data.getIntExtra("days_of_week", alarm.daysOfWeek.bits);

                // Only update when the user changed the day-of-week since that was the only action.
                if (daysOfWeek == alarm.daysOfWeek.bits) {
                    return;
                }

                // Apply the new days.
                alarmBuilder.setDaysOfWeek(daysOfWeek);

                AlarmNotifier.cancel(this, alarm.uri);
            }

            // Both branches save through saveAlarm, which still holds the unchanged alarm as the
            // old record.
            saveAlarm(alarmBuilder.build());
        } else {
            // Any request code other than 1 or 2 is rejected with an exception.
            throw new IllegalArgumentException(new StringBuilder(36)
                    .append("Unexpected request code: ").append(requestCode).toString());
        }
    }

    /**
     * Stores the record before filling the texts, because isSoundOff reads the field for the sound
     * row.
     */
    public final void showAlarm(AlarmRecord alarm) {
        // Set all the views values correctly
        this.alarm = alarm;
        alarmTimeText.setText(AlarmRecord.formatTime(this, alarm.hour, alarm.minute));
        repeatText.setText(alarm.daysOfWeek.format(this));
        soundText.setText(isSoundOff() ? R.string.off : R.string.on);
        vibrateText.setText(!alarm.vibrate ? R.string.off : R.string.on);
    }

    private final boolean isSoundOff() {
        // Sound counts as off when the ringtone is the silent one, matching what the sound toggle
        // writes.
        return AlarmUtils.isSilent(alarm.ringtone);
    }

    private final void saveAlarm(AlarmRecord alarm) {
        // The parameter shadows the field: this.alarm is the record before the change and alarm is
        // the new one.
        SaveAlarmTask saveAlarmTask = new SaveAlarmTask(this, alarmDatabase,
                this.alarm, alarm, new SaveAlarmCallback(this));

        saveAlarmTask.execute(new Void[0]);
    }
}
