/*
 * Lets the user choose an alarm's repeat days with eight toggle buttons: seven weekdays ordered
 * from a first day, plus a no-repeat button. A DaysState holds the checked slots and drives the
 * buttons back through the DaysView methods. onCreate turns the intent's day bit mask into checked
 * slots, labels each weekday, and then attaches a listener to each button by index. saveDays
 * rebuilds the alarm from the launching intent with the new days and URI, cancels the old alarm's
 * notification, runs an AlarmUriTask on the old URI, and returns the mask as the result.
 */
package com.google.android.wearable.deskclock.alarm;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.icu.lang.UCharacter;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import androidx.wear.widget.SwipeDismissFrameLayout;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;

import java.util.HashSet;
import java.util.concurrent.Executor;

import unnamed.AlarmController;
import unnamed.AlarmData;
import unnamed.AlarmDataBuilder;
import unnamed.AlarmDoneReceiver;
import unnamed.AlarmIds;
import unnamed.AlarmScheduler;
import unnamed.AlarmStore;
import unnamed.AlarmUriTask;
import unnamed.AlarmUris;
import unnamed.AlarmAnalytics;
import unnamed.ScreenClickListener;
import unnamed.DayCheckedListener;
import unnamed.DayNameProvider;
import unnamed.DayNames;
import unnamed.DaysOfWeek;
import unnamed.DaysState;
import unnamed.DaysView;
import androidx.core.app.NotificationManagerCompat;
import unnamed.RepeatingDaysCallback;
import unnamed.RepeatingDaysDismissListener;
import unnamed.ScrollController;
import unnamed.ScrollItemProvider;
import unnamed.ScrollItemSelector;
import unnamed.ScrollListener;
import unnamed.StringMap;
import unnamed.Injector;
import unnamed.ToastHelper;

/**
 * Activity that allows users to set days of the week for recurring to define an alarm.
 */
public class ChooseRepeatingDaysActivity extends Activity implements DaysView {
  public AlarmScheduler scheduler;

  public DayNameProvider dayNameProvider;

  public AlarmStore alarmStore;

  public AlarmAnalytics analytics;

  public AlarmController broadcastManager;

  public Executor executor;

  public AlarmDoneReceiver receiver;
  public boolean isEditing;

  /** One button per day of the week, followed by the "no repeat" button. */
  private final CompoundButton[] dayButtons = {
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null
  };

  public WearChipButton doneButton;

  public final DaysState dayState = new DaysState();

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    Injector.inject(this);
    super.onCreate(savedInstanceState);

    setContentView(2131558436);

    // Set up scrolling behavior for the list of choices.
    ScrollView scrollView = findViewById(2131361973);
    ViewGroup container = findViewById(2131361972);
    ScrollController scrollController =
        new ScrollController(
            container,
            new ScrollItemProvider(2),
            new ScrollItemSelector(0));
    scrollView.setOnScrollChangeListener(
        new ScrollListener(
            scrollController,
            2));

    dayButtons[0] = findViewById(2131361978);
    dayButtons[1] = findViewById(2131361983);
    dayButtons[2] = findViewById(2131361982);
    dayButtons[3] = findViewById(2131361977);
    dayButtons[4] = findViewById(2131361976);
    dayButtons[5] = findViewById(2131361981);
    dayButtons[6] = findViewById(2131361980);
    dayButtons[7] = findViewById(2131362164);

    doneButton = findViewById(2131362004);
    doneButton.setOnClickListener(
        new ScreenClickListener(
            this,
            15));
    // The done button starts unclickable and drawn at 30% opacity.
    doneButton.setClickable(false);
    doneButton.setAlpha(0.3f);

    DaysState state = this.dayState;
    // A missing extra reads as mask 0.
    int bits = getIntent().getIntExtra("days_of_week", 0);
    boolean titleCase = getResources().getBoolean(2131034116);
    DayNameProvider provider = this.dayNameProvider;
    state.view = this;
    DaysOfWeek days = new DaysOfWeek(bits);
    if (days.isRepeating()) {
      // Check the buttons of the selected days, counted from the first day of the week.
      HashSet<Integer> calendarDays = new HashSet<>();
      // Bit i, for i from 0 to 6, is mapped to a calendar day; the set drops duplicate days.
      for (int i = 0; i < 7; i++) {
        if (days.isSet(i)) {
          calendarDays.add(DaysOfWeek.toCalendarDay(i));
        }
      }
      for (Integer calendarDay : calendarDays) {
        // The +7 keeps the left operand non-negative before the modulo. For example, with firstDay
        // 2 and calendarDay 1, the slot is (1 - 2 + 7) % 7 = 6, the last weekday slot.
        state.checked[(calendarDay - state.firstDay + 7) % 7] = true;
      }
    } else {
      // A non-repeating mask checks only the no-repeat slot.
      state.checked[7] = true;
    }

    StringMap names = ((DayNames) provider.get()).names;
    for (int i = 0; i < 7; i++) {
      // Button i is labelled with the day at slot i, so the labels follow the same first-day
      // ordering as the checked slots.
      int day = state.dayAt(i);
      String description = state.descriptions[day];
      String name = names.get(day);
      // The resource flag decides whether names are title-cased in the state's locale.
      if (titleCase) {
        name = UCharacter.toTitleCase(state.locale, name, null);
      }
      state.view.setDayLabel(i, name, description);
    }
    state.refresh();

    // Listeners are attached after refresh, so the setChecked calls made during setup do not
    // trigger them.
    for (int i = 0; i < dayButtons.length; i++) {
      CompoundButton daySwitch = dayButtons[i];
      daySwitch.setOnCheckedChangeListener(
          new DayCheckedListener(
              this,
              i));
      daySwitch.setClipToOutline(true);
    }

    SwipeDismissFrameLayout dismissLayout = findViewById(2131361970);
    dismissLayout.addCallback(new RepeatingDaysDismissListener(this));
  }

  @Override
  protected final void onStart() {
    super.onStart();
    IntentFilter filter = new IntentFilter("com.google.android.deskclock.ACTION_CREATE_ALARM_DONE");
    filter.addAction("com.google.android.deskclock.ACTION_UPDATE_ALARM_DONE");
    AlarmDoneReceiver receiver = this.receiver;
    // Same pattern as the time picker: point the receiver at this activity, then register it for
    // both done actions.
    receiver.activity = this;
    broadcastManager.register(receiver, filter);
  }

  @Override
  protected final void onStop() {
    super.onStop();
    broadcastManager.unregister(receiver);
  }

  /**
   * day is a slot index from 0 to 7, not a calendar day.
   */
  @Override public final void setDayChecked(int day, boolean check) {
    dayButtons[day].setChecked(check);
  }

  @Override public final void setDayLabel(int day, String name, String descriptor) {
    dayButtons[day].setText(name);
    dayButtons[day].setContentDescription(getString(2131951628, descriptor));
  }

  @Override public final void saveDays(int days) {
    // Result to set the data.
    Intent i = new Intent().putExtra("days_of_week", days);

    // Rebuilds the full alarm from the extras that AlarmSettingsActivity.openRepeatDays supplies.
    AlarmData alarm = new AlarmDataBuilder(getIntent()).build();

    Uri uri = AlarmUris.buildUri(
        alarm.hour,
        alarm.minute,
        days);

    AlarmDataBuilder builder = new AlarmDataBuilder(alarm);
    builder.setDays(days);
    builder.changed = true;
    builder.uri = uri;
    AlarmData newAlarm = builder.build();

    // The old URI is used for the notification id and the task, because new days give the new
    // alarm a different URI.
    Uri oldUri = alarm.uri;

    // The callback receives both the old and the new alarm.
    RepeatingDaysCallback callback = new RepeatingDaysCallback(this, alarm, newAlarm, 0);

    int alarmId = AlarmIds.idFromUri(oldUri);
    showToast(alarmId);
    NotificationManagerCompat.from(this).cancel(alarmId);
    new AlarmUriTask(
        alarmStore,
        oldUri,
        callback).executeOnExecutor(executor, new Void[]{ });

    // The result is set without finishing. AlarmSettingsActivity reads days_of_week from it under
    // request code 1.
    setResult(RESULT_OK, i);
  }

  public final void showToast(int alarmId) {
    ToastHelper.show(this, StringMap.of(Integer.toString(alarmId)));
  }
}
