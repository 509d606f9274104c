/*
 * Screen that shows one alarm by id and keeps the view in step with the alarm model. It shows the
 * alarm's time, label, repeat or one-time status and an enabled switch. onCreate wakes the screen
 * and holds it on, finds the views and wires the switch and button. After that, each model
 * snapshot or state change calls bindAlarm with the alarm matching alarmId. Toggling the switch
 * writes the enabled flag back to the model on a background thread. The activity closes and
 * removes its task when it stops, times out, or can no longer find its alarm.
 */
package com.android.deskclock.alarms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.android.deskclock.R;
import com.android.deskclock.widget.TextTime;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.time.Duration;

import java.util.Calendar;

import unnamed.Alarm2;
import unnamed.AlarmDateFormats;
import unnamed.AlarmTextLayout;
import unnamed.Clock;
import unnamed.ClockSettingsRepository;
import unnamed.AlarmEventListener;
import unnamed.AlarmInstanceGroup;
import unnamed.DataModel;
import unnamed.StateTransition;
import unnamed.Logger;
import unnamed.ThemeUtils;
import unnamed.ThreadUtils;
import unnamed.InjectedFragmentActivity;

public class TitanViewAlarmActivity extends InjectedFragmentActivity implements AlarmEventListener {
    private static final Logger LOGGER;
    public AlarmTextLayout lifecycleHelper;
    public AlarmDateFormats timeFormatter;
    public Clock zone;
    public ClockSettingsRepository provider;
    /**
     * Every bind and every write looks the alarm up again by this id instead of holding an Alarm2.
     */
    public long alarmId;
    private TextTime timeView;
    private TextView labelView;
    private TextView statusView;
    private MaterialSwitch enabledSwitch;
    private Button actionButton;
    /**
     * Text colour for an enabled alarm, either the theme's primary colour or a fallback. idleColor
     * is used when the alarm is disabled.
     */
    private int firingColor;
    private int idleColor;

    public TitanViewAlarmActivity() {
        alarmId = -1;
    }

    public static Intent createIntent(Context context, long alarmId) {
        // NEW_TASK lets callers without an activity context start this screen. Closing uses
        // finishAndRemoveTask, so the task goes too.
        return new Intent(context, TitanViewAlarmActivity.class).putExtra("com.android.deskclock.extra.ALARM_ID", alarmId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Wake the screen and keep it on while this activity is shown.
        final Window window = getWindow();
        // Set on the window before super.onCreate and setContentView, so the window carries them
        // from the start.
        int flags = LayoutParams.FLAG_TURN_SCREEN_ON | LayoutParams.FLAG_KEEP_SCREEN_ON
                | LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
        window.addFlags(flags);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.titan_view_alarm);

        Intent intent = getIntent();
        alarmId = intent.getLongExtra("com.android.deskclock.extra.ALARM_ID", -1L);

        timeView = findViewById(R.id.titan_time_view);
        labelView = findViewById(R.id.titan_alarm_label_view);
        statusView = findViewById(R.id.titan_alarm_status_view);

        MaterialCardView cardView = findViewById(R.id.titan_card_view);
        cardView.setRadius(getResources().getDimension(R.dimen.card_item_corner_radius));

        // Falls back to a fixed colour when the theme does not define colorPrimary.
        firingColor = ThemeUtils.resolveColor(this, com.google.android.material.R.attr.colorPrimary, getColor(R.color.titan_primary_fallback));
        idleColor = this.getColor(R.color.default_background);

        enabledSwitch = findViewById(R.id.titan_enabled_switch);
        // This fires for setChecked calls from bindAlarm too, and each call writes the value back
        // to the alarm model.
        enabledSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setAlarmEnabled(isChecked);
        });

        actionButton = findViewById(R.id.titan_on_off_button);
        // The on/off button flips the switch, which writes the new state.
        actionButton.setOnClickListener(v -> enabledSwitch.toggle());

        // Registers with the alarm model, which loads the alarms and hands this screen the first
        // snapshot, then every change.
        DataModel.INSTANCE.loadAlarmWorkflows(this);
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        long newAlarmId = intent.getLongExtra("com.android.deskclock.extra.ALARM_ID", -1L);
        // Rebinds only for a different id, reading the alarm from the model's current state. The
        // same id keeps the current view and waits for model callbacks.
        if (alarmId != newAlarmId) {
            alarmId = newAlarmId;
            bindAlarm(DataModel.INSTANCE.getStopwatchState().findAlarmById(alarmId));
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // The 20-second timeout is set on every resume and reset to zero on every pause. onTimeout
        // closes the screen.
        setTimeout(Duration.ofSeconds(20));
    }

    @Override
    protected final void onPause() {
        super.onPause();
        setTimeout(Duration.ZERO);
    }

    @Override
    protected final void onStop() {
        super.onStop();
        // Leaving the foreground ends this screen, so coming back means starting it again from an
        // intent.
        closeIfNotFinishing();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // closeIfNotFinishing has usually unregistered already. This second removal covers
        // destruction that happens without it.
        lifecycleHelper.removeListener(this);
    }

    @Override
    public final void onTimeout() {
        closeIfNotFinishing();
    }

    @Override
    public final void onAlarmUpdated(AlarmInstanceGroup snapshotState) {
        bindAlarm(snapshotState.findAlarmById(alarmId));
    }

    @Override
    public final void onStateChanged(StateTransition stateChangeEvent) {
        bindAlarm(stateChangeEvent.after.findAlarmById(alarmId));
    }

    private final void closeIfNotFinishing() {
        if (!isFinishing()) {
            // Unregisters before finishing so no later callback binds views of an activity that is
            // going away.
            lifecycleHelper.removeListener(this);
            finishAndRemoveTask();
        }
    }

    private final void bindAlarm(Alarm2 alarm) {
        // An id with no matching alarm in the snapshot closes the screen instead of binding.
        if (alarm == null) {
            LOGGER.atWarning()
                    .withInjectedLogSite(
                            "com/android/deskclock/alarms/TitanViewAlarmActivity"
                            , "bindAlarm"
                            , 194
                            , "TitanViewAlarmActivity.java")
                    .log("Unable to locate alarm with id %d", alarmId);
            closeIfNotFinishing();
            return;
        }

        // Enabled alarms use the theme colour and bold time text. Disabled ones use the default
        // background colour and normal weight.
        int colorId = alarm.enabled ? firingColor : idleColor;

        labelView.setText(alarm.label.isEmpty() ? getString(R.string.default_label) : alarm.label);
        labelView.setTextColor(colorId);

        int hour = alarm.hour;
        int minute = alarm.minute;
        timeView.setTime(hour, minute);
        timeView.setTextColor(colorId);
        timeView.setTypeface(Typeface.create(timeView.getTypeface(), alarm.enabled ? Typeface.BOLD : Typeface.NORMAL));

        String repeatText;
        if (alarm.isRepeating()) {
            // Repeating alarms list their days starting from the user's first day of the week.
            repeatText = alarm.daysOfWeek.describe(this, this.provider.getWeekStart());
        } else {
            // One-time alarm: tell whether it fires today or later.
            repeatText = alarm.enabled
                    ? (isToday(alarm.nextAlarmTime(newCalendar(), false))
                        ? getString(R.string.alarm_delete_today)
                        : getString(R.string.alarm_delete_upcoming))
                    : getString(R.string.alarm_disabled);
        }

        statusView.setText(repeatText);
        statusView.setTextColor(colorId);

        actionButton.setTextColor(colorId);

        // Only a real difference reaches setChecked, so rebinding an unchanged alarm does not fire
        // the switch listener.
        boolean inProgram = enabledSwitch.isChecked();
        if (inProgram != alarm.enabled) {
            enabledSwitch.setChecked(alarm.enabled);
        }

        // Only hour and minute are set, while the date, seconds and milliseconds stay those of
        // now. For example, 07:30 falls on today's date.
        Calendar ct = newCalendar();
        ct.set(Calendar.HOUR_OF_DAY, hour);
        ct.set(Calendar.MINUTE, minute);

        String timeText = timeFormatter.formatTime(ct.getTimeInMillis());
        enabledSwitch.setContentDescription(getString(R.string.alarm_is_enabled, timeText));
    }

    /**
     * Writes the alarm's enabled state to the alarm model, keeping its other fields, on the
     * background executor (the model writes its database on the caller's thread).
     */
    private final void setAlarmEnabled(boolean enabled) {
        Alarm2 alarm = DataModel.INSTANCE.getStopwatchState().findAlarmById(alarmId);
        // Skips the write when the model already holds this value, as when bindAlarm syncs the
        // switch to the model, so syncing does not loop into another update. A missing alarm is
        // ignored.
        if (alarm != null && alarm.enabled != enabled) {
            ThreadUtils.execute(() -> DataModel.INSTANCE.updateAlarmFields(alarm, enabled, alarm.hour, alarm.minute,
                    alarm.daysOfWeek, alarm.blackout, alarm.label, alarm.vibrate, alarm.getRingtoneUri(),
                    alarm.workflowTitle, alarm.workflow, alarm.weatherBrief, alarm.deleteAfterUse));
        }
    }

    /** Now, by the injected clock, in the default zone. */
    private final Calendar newCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(zone.currentTimeMillis());
        return calendar;
    }

    /** Whether the time falls on the current day of the injected clock. */
    private final boolean isToday(Calendar time) {
        Calendar now = newCalendar();
        // Both year and day-of-year must match. For example, 31 December and 1 January of the next
        // year differ by year, and day 100 of two different years also differ by year.
        return now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }

    static {LOGGER = Logger.create("com/android/deskclock/alarms/TitanViewAlarmActivity");}

}
