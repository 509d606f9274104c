/*
 * Lets the user set the wind-down part of bedtime: bedtime, reminder offset and the wellbeing
 * workflow row. The views are bound from the ClockFacade's bedtime schedule and rebound whenever
 * the schedule changes. Edits go back through the facade, and the listeners are removed in
 * onDestroy. The activity is started for a result. One button sets RESULT_OK after turning
 * crescendo on in the sleep settings, and the other sets RESULT_CANCELED.
 */
package com.android.deskclock.bedtime;

import unnamed.Utils;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.R;
import com.android.deskclock.widget.TextTime;

import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.primitives.Ints;

import java.util.List;

import unnamed.Bedtime;
import unnamed.InjectableActivity;
import unnamed.BedtimeNightOnboardingClickListener;
import unnamed.BedtimeNightOnboardingDialogListener;
import unnamed.ClockFacade;
import unnamed.ColorUtil;
import unnamed.Logger2;
import unnamed.AlarmUtils;
import unnamed.Observer;
import unnamed.SettingsListener;
import unnamed.SleepController;
import unnamed.TimeFormatter;
import unnamed.UserAction;

/** Onboarding activity for configuring wind down preferences. */
public class BedtimeNightOnboardingActivity extends InjectableActivity
    implements View.OnClickListener, SettingsListener, Observer {


  private ViewGroup choiceRow;
  private TextView choiceTitle;
  private TextView choiceSummary;
  private ImageView choiceIcon;

  private ViewGroup wellbeingRow;
  private TextView wellbeingTitle;
  private TextView wellbeingSummary;
  private ImageView wellbeingIcon;

  int activeColor;
  TextTime timeView;
  TextView timeSummary;
  /**
   * Reminder offsets in the same order as the label array, so an offset's index here is the index
   * of its label.
   */
  public List<Integer> optionValues;

  public ClockFacade controller;
  /**
   * Bedtime in minutes of the day, used by plus and minus and reset on each bind.
   */
  private int minutesOfDay;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.bedtime_night_onboarding_fragment);
    activeColor = ContextCompat.getColor(this, 2131100492);

    timeView = (TextTime) findViewById(R.id.bedtime_time);
    timeSummary = (TextView) findViewById(R.id.time_header);
    choiceRow = (ViewGroup) findViewById(R.id.choice_row);
    choiceTitle = (TextView) choiceRow.findViewById(R.id.title);
    choiceSummary = (TextView) choiceRow.findViewById(R.id.summary);
    choiceIcon = (ImageView) choiceRow.findViewById(R.id.icon);
    wellbeingRow = (ViewGroup) findViewById(R.id.wellbeing_row);
    wellbeingTitle = (TextView) wellbeingRow.findViewById(R.id.title);
    wellbeingSummary = (TextView) wellbeingRow.findViewById(R.id.summary);
    wellbeingIcon = (ImageView) wellbeingRow.findViewById(R.id.icon);

    // Display the bedtime settings
    controller = ClockFacade.INSTANCE;
    // Must be filled before bindSchedule, which looks up the current offset in it.
    optionValues = Ints.asList(getResources().getIntArray(R.array.bedtime_reminder_values));
    bindSchedule(controller.getBedtimeSchedule());

    controller.addSleepListener(this);
    controller.addStopwatchListener(this);

    // Hook up related callbacks
    timeView.setLabel(getString(R.string.bedtime_wind_down_time));
    timeView.setFontFeatureSettings("pnum");
    timeView.setOnClickListener(new BedtimeNightOnboardingClickListener(this));
    choiceRow.setOnClickListener(this);
    wellbeingRow.setOnClickListener(this);
    findViewById(R.id.bedtime_onboarding_done).setOnClickListener(this);
    findViewById(R.id.bedtime_onboarding_cancel).setOnClickListener(this);
    findViewById(R.id.plus_button).setOnClickListener(this);
    findViewById(R.id.minus_button).setOnClickListener(this);

    // Called once the screen has been set up and its listeners registered.
    controller.cancelBedtime();
  }

  @Override
  protected void onDestroy() {
    controller.removeSleepListener(this);
    controller.removeStopwatchListener(this);
    super.onDestroy();
  }

  private void bindSchedule(Bedtime newSchedule) {
    // Update the time
    timeView.setTextColor(activeColor);
    timeView.setTime(newSchedule.bedtimeHour, newSchedule.bedtimeMinute);

    // Update the time summary
    long sleepMillis = newSchedule.sleepDurationMillis();
    this.timeSummary.setText(TimeFormatter.formatDuration(this, sleepMillis, false));
    this.timeSummary.setContentDescription(TimeFormatter.formatDuration(this, sleepMillis, true));

    choiceTitle.setText(R.string.bedtime_reminder_label);
    choiceIcon.setImageTintList(
        ColorUtil.getColorStateList(this, android.R.attr.textColorSecondary));
    choiceIcon.setImageResource(R.drawable.quantum_ic_notifications_vd_theme_24);
    // Relies on reminderOffset being one of optionValues, because its index picks the label.
    int choiceIndex = optionValues.indexOf(newSchedule.reminderOffset);
    String[] optionLabels = getResources().getStringArray(R.array.bedtime_reminder_labels);
    choiceSummary.setText(optionLabels[choiceIndex]);

    // Wellbeing workflow
    String workflowName = newSchedule.label;
    // The wellbeing row is shown only when the schedule has a non-empty label.
    wellbeingRow.setVisibility(TextUtils.isEmpty(workflowName) ? View.GONE : View.VISIBLE);
    wellbeingTitle.setText(R.string.actions_dashboard);
    wellbeingIcon.setImageTintList(
        ColorUtil.getColorStateList(this, android.R.attr.textColorSecondary));
    wellbeingIcon.setImageResource(R.drawable.quantum_ic_fft_vd_theme_24);
    wellbeingSummary.setText(workflowName);

    // Update the schedule cache
    minutesOfDay = newSchedule.bedtimeMinutes();
  }

  @Override
  public void onSettingsChanged(Bedtime oldSchedule, Bedtime newSchedule) {
    bindSchedule(newSchedule);
  }

  @Override
  public void onChanged() {
    // The bedtime controller has changed settings, update the schedule.
    bindSchedule(controller.getBedtimeSchedule());
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.choice_row) {
      int offset = this.controller.getBedtimeSchedule().reminderOffset;
      // The current offset's index is preselected in the choice dialog.
      int selection = optionValues.indexOf(offset);

      MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
      dialogBuilder.setTitle(R.string.bedtime_reminder_dialog_title);
      dialogBuilder.setSingleChoiceItems(R.array.bedtime_reminder_labels, selection,
          new BedtimeNightOnboardingDialogListener(this));
      dialogBuilder.setNegativeButton(android.R.string.cancel, null);

      dialogBuilder.create().show();
    } else if (id == R.id.wellbeing_row) {
      try {
        // If no activity can handle the wind-down intent, the error is logged and the screen stays
        // as it is.
        startActivityForResult(this.controller.createWindDownIntent(), 0);
      } catch (ActivityNotFoundException ex) {
        Logger2.error("Could not start Wellbeing", ex);
      }

    } else if (id == R.id.bedtime_onboarding_done) {
      // Turns crescendo on in the sleep settings, then reports OK to the caller.
      AlarmUtils.logBedtimeEvent(UserAction.DONE_ONBOARDING, null);
      ClockFacade clock = this.controller;
      Utils.enforceMainLooper();
      SleepController sleepController = clock.app.sleepController;
      sleepController.applySettings(sleepController.getSettings().withCrescendo(true));
      this.setResult(RESULT_OK);
      this.finish();

    } else if (id == R.id.bedtime_onboarding_cancel) {
      // Reports cancel without changing any settings.
      AlarmUtils.logBedtimeEvent(UserAction.CANCEL_ONBOARDING_NIGHT, null);
      this.setResult(RESULT_CANCELED);
      this.finish();

    } else if (id == R.id.plus_button || id == R.id.minus_button) {
      // Update our cache of the minutes
      minutesOfDay += (id == R.id.plus_button ? 15 : -15);
      if (minutesOfDay < 0) {
        minutesOfDay += 24 * 60;
      }

      // Update the bedtime controller
      AlarmUtils.logBedtimeEvent(UserAction.NUDGE_BEDTIME, "Onboarding");
      controller.setBedtimeWindow(
          (minutesOfDay / 60) % 24,
          minutesOfDay % 60);
    }
  }


}
