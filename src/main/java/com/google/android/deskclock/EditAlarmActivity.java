/*
 * Reads an alarm's hour, minute, day bits, label, vibrate flag, ringtone and URI from the
 * launching intent, shows them, and starts a chooser activity for a result when the user taps a
 * row. onActivityResult works on a copy of those values and, if the chosen value differs, runs
 * CreateOrUpdateAlarmAsyncTask. That task writes the alarm and its instance through the Wearable
 * Data API client, and only on success copies the new values back into the activity and refreshes
 * the labels. Removal is handed to a service. The local broadcast receiver, registered only
 * between onStart and onStop, closes the activity once removal of this alarm succeeds. A tapped
 * row is disabled until onResume or a failed removal re-enables it.
 */
package com.google.android.deskclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.deskclock.utils.DeviceUtil;
import com.google.android.deskclock.utils.LogUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import java.util.Calendar;

/**
 * The activity that handles editing an alarm.
 */
public class EditAlarmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Identifies the alarm's data item. A time edit replaces it with the URI
     * AlarmUtil.getUriFromAlarm derives from the new hour and minute.
     */
    private Uri mAlarmUri;
    private int mHour;
    private int mMinute;
    /**
     * Bit set of repeating days, handed to DaysOfWeek and compared against DaysOfWeek.getBitSet()
     * after an edit; 0 when the extra is missing.
     */
    private int mDays;
    private String mLabel;
    private boolean mVibrate;
    private Uri mRingtoneUri;
    /**
     * Derived from mRingtoneUri rather than read from an extra. When true, the Sound row shows
     * off.
     */
    private boolean mSilentRingtone;
    /**
     * Shared with the async task, which uses it from a background thread. It is connected only
     * between onStart and onStop.
     */
    private GoogleApiClient mApiClient;

    private TextView mTimeValue;
    private TextView mRecurringValue;
    private TextView mSoundValue;
    private TextView mVibrateValue;

    private View mActionEditTimeContainer;
    private View mActionEditDaysContainer;
    private View mActionSoundContainer;
    private View mActionVibrateContainer;
    private View mActionRemoveContainer;

    private final BroadcastReceiver mEditAlarmResultReceiver = new EditAlarmResultReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Missing extras fall back to 8:00, no repeat days and vibrate on.
        mHour = intent.getIntExtra("alarm_hour", 8);
        mMinute = intent.getIntExtra("alarm_minute", 0);
        mDays = intent.getIntExtra("days_of_week", 0);
        mLabel = intent.getStringExtra("alarm_label");
        mVibrate = intent.getBooleanExtra("alarm_vibrate", true);
        mRingtoneUri = intent.getParcelableExtra("alarm_ringtone");
        mSilentRingtone = AlarmUtil.isSilentRingtone(mRingtoneUri);
        mAlarmUri = intent.getParcelableExtra("alarm_uri");

        mApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
    }

    @Override
    public void onReadyForContent() {
        // The view fields stay null until this runs, which is why onResume checks each one before
        // use.
        setContentView(isRound() ? R.layout.edit_alarm_activity_circular
                : R.layout.edit_alarm_activity);

        mTimeValue = (TextView) findViewById(R.id.alarm_value);
        mRecurringValue = (TextView) findViewById(R.id.recurring_value);
        mSoundValue = (TextView) findViewById(R.id.sound_value);
        mVibrateValue = (TextView) findViewById(R.id.vibrate_value);

        mActionEditTimeContainer = findViewById(R.id.action_edit_time);
        mActionEditDaysContainer = findViewById(R.id.action_edit_days);
        mActionSoundContainer = findViewById(R.id.action_edit_sound);
        mActionVibrateContainer = findViewById(R.id.action_edit_vibrate);
        mActionRemoveContainer = findViewById(R.id.action_remove);

        mTimeValue.setText(Alarm.formatTime(this, mHour, mMinute));
        mRecurringValue.setText(new DaysOfWeek(mDays).getDefaultSetDaysString(this));
        mSoundValue.setText(getString(mSilentRingtone ? R.string.off : R.string.on));
        mVibrateValue.setText(getString(mVibrate ? R.string.on : R.string.off));

        mActionEditTimeContainer.setOnClickListener(this);
        mActionEditDaysContainer.setOnClickListener(this);
        mActionSoundContainer.setOnClickListener(this);
        mActionVibrateContainer.setOnClickListener(this);
        mActionRemoveContainer.setOnClickListener(this);

        // Hide the sound action if there is no audio. Hide the vibrate action if there is no
        // vibrator.
        if (!DeviceUtil.hasAudioOutput(this)) {
            mActionSoundContainer.setVisibility(View.GONE);
        }
        if (!DeviceUtil.hasVibrator(this)) {
            mActionVibrateContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Enable all clickables
        if (mActionEditTimeContainer != null) {
            // onClick disables a row before launching a chooser; turning it back on when the
            // activity returns lets the user tap again.
            mActionEditTimeContainer.setClickable(true);
        }
        if (mActionEditDaysContainer != null) {
            mActionEditDaysContainer.setClickable(true);
        }
        if (mActionSoundContainer != null) {
            mActionSoundContainer.setClickable(true);
        }
        if (mActionVibrateContainer != null) {
            mActionVibrateContainer.setClickable(true);
        }
        if (mActionRemoveContainer != null) {
            mActionRemoveContainer.setClickable(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered only while started, so a remove-done broadcast sent while the
        // activity is stopped is not seen.
        mApiClient.connect();

        IntentFilter actionRemoveDone =
                new IntentFilter("com.google.android.deskclock.ACTION_REMOVE_ALARM_DONE");
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mEditAlarmResultReceiver, actionRemoveDone);
    }

    @Override
    public void onStop() {
        mApiClient.disconnect();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mEditAlarmResultReceiver);

        super.onStop();
    }

    @Override
    public void onClick(View view) {
        // Blocks a second tap from launching another chooser or another remove request while one
        // is pending.
        view.setClickable(false);
        if (view == mActionEditTimeContainer) {
            Intent intent = new Intent(this, ChooseAlarmTimeActivity.class)
                    .putExtra("alarm_hour", mHour)
                    .putExtra("alarm_minute", mMinute);
            // Request codes 1 to 4 select the matching case in onActivityResult; any other code
            // throws there.
            startActivityForResult(intent, 1);
        } else if (view == mActionEditDaysContainer) {
            Intent intent = new Intent(this, ChooseRepeatingDaysActivity.class)
                    .putExtra("days_of_week", mDays);
            startActivityForResult(intent, 2);
        } else if (view == mActionSoundContainer) {
            Intent intent = new Intent(this, ChooseOnOffActivity.class)
                    .putExtra("on_off_value", mSilentRingtone ? false : true);
            startActivityForResult(intent, 3);
        } else if (view == mActionVibrateContainer) {
            Intent intent = new Intent(this, ChooseOnOffActivity.class)
                    .putExtra("on_off_value", mVibrate);
            startActivityForResult(intent, 4);
        } else if (view == mActionRemoveContainer) {
            // The outcome arrives later as the ACTION_REMOVE_ALARM_DONE broadcast; the row stays
            // disabled until then.
            startService(AlarmManagerService.createRemoveAlarmIntent(this, mAlarmUri));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Nothing to do if the user cancelled or no result was returned.
        if (resultCode == RESULT_CANCELED || result == null) {
            return;
        }

        // Edits go into local copies so the activity fields keep the saved values until the task
        // succeeds. The copies are also what each case compares against.
        boolean shouldUpdate = false;
        Uri alarmUri = mAlarmUri;
        int hour = mHour;
        int minute = mMinute;
        int days = mDays;
        String label = mLabel;
        boolean vibrate = mVibrate;
        boolean ringtoneSilent = mSilentRingtone;
        Uri ringtoneUri = mRingtoneUri;

        switch (requestCode) {
            case 1:
                hour = result.getIntExtra("alarm_hour", hour);
                minute = result.getIntExtra("alarm_minute", minute);
                // A new time moves the alarm to a new URI, so the old alarm item and both instance
                // items under the old URI are deleted first. For example, 8:00 edited to 8:30
                // switches to getUriFromAlarm(8, 30).
                if (hour != mHour || minute != mMinute) {
                    // Delete old alarm/alarm instance.
                    Wearable.DataApi.deleteDataItems(mApiClient, alarmUri);
                    Wearable.DataApi.deleteDataItems(mApiClient,
                            AlarmInstanceUtil.getAlarmInstanceUri(alarmUri, false));
                    Wearable.DataApi.deleteDataItems(mApiClient,
                            AlarmInstanceUtil.getAlarmInstanceUri(alarmUri, true));

                    // Clear notifications.
                    AlarmNotifications.clearNotificationFromAlarmUri(this, alarmUri);

                    alarmUri = AlarmUtil.getUriFromAlarm(hour, minute);
                    shouldUpdate = true;
                }
                break;
            case 2:
                // A missing extra keeps the old days, so nothing is updated.
                days = result.getIntExtra("days_of_week", days);
                if (days != mDays) {
                    // Clear notifications.
                    AlarmNotifications.clearNotificationFromAlarmUri(this, alarmUri);

                    // The day of the first alarm instance may have changed, so replace it.
                    shouldUpdate = true;
                }
                break;
            case 3:
                // A missing extra reads as off, which means silent. Turning sound back on picks
                // the system default alarm ringtone, not the previously chosen one.
                ringtoneSilent = !result.getBooleanExtra("on_off_value", false);
                if (ringtoneSilent != mSilentRingtone) {
                    if (ringtoneSilent) {
                        ringtoneUri = AlarmUtil.getSilentRingtoneUri();
                    } else {
                        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                    }
                    shouldUpdate = true;
                }
                break;
            case 4:
                // A missing extra reads as vibrate off.
                vibrate = result.getBooleanExtra("on_off_value", false);
                if (vibrate != mVibrate) {
                    shouldUpdate = true;
                }
                break;
            default:
                throw new IllegalArgumentException("Unexpected request code: " + requestCode);
        }

        // Choosing the value that is already set starts no task.
        if (shouldUpdate) {
            new CreateOrUpdateAlarmAsyncTask(this, alarmUri, hour, minute, label, days, vibrate,
                    ringtoneSilent, ringtoneUri).execute();
        }
    }

    /**
     * Async task to create or update an alarm.
     */
    private class CreateOrUpdateAlarmAsyncTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Snapshot of the candidate values. The activity's own fields still hold the pre-edit
         * values until onPostExecute, which the unchanged check below relies on.
         */
        private final Context mContext;
        private final Uri mAlarmUri;
        private final int mHour;
        private final int mMinute;
        private final String mLabel;
        private final DaysOfWeek mDaysOfWeek;
        private final boolean mVibrate;
        private final boolean mSilent;
        private final Uri mRingtoneUri;

        public CreateOrUpdateAlarmAsyncTask(Context context, Uri alarmUri, int hour, int minute,
                String label, int days, boolean vibrate, boolean silent, Uri ringtoneUri) {
            mContext = context.getApplicationContext();
            mAlarmUri = alarmUri;
            mHour = hour;
            mMinute = minute;
            mLabel = label;
            mDaysOfWeek = new DaysOfWeek(days);
            mVibrate = vibrate;
            mSilent = silent;
            mRingtoneUri = ringtoneUri;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // A missing local node id is reported as 1, the same code as other failures, so
            // onPostExecute keeps the old values.
            String nodeId = AlarmUtil.getNodeId(EditAlarmActivity.this, mApiClient);
            if (nodeId == null) {
                LogUtil.e("CwAlarm", "Could not get local node id");
                return 1;
            }

            LogUtil.d("CwAlarm", "Creating alarm for days=" + mDaysOfWeek);
            int returnValue = AlarmUtil.createAlarmDataItem(mApiClient, EditAlarmActivity.this, mHour,
                    mMinute, mLabel, mDaysOfWeek, mVibrate, mRingtoneUri);

            // A result of 2 with time and days equal to the stored ones skips rebuilding the
            // instance. This covers edits to vibrate or sound only; onPostExecute still applies
            // them.
            if (returnValue == 1) {
                // Error. Return.
                return returnValue;
            } else if (returnValue == 2
                    && EditAlarmActivity.this.mHour == mHour
                    && EditAlarmActivity.this.mMinute == mMinute
                    && EditAlarmActivity.this.mDays == mDaysOfWeek.getBitSet()) {
                // Update was unchanged. Return.
                return returnValue;
            }

            // The firing time depends only on hour, minute and days, which is why a change to any
            // of them needs a new instance.
            Calendar calendar = AlarmUtil.getFiringTime(mHour, mMinute, mDaysOfWeek);

            // Create the new alarm instance
            Uri newAlarmUri = mAlarmUri.buildUpon().authority(nodeId).build();

            returnValue = AlarmInstanceUtil.createAlarmInstanceDataItem(mApiClient, calendar,
                    mLabel, 0, newAlarmUri);

            if (returnValue == 1) {
                LogUtil.e("CwAlarm", "Could not create AlarmInstanceDataItem for alarm %s", newAlarmUri);
            } else {
                // Registration is keyed on the alarm URI as passed in, not the node-qualified one.
                AlarmManagerUtil.registerExistingAlarmInstance(
                        mContext, mApiClient, mAlarmUri);
            }
            return returnValue;
        }

        @Override
        protected void onPostExecute(Integer returnValue) {
            // Any result other than 1 counts as success, including the unchanged result 2.
            if (returnValue.intValue() != 1) {
                EditAlarmActivity.this.mAlarmUri = mAlarmUri;
                EditAlarmActivity.this.mHour = mHour;
                EditAlarmActivity.this.mMinute = mMinute;
                EditAlarmActivity.this.mLabel = mLabel;
                EditAlarmActivity.this.mDays = mDaysOfWeek.getBitSet();
                EditAlarmActivity.this.mVibrate = mVibrate;
                EditAlarmActivity.this.mSilentRingtone = mSilent;
                EditAlarmActivity.this.mRingtoneUri = mRingtoneUri;

                mTimeValue.setText(Alarm.formatTime(mContext, mHour, mMinute));
                mRecurringValue.setText(mDaysOfWeek.getDefaultSetDaysString(mContext));
                // mSilentRingtone here is the activity field assigned just above from mSilent,
                // while mVibrate is the task's own field; both hold the new values.
                mSoundValue.setText(mSilentRingtone ? R.string.off : R.string.on);
                mVibrateValue.setText(mVibrate ? R.string.on : R.string.off);
            }
        }
    }

    /**
     * BroadcastReceiver for handling edit alarm results.
     */
    private class EditAlarmResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("com.google.android.deskclock.ACTION_REMOVE_ALARM_DONE")) {
                Uri alarmUri = intent.getParcelableExtra("alarm_uri");

                // Make sure this is for the right alarm
                if (!mAlarmUri.equals(alarmUri)) {
                    return;
                }

                Bundle result = intent.getExtras();
                int returnValue = result.getInt("alarm_remove_result");
                // On failure the remove row, disabled by onClick, is enabled again; any other
                // result means the alarm is gone, so the screen closes.
                if (returnValue == 1) {
                    LogUtil.d("CwAlarm", "Error removing alarm");
                    mActionRemoveContainer.setClickable(true);
                } else {
                    finish();
                }
            }
        }
    }
}
