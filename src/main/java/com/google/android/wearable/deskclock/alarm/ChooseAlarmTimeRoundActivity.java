/*
 * Shows a wheel time picker for an alarm and turns the chosen time into a create request. The
 * picker starts at the intent's hour and minute when editing, and at the current time otherwise.
 * saveAlarmTime copies the other alarm fields from the launching intent. While isDuplicate is null
 * it runs CreateAlarmTask; otherwise it hands the alarm to AlarmManagerService with an overwrite
 * flag. From onStart to onStop, an AlarmDoneReceiver that points back at this activity listens for
 * the create-done and update-done broadcasts.
 */
package com.google.android.wearable.deskclock.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.wear.widget.SwipeDismissFrameLayout;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;

import java.util.Calendar;
import java.util.concurrent.Executor;

import unnamed.AlarmAnalytics;
import unnamed.AlarmController;
import unnamed.AlarmData;
import unnamed.AlarmDataBuilder;
import unnamed.AlarmDoneReceiver;
import unnamed.AlarmScheduler;
import unnamed.AlarmStore;
import unnamed.StartupTimes;
import unnamed.CreateAlarmTask;
import unnamed.MetricsEventType;
import unnamed.MetricsLoggerFactory;
import unnamed.SelectionCallback;
import unnamed.StringMap;
import unnamed.Injector;
import unnamed.TimePicker;
import unnamed.TimePickerBuilder;
import unnamed.TimePickerDismissListener;
import unnamed.TimePickerListener;
import unnamed.ToastHelper;

/**
 * Activity that allows users to set an alarm start time.
 */
public class ChooseAlarmTimeRoundActivity extends Activity {
  public AlarmAnalytics analytics;

  public AlarmStore alarmStore;

  public AlarmController broadcastManager;

  public AlarmScheduler scheduler;

  /**
   * null means no duplicate decision is recorded, which sends saveAlarmTime down the
   * CreateAlarmTask path.
   */
  public Boolean isDuplicate;
  public Boolean isEditing;
  private TimePicker timePicker;

  public Executor executor;

  public AlarmDoneReceiver receiver;

  public ChooseAlarmTimeRoundActivity() {
    // Startup timing begins in the constructor, before onCreate runs.
    StartupTimes.instance.start();
    isDuplicate = null;
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    Injector.inject(this);
    super.onCreate(savedInstanceState);

    setTheme(2132017640);
    setContentView(2131558441);

    MetricsLoggerFactory.create(this, MetricsEventType.DESKCLOCK_ALARM)
        .logActivity(savedInstanceState, getIntent());

    WearPicker wearPicker = findViewById(2131362436);
    boolean is24 = DateFormat.is24HourFormat(this);
    // Editing is detected only by the presence of the alarm_hour key, not by its value.
    isEditing = getIntent() != null && getIntent().hasExtra("alarm_hour");
    TimePickerBuilder builder = new TimePickerBuilder(wearPicker);
    builder.reset();
    builder.is24HourMode = is24;
    builder.showSeconds = false;
    builder.applyDefaults();
    builder.hourDescription = 2131951841;
    builder.minuteDescription = 2131951843;
    // The 24-hour and 12-hour modes use different content descriptions; AM and PM labels are set
    // only in 12-hour mode.
    if (is24) {
      builder.contentDescription = 2131951844;
    } else {
      builder.amLabel = 2131951670;
      builder.pmLabel = 2131951680;
      builder.contentDescription = 2131951845;
    }

    timePicker = builder.build();

    // Defaults to the current time, for example 7 and 42 at 07:42. When editing, each value is
    // replaced by its extra, and a missing extra keeps the current value.
    Calendar calendar = Calendar.getInstance();
    int defaultHour = calendar.get(Calendar.HOUR_OF_DAY);
    int defaultMinute = calendar.get(Calendar.MINUTE);
    if (isEditing) {
      defaultHour = getIntent().getIntExtra("alarm_hour", defaultHour);
      defaultMinute = getIntent().getIntExtra("alarm_minute", defaultMinute);
    }

    // Seconds are fixed at 0 because the picker hides them.
    timePicker.setTime(defaultHour, defaultMinute, 0);
    timePicker.listener =
        new TimePickerListener(
            this,
            1);

    SwipeDismissFrameLayout dismissLayout = findViewById(2131362303);
    dismissLayout.addCallback(new TimePickerDismissListener(this));
  }

  @Override
  protected final void onStart() {
    super.onStart();
    IntentFilter filter = new IntentFilter("com.google.android.deskclock.ACTION_CREATE_ALARM_DONE");
    filter.addAction("com.google.android.deskclock.ACTION_UPDATE_ALARM_DONE");
    AlarmDoneReceiver receiver = this.receiver;
    // The receiver is pointed at this activity before it is registered, so a delivered broadcast
    // always has an activity to act on.
    receiver.activity = this;
    broadcastManager.register(receiver, filter);
  }

  @Override
  protected final void onStop() {
    super.onStop();
    // Unregisters the receiver registered in onStart, so broadcasts are handled only while the
    // activity is started.
    broadcastManager.unregister(receiver);
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, ChooseAlarmTimeRoundActivity.class);
  }

  public final void showToast(int alarmId) {
    ToastHelper.show(this, StringMap.of(Integer.toString(alarmId)));
  }

  public final void saveAlarmTime(int hour, int minute) {
    // Label, days, vibrate, ringtone and enabled come from the caller's extras; only hour and
    // minute are replaced.
    AlarmDataBuilder builder = new AlarmDataBuilder(getIntent());
    builder.hour = hour;
    builder.minute = minute;
    AlarmData alarm = builder.build();
    Boolean isDuplicate = this.isDuplicate;
    if (isDuplicate == null) {
      new CreateAlarmTask(
          alarm,
          alarmStore,
          new SelectionCallback(this, alarm),
          null).
              executeOnExecutor(executor, new Void[]{ });
    } else {
      // The alarm is stored on the receiver before the service starts, so it is available when a
      // done broadcast arrives.
      receiver.pendingAlarm = alarm;
      boolean overwrite = isDuplicate;
      Intent i =
          AlarmManagerService.createAlarmIntent(
              this,
              alarm.hour,
              alarm.minute,
              alarm.label,
              alarm.days.bits,
              alarm.vibrate,
              alarm.ringtone,
              alarm.enabled)
              .putExtra("alarm_is_duplicate", overwrite);
      // Both paths carry the alarm_is_duplicate flag. When overwrite is true, the intent is first
      // passed through createAlarmFromIntent with true.
      startService(overwrite ? AlarmManagerService.createAlarmFromIntent(this, i, true) : i);
    }
  }
}
