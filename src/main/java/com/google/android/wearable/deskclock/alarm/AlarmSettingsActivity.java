/*
 * Hosts the alarm editing screen and serves as the view for an AlarmSettingsPresenter. onCreate
 * wires the chips and listeners, points presenter.view back at this activity, and builds the
 * presenter's alarm from the launching intent. It then pushes that alarm's values into the chips.
 * The day and time editors are started for a result with request codes 1 and 2. onActivityResult
 * rebuilds the presenter's alarm with a fresh URI from the returned values, marks it changed and
 * refreshes the matching chip. Removal and update both cancel the alarm's notification, show a
 * toast keyed by the alarm id, and run a store task on the injected executor.
 */
package com.google.android.wearable.deskclock.alarm;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import unnamed.CallbackTarget;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearCircularButton;
import com.google.android.clockwork.common.wearable.wearmaterial.time.WearTimeText;

import java.util.concurrent.Executor;

import unnamed.AlarmAnalytics;
import unnamed.AlarmData;
import unnamed.AlarmDataBuilder;
import unnamed.AlarmIds;
import unnamed.AlarmScheduler;
import unnamed.AlarmSettingsPresenter;
import unnamed.AlarmSettingsView;
import unnamed.AlarmStore;
import unnamed.AlarmTaskCallback;
import unnamed.AlarmUpdateCallback;
import unnamed.AlarmUriTask;
import unnamed.AlarmUris;
import unnamed.AnalyticsSession;
import unnamed.AnalyticsSessionFactory;
import unnamed.BaseWearActivity;
import unnamed.CheckedListener;
import unnamed.ChinInsets;
import unnamed.ScreenClickListener;
import unnamed.ClockSettings;
import unnamed.CwLog;
import unnamed.DeskclockUtils;
import androidx.core.app.NotificationManagerCompat;
import unnamed.ScrollController;
import unnamed.ScrollItemProvider;
import unnamed.ScrollItemSelector;
import unnamed.ScrollListener;
import unnamed.StringMap;
import unnamed.Injector;
import unnamed.ToastHelper;
import unnamed.TimeFormatConfig;
import unnamed.TimeTextFormatter;
import unnamed.UpdateAlarmTask;

/**
 * Activity that allows users to edit any alarm.
 */
public class AlarmSettingsActivity extends BaseWearActivity implements AlarmSettingsView {
  /**
   * None of these public fields is assigned in this class. Fields read in onCreate, such as
   * presenter, settings and clock, must be set once Injector.inject returns.
   */
  public AlarmAnalytics analytics;

  public AlarmStore alarmStore;

  public AlarmScheduler scheduler;

  public AlarmSettingsPresenter presenter;

  public Executor executor;

  /**
   * Drives the header WearTimeText through a TimeTextFormatter.
   */
  public TimeFormatConfig clock;

  public DeskclockUtils deskclockUtils;

  TimeFormatConfig timeFormatter;

  public AnalyticsSession metricsLogger;

  /**
   * Wraps the presenter; onActivityResult casts its target back to AlarmSettingsPresenter, so the
   * target must be that type.
   */
  public CallbackTarget controller;

  public WearChipButton enabledButton;
  public WearChipButton vibrateButton;
  private WearChipButton startTimeButton;
  private WearChipButton daysButton;
  public WearCircularButton saveButton;
  private Drawable offIcon;
  private Drawable onIcon;

  public ScrollController scrollController;

  public ClockSettings settings;

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so the injected fields are in place before any later
    // step reads them.
    Injector.inject(this);
    super.onCreate(savedInstanceState);

    // This session is closed in onStop.
    metricsLogger = AnalyticsSessionFactory.create(this);
    timeFormatter = new TimeFormatConfig(this);

    setContentView(2131558438);

    offIcon = getDrawable(2131231114);
    onIcon = getDrawable(2131231115);
    Drawable vibrationWave = getDrawable(2131231053);

    // Header time setting.
    WearTimeText timeText = findViewById(2131361879);
    timeText.setFormatter(
        new TimeTextFormatter(
            clock, 1, null, null));

    startTimeButton = findViewById(2131361880);
    startTimeButton.setOnClickListener(
        new ScreenClickListener(
            this,
            12));

    daysButton = findViewById(2131361984);
    daysButton.setOnClickListener(
        new ScreenClickListener(
            this,
            13));

    enabledButton = findViewById(2131362268);
    DeskclockUtils.applyStyle(enabledButton);
    // The toggles are shown or removed from the layout entirely according to the ClockSettings
    // flags.
    enabledButton.setVisibility(settings.showEnabledToggle ? View.VISIBLE : View.GONE);

    vibrateButton = findViewById(2131362376);
    DeskclockUtils.applyStyle(vibrateButton);
    vibrateButton.setVisibility(settings.showVibrateToggle ? View.VISIBLE : View.GONE);
    vibrateButton.q(vibrationWave);

    saveButton = findViewById(2131361989);
    saveButton.setOnClickListener(
        new ScreenClickListener(
            this,
            14));

    // Only on screens with a chin: half the chin height is added to the days chip's bottom margin.
    // For example, a 30 pixel chin adds 15 pixels.
    if (!ChinInsets.getBounds().isEmpty()) {
      // Adjust the layout margins, accounting for the chin
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) daysButton.getLayoutParams();
      int chinOffset = (int) ChinInsets.getBounds().height() / 2;
      int bottom = params.bottomMargin + chinOffset;
      params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottom);
    }

    // The view must be set first, because the next two lines read the launching intent through
    // presenter.view.
    presenter.view = this;
    setController(new CallbackTarget(presenter));
    // A missing extra means create mode.
    presenter.editMode = presenter.view.getSourceIntent().getBooleanExtra("alarm_edit_mode", false);
    presenter.alarm = new AlarmDataBuilder(presenter.view.getSourceIntent()).build();
    // Update all the entry point views with current alarm values
    presenter.view.setEnabledChecked(!presenter.isNew());
    presenter.view.setEnabledState(!presenter.isNew());
    presenter.view.setVibrateChecked(presenter.alarm.vibrate);
    presenter.view.setVibrateDescription(presenter.alarm.vibrate);
    presenter.view.setStartTime(
        presenter.alarmController.formatTime(presenter.alarm.hour, presenter.alarm.minute));
    // Both the short and the spoken day summaries come from the same day bit mask.
    presenter.view.setDaysSummary(
        presenter.daysFormatter.formatDays(presenter.alarm.days.bits),
        presenter.daysFormatter.describeDays(presenter.alarm.days.bits));

    // Toggle vibration.
    vibrateButton.h(
        new CheckedListener(
            this,
            3));

    // Enable/disable the alarm.
    enabledButton.h(
        new CheckedListener(
            this,
            4));

    // Set up scrolling behavior for the list of choices.
    ScrollView scrollView = findViewById(2131361878);
    ViewGroup container = findViewById(2131361929);
    scrollController = new ScrollController(
        container,
        new ScrollItemProvider(0),
        new ScrollItemSelector(0));
    scrollView.setOnScrollChangeListener(
        new ScrollListener(
            this,
            0));
  }

  /**
   * Ends the session opened in onCreate.
   */
  @Override
  protected final void onStop() {
    super.onStop();
    metricsLogger.end();
  }

  @Override
  public final void deleteAlarm(Uri uri, AlarmTaskCallback callback) {
    // The notification id and the toast both use the id derived from the URI. They happen
    // synchronously, before the AlarmUriTask runs on the executor and reports to the callback.
    int alarmId = AlarmIds.idFromUri(uri);
    showToast(alarmId);
    NotificationManagerCompat.from(this).cancel(alarmId);
    new AlarmUriTask(
        alarmStore,
        uri,
        callback).executeOnExecutor(executor, new Void[]{ });
  }

  @Override
  public final void openRepeatDays(AlarmData alarm) {
    // Every alarm field travels as an extra, so ChooseRepeatingDaysActivity can rebuild the whole
    // alarm from its intent in saveDays.
    Intent intent =
        new Intent(this, ChooseRepeatingDaysActivity.class)
            .putExtra("alarm_hour", alarm.hour)
            .putExtra("alarm_minute", alarm.minute)
            .putExtra("alarm_label", alarm.label)
            .putExtra("days_of_week", alarm.days.bits)
            .putExtra("alarm_vibrate", alarm.vibrate)
            .putExtra("alarm_ringtone", alarm.ringtone)
            .putExtra("alarm_enabled", alarm.enabled)
            .putExtra("alarm_uri", alarm.uri);

    startActivityForResult(intent, 1);
  }

  @Override
  protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 1 returns repeat days, code 2 returns a time, and code 3 returns a duplicate-overwrite
    // decision. Any other code throws.
    switch (requestCode) {
      case 1: {
        // Return if no response.
        if (data == null) {
          // A null data intent means the chooser set no result, so the presenter's alarm is left
          // unchanged.
          return;
        }

        // Get the days.
        int bits = data.getIntExtra("days_of_week", 0);

        CallbackTarget controller = this.controller;
        // Hour and minute are kept from the current alarm, and only the day bits change.
        AlarmData current = ((AlarmSettingsPresenter) controller.target).alarm;

        // Create a new URI.
        Uri uri = AlarmUris.buildUri(
            current.hour,
            current.minute,
            bits);

        // The URI is derived from the alarm's hour, minute and days, so it is rebuilt whenever any
        // of them changes. The changed flag records that the alarm differs from the one it was
        // opened with.
        AlarmSettingsPresenter target = (AlarmSettingsPresenter) controller.target;
        AlarmDataBuilder builder = new AlarmDataBuilder(target.alarm);
        builder.setDays(bits);
        builder.uri = uri;
        builder.changed = true;
        target.alarm = builder.build();

        // Refreshes the days chip from the same bits that were just stored.
        AlarmSettingsPresenter updated = (AlarmSettingsPresenter) controller.target;
        updated.view.setDaysSummary(
            updated.daysFormatter.formatDays(bits),
            ((AlarmSettingsPresenter) controller.target).daysFormatter.describeDays(bits));
        break;
      }

      case 2: {
        // Return if no response.
        if (data == null) {
          return;
        }

        // -1 marks a missing extra. If either value is missing, the method logs and returns
        // without touching the alarm.
        int hour = data.getIntExtra("alarm_hour", -1);
        int minute = data.getIntExtra("alarm_minute", -1);
        if (hour == -1 || minute == -1) {
          CwLog.warning(
              "AlarmSettingsActivity",
              "Invalid hour or minute value was received from "
                  + "ChooseAlarmTimeRoundActivity.");
          return;
        }

        CallbackTarget controller = this.controller;
        // The new time is combined with the alarm's existing day bits to form the new URI.
        Uri uri = AlarmUris.buildUri(
            hour,
            minute,
            ((AlarmSettingsPresenter) controller.target).alarm.days.bits);

        AlarmSettingsPresenter target = (AlarmSettingsPresenter) controller.target;
        AlarmDataBuilder builder = new AlarmDataBuilder(target.alarm);
        builder.hour = hour;
        builder.minute = minute;
        builder.uri = uri;
        builder.changed = true;
        target.alarm = builder.build();

        AlarmSettingsPresenter updated = (AlarmSettingsPresenter) controller.target;
        updated.view.setStartTime(updated.alarmController.formatTime(hour, minute));
        return;
      }

      case 3: {
        // Bail out early if no result...
        if (data == null) {
          return;
        }
        // A missing extra defaults to true, so only an explicit false closes the screen.
        boolean overwriteAlarm = data.getBooleanExtra(
            "alarm_overwrite_duplicate",
            true);
        if (!overwriteAlarm) {
          // Exit the activity if we chose not to overwrite.
          finish();
        }
        break;
      }

      default:
        throw new IllegalStateException("Unexpected request code: " + requestCode);
    }
  }

  @Override
  public final void updateAlarm(AlarmData oldAlarm, AlarmData newAlarm,
      AlarmUpdateCallback callback) {
    // The id comes from the old alarm's URI, because a changed time or days gives the new alarm a
    // different URI. The UpdateAlarmTask receives both alarms.
    int alarmId = AlarmIds.idFromUri(oldAlarm.uri);
    showToast(alarmId);
    NotificationManagerCompat.from(this).cancel(alarmId);
    new UpdateAlarmTask(
        alarmStore,
        scheduler,
        oldAlarm,
        newAlarm,
        callback,
        null).executeOnExecutor(executor, new Void[]{ });
  }

  @Override
  public final void close() {
    finish();
  }

  @Override
  public final void setDaysSummary(CharSequence daysOfWeek, CharSequence daysString) {
    // The chip shows the short day text, while its content description wraps the longer text in a
    // formatted string for accessibility.
    daysButton.r(daysOfWeek);
    daysButton.setContentDescription(getString(2131951619, daysString));
  }

  @Override
  public final void openTimePicker(AlarmData alarm) {
    Intent intent =
      ChooseAlarmTimeRoundActivity
        .createIntent(this)
        .putExtra("alarm_hour", alarm.hour)
        .putExtra("alarm_minute", alarm.minute)
        .putExtra("alarm_label", alarm.label)
        .putExtra("days_of_week", alarm.days.bits)
        .putExtra("alarm_vibrate", alarm.vibrate)
        .putExtra("alarm_ringtone", alarm.ringtone)
        .putExtra("alarm_enabled", alarm.enabled)
        .putExtra("alarm_uri", alarm.uri);
    startActivityForResult(intent, 2);
  }

  @Override
  public final Intent getSourceIntent() {
    return getIntent();
  }

  @Override
  public final void setEnabledChecked(boolean checked) {
    enabledButton.setChecked(checked);
  }

  @Override
  public final void setEnabledState(boolean checked) {
    // The icon and the spoken description both follow the same on or off state.
    enabledButton.q(checked ? onIcon : offIcon);
    enabledButton.setContentDescription(getString(checked ? 2131951885 : 2131951884));
  }

  @Override
  public final void setVibrateChecked(boolean checked) {
    vibrateButton.setChecked(checked);
  }

  @Override
  public final void setVibrateDescription(boolean checked) {
    vibrateButton.setContentDescription(getString(checked ? 2131951916 : 2131951915));
  }

  @Override
  public final void setStartTime(CharSequence startTime) {
    startTimeButton.r(startTime);
    // The same time text fills both the visible chip text and the formatted content description.
    startTimeButton.setContentDescription(getString(2131951622, startTime));
  }

  @Override
  public final void setController(CallbackTarget controller) {
    this.controller = controller;
  }

  private final void showToast(int alarmId) {
    // The toast receives the alarm id as a decimal string wrapped in a StringMap.
    ToastHelper.show(this, StringMap.of(Integer.toString(alarmId)));
  }
}
