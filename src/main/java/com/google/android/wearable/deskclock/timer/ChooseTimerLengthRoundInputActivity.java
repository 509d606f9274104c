/*
 * Shows a looping hours/minutes/seconds picker for choosing a timer length on a round screen,
 * prefilled from the "timer_length" extra in milliseconds. onCreate injects dependencies, reads
 * the skip-UI flag, and builds the picker through PickerBuilder. It then splits the incoming
 * length into picker fields, passes them to the PickerController and attaches a PickerListener
 * last. The selection fields and skipUi are public; of these, only skipUi is written here.
 */
package com.google.android.wearable.deskclock.timer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.accessibility.AccessibilityManager;

import androidx.wear.widget.SwipeDismissFrameLayout;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearCircularButton;
import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;

import java.util.concurrent.TimeUnit;

import unnamed.DismissListener;
import unnamed.PickerBuilder;
import unnamed.PickerController;
import unnamed.AnalyticsSession;
import unnamed.AnalyticsSessionFactory;
import unnamed.TimeFormatConfig;
import unnamed.StartupTimes;
import unnamed.SelectionChangeCallback;
import unnamed.PickerListener;
import unnamed.TimerStore;
import unnamed.RecentTimers;
import unnamed.Injector;

public class ChooseTimerLengthRoundInputActivity
  extends Activity
{
  private PickerController pickerController;
  public RecentTimers lengthSettings;
  public AnalyticsSession eventLogger;
  public int selectedHours;
  public int selectedMinutes;
  public int selectedSeconds;
  public TimerStore timerStore;
  public WearCircularButton confirmButton;
  public TimeFormatConfig uiHelper;
  public boolean skipUi;
  
  /**
   * Runs StartupTimes initialization once, when the class is first loaded, before any instance is
   * created.
   */
  static
  {
    StartupTimes.instance.initialize();
  }
  
  protected final void onCreate(Bundle paramBundle)
  {
    setTheme(2132017645);
    // Injection runs before super.onCreate so the injected fields are populated before the rest of
    // onCreate uses them.
    Injector.inject(this);
    super.onCreate(paramBundle);
    this.eventLogger = AnalyticsSessionFactory.create(this);
    setContentView(2131558443);
    Intent intent = getIntent();
    // Read from the standard AlarmClock skip-UI extra; it defaults to false when the caller omits
    // it.
    this.skipUi = intent.getBooleanExtra("android.intent.extra.alarm.SKIP_UI", false);
    ((SwipeDismissFrameLayout)findViewById(2131362304)).addCallback(new DismissListener(this));
    WearPicker picker = (WearPicker)findViewById(2131362440);
    this.confirmButton = ((WearCircularButton)picker.findViewById(2131362426));
    // The selection callback joins the picker's scroll listeners before the controller is built.
    SelectionChangeCallback localSelectionChangeCallback = new SelectionChangeCallback(this, 0);
    picker.scrollListeners.add(localSelectionChangeCallback);
    PickerBuilder builder = new PickerBuilder(picker);
    builder.looping = true;
    builder.showLabels = true;
    builder.addHoursColumn();
    builder.hintResource = 2131951844;
    builder.labelResource = 2131951847;
    builder.addMinutesSecondsColumns();
    this.pickerController = builder.build();
    // A missing extra yields 0, so the picker then starts at 0:00:00.
    long timerLength = intent.getLongExtra("timer_length", 0L);
    int hours = (int)TimeUnit.MILLISECONDS.toHours(timerLength);
    // Minutes and seconds are remainders. For example, 5,430,000 ms gives 1 hour; then 90 total
    // minutes minus 60 gives 30 minutes, and 5,430 total seconds minus 5,400 gives 30 seconds.
    int minutes = (int)TimeUnit.MILLISECONDS.toMinutes(timerLength) - (int)TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timerLength));
    int seconds = (int)TimeUnit.MILLISECONDS.toSeconds(timerLength) - (int)TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timerLength));
    pickerController.setTime(hours, minutes, seconds);
    AccessibilityManager accessibilityManager = (AccessibilityManager)getSystemService("accessibility");
    // The initial scroll to position 1 runs unless touch exploration is active; a null
    // accessibility manager counts as inactive, so the scroll still runs.
    if ((accessibilityManager == null) || (!accessibilityManager.isEnabled()) || (!accessibilityManager.isTouchExplorationEnabled())) {
      picker.scrollToPosition(1);
    }
    // The listener is attached only after setTime, so it is not yet in place while the initial
    // preset is applied.
    pickerController.listener = new PickerListener(this, 0);
  }
  
  /**
   * Builds an explicit intent with no extras, so the activity then reads a length of 0 and false
   * for skip-UI.
   */
  public static Intent createIntent(Context paramContext)
  {
    return new Intent(paramContext, ChooseTimerLengthRoundInputActivity.class);
  }
}
