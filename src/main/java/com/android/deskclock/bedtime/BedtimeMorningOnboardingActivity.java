/*
 * Lets the user set the wake-up part of bedtime: wake time, sunrise, the alarm sound, vibrate, the
 * wellbeing workflow and the repeat days. The screen is built once in onCreate. It is then redrawn
 * from the ClockFacade's bedtime schedule and from the selected alarm, whose value arrives later
 * through the instance callbacks. Edits go to the facade, and its callbacks rebind the views.
 * "Next" opens the night onboarding for a result, and an OK result there finishes this screen too.
 * Cancel turns wind-down off before finishing.
 */
package com.android.deskclock.bedtime;

import unnamed.Utils;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.R;
import com.android.deskclock.ringtone.RingtonePickerActivity;
import com.android.deskclock.widget.TextTime;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import unnamed.Alarm;
import unnamed.AlarmChanges;
import unnamed.AlarmInstanceListener;
import unnamed.AlarmList;
import unnamed.AnimatorFactory;
import unnamed.Bedtime;
import unnamed.BedtimeMorningAnimatorListener;
import unnamed.BedtimeMorningDayClickListener;
import unnamed.BedtimeMorningOnboardingClickListener;
import unnamed.InjectableComponentActivity;
import unnamed.RingtoneDataType;
import unnamed.CheckableAccessibilityDelegate;
import unnamed.ClockFacade;
import unnamed.ColorUtil;
import unnamed.ClockRegistry;
import unnamed.DefaultRingtone;
import unnamed.LoadType;
import unnamed.Observer;
import unnamed.RingtoneType;
import unnamed.SettingsListener;
import unnamed.SoundSettingsHelper;
import unnamed.UserAction;
import unnamed.AlarmUtils;
import unnamed.VibrationUtils;

/** Onboarding activity for configuring morning alarms. */
public class BedtimeMorningOnboardingActivity extends InjectableComponentActivity
    implements View.OnClickListener, AlarmInstanceListener, SettingsListener, Observer {

  /**
   * The first row shows and toggles the sunrise setting.
   */
  private ViewGroup firstRow;
  private TextView firstRowTitle;
  private TextView firstRowSummary;
  private ImageView firstRowIcon;
  private CheckBox firstRowCheckBox;

  private ViewGroup ringtoneRow;
  private TextView ringtoneTitle;
  private TextView ringtoneSummary;
  private ImageView ringtoneIcon;

  private ViewGroup vibrateRow;
  private TextView vibrateTitle;
  private TextView vibrateSummary;
  private ImageView vibrateIcon;
  private CheckBox vibrateCheckBox;

  /**
   * Opens the workflow settings; the button next to it removes the current workflow.
   */
  private TextView ringtoneDetailText;
  private ImageButton ringtoneDetailButton;

  TextTime timeView;
  /**
   * Seven toggles, where index i stands for the i-th day in the routine settings' dayOrder, not a
   * fixed weekday.
   */
  public CompoundButton[] dayButtons;

  public ClockFacade controller;
  /**
   * Accent colour, used for the time text and for the checked day circles and labels.
   */
  int activeColor;
  /**
   * Local copy of the wake time in minutes of the day, nudged by plus and minus and refreshed from
   * each schedule bind.
   */
  private int minutesOfDay;
  /**
   * Null until an instance callback delivers the selected alarm, so sound-related clicks depend on
   * it having arrived.
   */
  private Alarm selectedSound;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.bedtime_morning_onboarding_fragment);
    activeColor = ContextCompat.getColor(this, R.color.accent_100);

    timeView = (TextTime) findViewById(R.id.digital_clock);
    firstRow = (ViewGroup) findViewById(R.id.sunrise_row);
    firstRowTitle = (TextView) firstRow.findViewById(R.id.title);
    firstRowSummary = (TextView) firstRow.findViewById(R.id.summary);
    firstRowIcon = (ImageView) firstRow.findViewById(R.id.icon);
    firstRowCheckBox = (CheckBox) firstRow.findViewById(R.id.check_box);

    ringtoneRow = (ViewGroup) findViewById(R.id.ringtone_row);
    ringtoneTitle = (TextView) ringtoneRow.findViewById(R.id.title);
    ringtoneSummary = (TextView) ringtoneRow.findViewById(R.id.summary);
    ringtoneIcon = (ImageView) ringtoneRow.findViewById(R.id.icon);

    vibrateRow = (ViewGroup) findViewById(R.id.vibrate_row);
    vibrateTitle = (TextView) vibrateRow.findViewById(R.id.title);
    vibrateSummary = (TextView) vibrateRow.findViewById(R.id.summary);
    vibrateIcon = (ImageView) vibrateRow.findViewById(R.id.icon);
    vibrateCheckBox = (CheckBox) vibrateRow.findViewById(R.id.check_box);

    ringtoneDetailText = (TextView) findViewById(R.id.ringtone_detail_text);
    ringtoneDetailButton = (ImageButton) findViewById(R.id.ringtone_detail_button);

    controller = ClockFacade.INSTANCE;
    dayButtons = new CompoundButton[7];
    ViewGroup days = (ViewGroup) findViewById(R.id.days);
    for (int i = 0; i < dayButtons.length; i++) {
      View inflatedOutput = getLayoutInflater().inflate(R.layout.circled_toggle, days, false);
      days.addView(inflatedOutput);
      dayButtons[i] = (CompoundButton) inflatedOutput.findViewById(R.id.day_button);
      // mutate() gives each button its own background state, so the tint and alpha changes in
      // bindDays and the fade animations affect only that button.
      dayButtons[i].getBackground().mutate();
      // The listener is given the button index, not a weekday value.
      dayButtons[i].setOnClickListener(new BedtimeMorningDayClickListener(this, i));
    }

    controller.scheduleAlarmUpdates();
    controller.setWindDownEnabled(true);

    // Display the bedtime settings
    bindSchedule(null, controller.getBedtimeSchedule());
    // selectedSound is still null here, so the ringtone row starts empty and not clickable until
    // the alarm list loads.
    bindRingtone(selectedSound);
    // These registrations are undone in onDestroy, in the same order.
    controller.addSleepListener(this);
    controller.addStopwatchListener(this);
    controller.addCallback(this);

    // Hook up related callbacks
    timeView.setLabel(getString(R.string.bedtime_set_wake_time));
    timeView.setFontFeatureSettings("pnum");
    timeView.setOnClickListener(new BedtimeMorningOnboardingClickListener(this));
    ringtoneRow.setOnClickListener(this);
    firstRow.setOnClickListener(this);
    vibrateRow.setOnClickListener(this);
    ringtoneDetailText.setOnClickListener(this);
    ringtoneDetailButton.setOnClickListener(this);
    findViewById(R.id.next_button).setOnClickListener(this);
    findViewById(R.id.cancel_button).setOnClickListener(this);
    findViewById(R.id.plus_button).setOnClickListener(this);
    findViewById(R.id.minus_button).setOnClickListener(this);
    // Starts the asynchronous load that ends in onInstanceUpdated, which fills in selectedSound.
    controller.loadWorkflowsWithFlags(this, LoadType.LOAD_RINGTONES, LoadType.LOAD_WORKFLOWS);
  }

  @Override
  protected void onDestroy() {
    controller.removeSleepListener(this);
    controller.removeStopwatchListener(this);
    controller.removeCallback(this);
    // Asks for an alarm refresh on the way out, so the edits made here are picked up.
    controller.requestAlarmRefresh();
    super.onDestroy();
  }

  /**
   * A null alarm blanks the summary, shows the outline icon and makes the ringtone and vibrate
   * rows unclickable.
   */
  private void bindRingtone(Alarm alarm) {
    ringtoneRow.setClickable(alarm != null);
    ringtoneTitle.setText(R.string.alarm_sound_label);
    if (alarm == null) {
      ringtoneSummary.setText("");
      ringtoneSummary.setContentDescription("");
      Drawable ringtoneOutline =
          ColorUtil.getTintedDrawable(
              this,
              R.drawable.quantum_ic_ringtone_vd_theme_24,
              android.R.attr.textColorSecondary,
              PorterDuff.Mode.SRC_IN);
      ringtoneIcon.setImageDrawable(ringtoneOutline);
    } else {
      Uri sound = alarm.getRingtone();
      String ringtoneName = controller.getRingtoneLabel(sound);
      ringtoneSummary.setText(ringtoneName);
      // A sound that is not valid is labelled as missing, both in its description and with a
      // warning icon tinted with the app's attribute.
      boolean validRingtone = controller.isUriValid(sound);
      String ringtoneDesc = getString(
          validRingtone ? R.string.bedtime_ringtone_type : R.string.bedtime_missing_ringtone_type);
      ringtoneSummary.setContentDescription(ringtoneDesc + " " + ringtoneName);

      int iconId;
      int tintColorAttr;
      if (!validRingtone) {
        iconId = R.drawable.wakelock_stat_notify;
        tintColorAttr = R.attr.colorFftBodyText;
      } else if (DefaultRingtone.DEFAULT_URI.equals(sound)) {
        iconId = R.drawable.quantum_ic_ringtone_vd_theme_24;
        tintColorAttr = android.R.attr.textColorSecondary;
      } else {
        iconId = RingtoneType.fromUri(sound).iconFor(RingtoneDataType.ALARM);
        tintColorAttr = android.R.attr.textColorSecondary;
      }
      Drawable colorCircle =
          ColorUtil.getTintedDrawable(this, iconId, tintColorAttr, PorterDuff.Mode.SRC_IN);
      ringtoneIcon.setImageDrawable(colorCircle);
    }

    vibrateRow.setClickable(alarm != null);
    // The check box does not take clicks itself; the row's onClick flips it.
    vibrateCheckBox.setClickable(false);
    vibrateCheckBox.setVisibility(View.VISIBLE);
    vibrateCheckBox.setChecked(alarm != null && alarm.vibrate);
    ViewCompat.setAccessibilityDelegate(vibrateRow, new CheckableAccessibilityDelegate(vibrateCheckBox));

    vibrateSummary.setVisibility(View.GONE);
    vibrateTitle.setText(R.string.alarm_vibrate_title);
    vibrateIcon.setImageResource(R.drawable.quantum_ic_vibration_vd_theme_24);
    vibrateIcon.setImageTintList(
        ColorUtil.getColorStateList(this, android.R.attr.textColorSecondary));

    // The workflow controls appear only when there is an alarm and wellbeing is available.
    if (alarm != null && controller.isWellbeingAvailable()) {
      int wellbeingIconId;
      Drawable arrowIcon;
      // With a workflow set, the text shows its name with an edit icon and the remove button is
      // visible. Without one, it shows an open-in-new icon and a chevron.
      if (alarm.workflowData != null) {
        Utils.enforceMainLooper();
        ringtoneDetailButton.setVisibility(View.VISIBLE);
        ringtoneDetailText.setText(alarm.workflowName);
        wellbeingIconId = R.drawable.quantum_gm_ic_edit_vd_theme_24;
        arrowIcon = null;
      } else {
        Utils.enforceMainLooper();
        arrowIcon = ContextCompat.getDrawable(this, R.drawable.quantum_gm_ic_chevron_right_vd_theme_24);
        ringtoneDetailButton.setVisibility(View.GONE);
        ringtoneDetailText.setText(null);
        wellbeingIconId = R.drawable.quantum_gm_ic_open_in_new_vd_theme_24;
      }
      Drawable wellbeingIcon = ContextCompat.getDrawable(this, wellbeingIconId);
      ringtoneDetailText.setVisibility(View.VISIBLE);
      ringtoneDetailText.setCompoundDrawablesRelativeWithIntrinsicBounds(
          wellbeingIcon, null, arrowIcon, null);

    } else {
      ringtoneDetailText.setVisibility(View.GONE);
      ringtoneDetailButton.setVisibility(View.GONE);
    }
  }

  /**
   * Always rebinds the time, the sunrise row and the minute cache. The day buttons are fully
   * rebound only when oldSchedule is null; otherwise only the changed days are animated.
   */
  private void bindSchedule(Bedtime oldSchedule, Bedtime newSchedule) {
    timeView.setTextColor(activeColor);
    timeView.setTime(newSchedule.wakeupHour, newSchedule.wakeupMinute);

    firstRowCheckBox.setClickable(false);
    firstRowCheckBox.setVisibility(View.VISIBLE);
    firstRowCheckBox.setChecked(newSchedule.sunrise);
    ViewCompat.setAccessibilityDelegate(firstRow, new CheckableAccessibilityDelegate(firstRowCheckBox));
    firstRowTitle.setText(R.string.bedtime_sunrise_label);
    firstRowSummary.setText(R.string.bedtime_sunrise_summary);
    firstRowIcon.setImageResource(R.drawable.quantum_ic_light_mode_vd_theme_24);
    firstRowIcon.setImageTintList(
        ColorUtil.getColorStateList(this, android.R.attr.textColorSecondary));

    // Keeps plus and minus starting from the schedule's current wake time.
    minutesOfDay = newSchedule.wakeupMinutes();

    if (oldSchedule == null) {
      bindDays(newSchedule);
      return;
    }

    // Only when the old and new schedules hold different weekdays objects are the days compared
    // one by one in dayOrder.
    if (oldSchedule.weekdays != newSchedule.weekdays) {
      List<CompoundButton> changedDays = new ArrayList<>();

      List<Integer> routineDays = controller.getRoutineSettings().days;
      for (int i = 0; i < routineDays.size(); i++) {
        int day = routineDays.get(i);
        boolean oldSet = oldSchedule.weekdays.contains(day);
        boolean newSet = newSchedule.weekdays.contains(day);
        if (oldSet != newSet) {
          // The checked state changes at once, and the circles then fade to match it.
          dayButtons[i].setChecked(newSet);
          changedDays.add(dayButtons[i]);
        }
      }

      List<Animator> dayAnimations = new ArrayList<>();
      AnimatorSet animatorSet = new AnimatorSet();
      for (int i = 0, size = changedDays.size(); i < size; i++) {
        CompoundButton day = changedDays.get(i);
        // Layer 0 of the background is the unchecked circle and layer 1 the checked circle; the
        // animations cross-fade the two.
        Drawable whiteCircle = ((LayerDrawable) day.getBackground()).getDrawable(0);
        Drawable blueCircle = ((LayerDrawable) day.getBackground()).getDrawable(1);
        if (day.isChecked()) {
          dayAnimations.add(AnimatorFactory.fadeOutAnimator(whiteCircle));
          dayAnimations.add(AnimatorFactory.fadeInAnimator(blueCircle));
        } else {
          dayAnimations.add(AnimatorFactory.fadeOutAnimator(blueCircle));
          dayAnimations.add(AnimatorFactory.fadeInAnimator(whiteCircle));
        }
      }
      // Every changed day fades at the same time over one shared duration.
      animatorSet.addListener(new BedtimeMorningAnimatorListener(this));
      animatorSet.setDuration(ClockRegistry.INSTANCE.getShortAnimTime());
      animatorSet.playTogether(dayAnimations);
      animatorSet.start();
    }
  }

  /**
   * Sets each button's label, description, text colour and circle alphas directly, with no
   * animation, from whether its day is in the schedule.
   */
  public void bindDays(Bedtime schedule) {
    List<Integer> routineDays = controller.getRoutineSettings().days;
    for (int i = 0; i < routineDays.size(); i++) {
      CompoundButton day = dayButtons[i];
      int daysOrder = routineDays.get(i);
      Drawable whiteCircle = ((LayerDrawable) day.getBackground()).getDrawable(0);
      Drawable blueCircle = ((LayerDrawable) day.getBackground()).getDrawable(1);
      whiteCircle.setTint(ContextCompat.getColor(this, R.color.onboarding_background));
      blueCircle.setTint(activeColor);
      day.setText(ClockRegistry.INSTANCE.getShortWeekdayName(daysOrder));
      day.setContentDescription(ClockRegistry.INSTANCE.getWeekdayName(daysOrder));
      if (schedule.weekdays.contains(daysOrder)) {
        day.setChecked(true);
        day.setTextColor(activeColor);
        blueCircle.setAlpha(255);
        whiteCircle.setAlpha(0);
      } else {
        day.setChecked(false);
        day.setTextColor(ContextCompat.getColor(this, R.color.black_54));
        blueCircle.setAlpha(0);
        whiteCircle.setAlpha(255);
      }
    }
  }

  @Override
  public void onSettingsChanged(Bedtime oldSchedule, Bedtime newSchedule) {
    bindSchedule(oldSchedule, newSchedule);
    bindRingtone(selectedSound);
  }

  @Override
  public void onChanged() {
    // The bedtime controller has changed settings, update the schedule.
    bindSchedule(null, controller.getBedtimeSchedule());
    bindRingtone(selectedSound);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 2 is the workflow settings screen and needs a selected alarm to store the
    // result on. Request code 1 is the night onboarding, whose OK result ends this screen.
    if (resultCode == RESULT_OK && requestCode == 2 && selectedSound != null) {
      String name = data.getStringExtra(controller.getWorkflowLabelKey());
      String ruri = data.getStringExtra(controller.getWorkflowDataKey());
      SoundSettingsHelper.setWorkflow(this, selectedSound, name, ruri);
    } else if (resultCode == RESULT_OK && requestCode == 1) {
      saveAndFinish();
    }
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.sunrise_row) {
      // Toggle the UI
      boolean checked = !firstRowCheckBox.isChecked();
      firstRowCheckBox.setChecked(checked);
      // The check box flips first; the facade is called only when the new value differs from the
      // stored sunrise setting.
      if (checked == controller.getBedtimeSchedule().sunrise) {
        return;
      }

      // Toggle the sunrise setting
      AlarmUtils.logBedtimeEvent(UserAction.SET_SUNRISE, "Onboarding");
      controller.setBedtimeRepeat(checked);
    } else if (id == R.id.ringtone_row) {
      AlarmUtils.logAlarmEvent(UserAction.SET_RINGTONE, "Onboarding");
      startActivity(RingtonePickerActivity.createAlarmIntent(this, selectedSound));

    } else if (id == R.id.vibrate_row) {
      // Toggle the UI
      boolean vibrate = !vibrateCheckBox.isChecked();
      vibrateCheckBox.setChecked(vibrate);
      // Same pattern for vibrate, compared with the selected alarm's flag.
      if (vibrate == selectedSound.vibrate) {
        return;
      }

      // Toggle the vibrate setting
      AlarmUtils.logAlarmEvent(UserAction.TOGGLE_VIBRATE, "Onboarding");
      SoundSettingsHelper.setVibrate(this, selectedSound, vibrate);
      if (vibrate) {
        // A short vibration confirms that vibrate was turned on.
        VibrationUtils.vibrate(this, null, false, true);
      }

    } else if (id == R.id.ringtone_detail_text) {
      AlarmUtils.logAlarmEvent(UserAction.SET_WORKFLOW, "DeskClock");
      startActivityForResult(controller.createSettingsIntent(selectedSound), 2);

    } else if (id == R.id.ringtone_detail_button) {
      AlarmUtils.logAlarmEvent(UserAction.REMOVE_WORKFLOW, "DeskClock");
      SoundSettingsHelper.setWorkflow(this, selectedSound, null, null);
    } else if (id == R.id.next_button) {
      // Continue with the night onboarding
      AlarmUtils.logBedtimeEvent(UserAction.START_ONBOARDING_NIGHT, null);
      startActivityForResult(new Intent(this, BedtimeNightOnboardingActivity.class), 1);

    } else if (id == R.id.cancel_button) {
      AlarmUtils.logBedtimeEvent(UserAction.CANCEL_ONBOARDING_WAKEUP, null);
      controller.setWindDownEnabled(false);
      saveAndFinish();

    } else if (id == R.id.plus_button || id == R.id.minus_button) {
      // Update our cache of the minutes
      minutesOfDay += (id == R.id.plus_button ? 15 : -15);
      if (minutesOfDay < 0) {
        minutesOfDay += 24 * 60;
      }

      // Update the bedtime controller
      AlarmUtils.logBedtimeEvent(UserAction.NUDGE_WAKEUP, "Onboarding");
      controller.setWakeupWindow(
          (minutesOfDay / 60) % 24,
          minutesOfDay % 60);
    }
  }

  /**
   * Requests an alarm refresh before finishing, and calls finish only if the activity is not
   * already finishing.
   */
  private void saveAndFinish() {
    controller.requestAlarmRefresh();

    if (!isFinishing()) {
      finish();
    }
  }

  @Override
  public void onInstanceUpdated(AlarmList newAlarms) {
    // The selected alarm in the list becomes the sound this screen edits, and the ringtone section
    // is redrawn for it.
    selectedSound = newAlarms.getSelectedAlarm();
    bindRingtone(selectedSound);
  }

  @Override
  public void onInstanceDeleted(AlarmChanges newAlarms) {
    selectedSound = newAlarms.newAlarms.getSelectedAlarm();
    bindRingtone(selectedSound);
  }
}
