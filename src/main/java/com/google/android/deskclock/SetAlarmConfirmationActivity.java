/*
 * Confirms and creates a watch alarm from hour, minute, label and repeat-day extras. It does this
 * either silently when the skip-UI flag is set, or after a delayed-confirmation screen that the
 * user can let run out or interrupt to edit the repeat days. Alarm creation runs in an AsyncTask
 * owned by the process-wide SetAlarmMonitor singleton, which forwards the task's status to
 * whichever instance of this activity is currently started. onStart and onStop register and
 * unregister the activity there, so a result that arrives while no instance is registered is
 * dropped. In UI mode a result opens ConfirmationActivity under request code 2, and its return
 * finishes this activity.
 */
package com.google.android.deskclock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import java.util.Date;

public class SetAlarmConfirmationActivity extends BaseActivity implements
        ActionConfirmationView.ActionConfirmationViewListener {
    private int mHour;
    private int mMinute;
    private String mLabel;
    private TextView mWhenValue;
    private TextView mRecurringValue;
    private int mDays;
    private ActionConfirmationView mConfirmationView;
    private boolean mSkipUi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Missing extras default to 8:00 with no label and a day bitset of 0.
        mHour = getIntent().getIntExtra("alarm_hour", 8);
        mMinute = getIntent().getIntExtra("alarm_minute", 0);
        mLabel = getIntent().getStringExtra("alarm_label");
        mDays = getIntent().getIntExtra("days_of_week", 0);

        super.onCreate(savedInstanceState);

        setBackgroundColor(Color.WHITE);

        mSkipUi = getIntent().getBooleanExtra("alarm_skip_ui", false);

        // Skip-UI mode creates the alarm at once. onReadyForContent then returns early, so no
        // layout or confirmation view is ever built, and onAlarmSetResult simply finishes.
        if (mSkipUi) {
            createAlarmAsync(mHour, mMinute, mLabel, new DaysOfWeek(mDays));
        } else {
            // The theme is only applied when the confirmation UI is shown.
            setTheme(R.style.BrandedNoActionBar);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering here lets SetAlarmMonitor deliver a finished task's result to this instance.
        SetAlarmMonitor.getInstance().setActivity(this);
    }

    @Override
    public void onStop() {
        // Once unregistered, the monitor drops any result that arrives, so it never reaches an
        // instance that is no longer started.
        SetAlarmMonitor.getInstance().setActivity(null);

        super.onStop();
    }

    @Override
    public void onReadyForContent() {
        if (mSkipUi) {
            return;
        }

        setContentView(R.layout.set_alarm_confirmation_activity);

        mConfirmationView = (ActionConfirmationView) findViewById(R.id.confirmation_view);
        mWhenValue = (TextView) findViewById(R.id.when_value);
        mRecurringValue = (TextView) findViewById(R.id.recurring_value);
        mRecurringValue.setText(new DaysOfWeek(mDays).getDefaultSetDaysString(this));

        // formatTime applies the user's 12- or 24-hour setting to mHour and mMinute.
        mWhenValue.setText(formatTime());

        // The label rows stay hidden for a null or empty label.
        if (!TextUtils.isEmpty(mLabel)) {
            TextView lableTitle = (TextView) findViewById(R.id.label_title);
            TextView labelValue = (TextView) findViewById(R.id.label_value);
            lableTitle.setVisibility(View.VISIBLE);
            labelValue.setVisibility(View.VISIBLE);
            labelValue.setText(mLabel);
        }

        // The view reports back through this class's listener callbacks, onConfirm and onEdit.
        mConfirmationView.startDelayedConfirmation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Stop the confirmation animation when the window loses focus.
        if (!hasFocus && mConfirmationView != null) {
            mConfirmationView.clearAnimation();
        }
    }

    @Override
    public void onEdit(ActionConfirmationView view) {
        // Request code 1 marks this launch so onActivityResult can apply the returned day bitset;
        // the current hour, minute and days are passed along.
        final Intent getChooseDaysIntent =
                new Intent(this, ChooseRepeatingDaysActivity.class)
                        .putExtra("alarm_hour", mHour)
                        .putExtra("alarm_minute", mMinute)
                        .putExtra("days_of_week", mDays);

        startActivityForResult(getChooseDaysIntent, 1);
        // Switches the confirmation view to user-input mode while the days are being chosen.
        mConfirmationView.setUserInputMode();
    }

    @Override
    public void onConfirm(ActionConfirmationView view) {
        // Uses mDays, which onActivityResult may have replaced with the days chosen while editing.
        createAlarmAsync(mHour, mMinute, mLabel, new DaysOfWeek(mDays));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the repeat-day picker started in onEdit; code 2 is the result screen started
        // in onAlarmSetResult.
        if (1 == requestCode) {
            if (data == null) {
                Log.e("CwAlarm", "No data returned by ChooseRepeatingDaysActivity.");
            } else {
                // Keeps the old bitset if the extra is missing, then refreshes the recurring text
                // to match.
                mDays = data.getIntExtra("days_of_week", mDays);
                final DaysOfWeek daysOfWeek = new DaysOfWeek(mDays);
                mRecurringValue.setText(daysOfWeek.getDefaultSetDaysString(this));
            }
        } else if (2 == requestCode) {
            // Returning from the result screen ends the flow; the guard avoids finishing an
            // activity that is already going away.
            if (!isDestroyed() && !isFinishing()) {
                finish();
            }
        }
    }

    /**
     * Creates the alarm on a background thread.
     *
     * @param hour The hour in a day for the alarm.
     * @param minute The minutes in an hour for the alarm.
     * @param label The label of the alarm.
     * @param repeatingDays the days of the week when the alarm repeats.
     */
    private void createAlarmAsync(int hour, int minute, String label, DaysOfWeek repeatingDays) {
        // Replaces any earlier task held by the monitor, so only the newest request's result is
        // delivered.
        SetAlarmMonitor.getInstance().setAlarm(this, hour, minute, label, repeatingDays);
    }

    /**
     * Formats the alarm time using the user's time format.
     *
     * @return String The formatted alarm time.
     */
    private String formatTime() {
        // Only the time-of-day fields are set. normalize(true) turns them into epoch milliseconds,
        // ignoring the daylight-saving flag, and the time format prints just the time, e.g. 8 and
        // 0 give "8:00 AM" with a 12-hour setting.
        Time t = new Time();
        t.hour = mHour;
        t.minute = mMinute;
        t.second = 0;
        return DateFormat.getTimeFormat(this).format(new Date(t.normalize(true)));
    }

    public void onAlarmSetResult(Integer result, int hour, int minute) {
        // The result can arrive after the user has left; a finishing or destroyed activity ignores
        // it.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (mSkipUi) {
            finish();
        } else {
            final Intent iconDismissIntent
                    = new Intent(this, ConfirmationActivity.class);

            String line1 = null;
            String line2 = null;

            // result is unboxed here, so it must be non-null. 0 and 2 show the not-set message
            // plus the formatted time, 1 shows only the disabled message, and any other code sends
            // both lines as null.
            switch (result) {
                // Fall through.
                case 0:
                case 2:
                    line1 = getString(R.string.alarm_not_set_text);
                    line2 = AlarmUtil.formatAlarm(this, hour, minute);
                    break;
                case 1:
                    line1 = getString(R.string.new_alarms_disabled_text);
                    break;
                default:
                    break;
            }

            iconDismissIntent.putExtra("extra_line1", line1);
            iconDismissIntent.putExtra("extra_line2", line2);

            startActivityForResult(iconDismissIntent, 2);
        }
    }

    /**
     * Being static, the monitor outlives individual activity instances and can hand a finished
     * task's result to the one currently started. Its methods are reached from lifecycle callbacks
     * and onPostExecute, all on the main thread, so its fields are used without locking.
     */
    private static class SetAlarmMonitor {
        private static final SetAlarmMonitor sInstance = new SetAlarmMonitor();

        private SetAlarmTask mCurrentTask;
        private SetAlarmConfirmationActivity mAlarmConfirmationActivity;

        public static SetAlarmMonitor getInstance() {
            return sInstance;
        }

        public void setActivity(
                SetAlarmConfirmationActivity alarmConfirmationActivity) {
            mAlarmConfirmationActivity = alarmConfirmationActivity;
        }

        public void setAlarm(Context context, int hour, int minute, String label,
                DaysOfWeek repeatingDays) {
            mCurrentTask = new SetAlarmTask(context, this, hour, minute, label, repeatingDays);
            mCurrentTask.execute();
        }

        public void onAlarmSetResult(SetAlarmTask task, Integer result, int hour, int minute) {
            // A stale task, one replaced by a later setAlarm call, is ignored. mCurrentTask is
            // cleared only after a delivered result, so an undelivered result leaves it set.
            if ((mCurrentTask == task) && (mAlarmConfirmationActivity != null)) {
                mAlarmConfirmationActivity.onAlarmSetResult(result, hour, minute);

                mCurrentTask = null;
            }
        }

        /**
         * Task that creates the alarm data item on a background thread.
         */
        private static class SetAlarmTask extends AsyncTask<Void, Void, Integer> {
            private Context mContext;
            private String mLabel;
            private SetAlarmMonitor mMonitor;
            private int mHour;
            private int mMin;
            private DaysOfWeek mRepeatingDays;

            public SetAlarmTask(Context applicationContext, SetAlarmMonitor monitor,
                    int hour, int min, String label, DaysOfWeek repeatingDays) {
                mContext = applicationContext.getApplicationContext();
                mHour = hour;
                mMin = min;
                mLabel = label;
                mMonitor = monitor;
                mRepeatingDays = repeatingDays;
            }

            @Override
            protected Integer doInBackground(Void... parameters) {
                if (Log.isLoggable("SetAlarmTask", Log.DEBUG)) {
                    Log.d("SetAlarmTask", "Creating alarm for mDays=" + mRepeatingDays);
                }

                // Builds its own client and uses blockingConnect, which is acceptable here because
                // doInBackground runs off the main thread. The status code from AlarmUtil is
                // returned unchanged to onPostExecute.
                GoogleApiClient apiClient = new GoogleApiClient.Builder(mContext)
                    .addApi(Wearable.API)
                    .build();
                apiClient.blockingConnect();

                int statusCode = AlarmUtil.createAlarmDataItem(apiClient, mContext, mHour, mMin,
                        mLabel, mRepeatingDays);

                apiClient.disconnect();

                return statusCode;
            }

            @Override
            protected void onPostExecute(Integer result) {
                // onPostExecute runs on the main thread, so the monitor reports to the activity
                // from there.
                mMonitor.onAlarmSetResult(this, result, mHour, mMin);
            }
        }
    }
}
