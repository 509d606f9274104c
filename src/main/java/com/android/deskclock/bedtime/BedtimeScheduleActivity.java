/*
 * Screen for viewing and editing the bedtime schedule held by the ClockFacade in controller,
 * together with the alarm that facade reports as selected. Rendering is split between
 * updateAlarmViews, which covers times, sleep duration, the switch, the reminder, wellbeing and
 * sunrise rows and the day buttons, and updateSoundViews, which covers the ringtone, vibrate and
 * workflow label rows; each facade callback calls one or both. onCreate binds every view, color
 * and span before the first render, then registers this activity as three kinds of listener, and
 * onDestroy removes all three. Taps are handled in onClick and written back through the facade or
 * SoundSettingsHelper. Screens launched for a result use request code 1 for wellbeing and 2 for
 * workflow settings.
 */
package com.android.deskclock.bedtime;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.android.deskclock.R;
import com.android.deskclock.ringtone.RingtonePickerActivity;
import com.android.deskclock.widget.TextTime;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.List;

import unnamed.TimeFormatter;
import unnamed.ComponentActivityBase;
import unnamed.BedtimeScheduleDayClickListener;
import unnamed.BedtimeScheduleClickListener;
import unnamed.BedtimeScheduleOnClickListener;
import unnamed.BedtimeScheduleCheckedListener;
import unnamed.BedtimeScheduleDialogListener;
import unnamed.BedtimeScheduleLinkSpan;
import unnamed.BedtimeScheduleAnimationListener;
import unnamed.Alarm;
import unnamed.AlarmInstanceListener;
import unnamed.AlarmList;
import unnamed.AlarmChanges;
import unnamed.ClockFacade;
import unnamed.UserAction;
import unnamed.Bedtime;
import unnamed.SettingsListener;
import unnamed.RingtoneDataType;
import unnamed.RingtoneType;
import unnamed.DataModel;
import unnamed.LoadType;
import unnamed.Observer;
import unnamed.AlarmUtils;
import unnamed.Analytics;
import unnamed.ClockRegistry;
import unnamed.AnimatorFactory;
import unnamed.Logger2;
import unnamed.ThemeUtils;
import unnamed.CheckableAccessibilityDelegate;
import unnamed.Utils;
import unnamed.VibrationUtils;
import unnamed.TipPopup;
import unnamed.SoundSettingsHelper;
import androidx.appcompat.app.ActionBar;

public class BedtimeScheduleActivity extends ComponentActivityBase implements View.OnClickListener, AlarmInstanceListener, SettingsListener, Observer {
    /**
     * Takes the selected alarm from the alarm list after the deletion, which may be null, and
     * redraws only the sound rows against the current schedule.
     */
    @Override
    public final void onInstanceDeleted(final AlarmChanges undoBedtimeEvent) {
        this.alarm = undoBedtimeEvent.newAlarms.getSelectedAlarm();
        this.updateSoundViews(this.controller.getBedtimeSchedule(), this.alarm);
    }

    /**
     * Stores the updated selected alarm and redraws the sound rows; the schedule rows are not
     * touched because only alarm data changed.
     */
    @Override
    public final void onInstanceUpdated(final AlarmList editBedtimeEvent) {
        this.alarm = editBedtimeEvent.getSelectedAlarm();
        this.updateSoundViews(this.controller.getBedtimeSchedule(), this.alarm);
    }

    /**
     * Receives the previous and new schedule, so the old one is passed on to let updateAlarmViews
     * animate only the weekday buttons that changed.
     */
    @Override
    public final void onSettingsChanged(final Bedtime viewModel, final Bedtime viewModel2) {
        this.updateAlarmViews(viewModel, viewModel2);
        this.updateSoundViews(viewModel2, this.alarm);
    }

    /**
     * Redraws every schedule-driven row from model. When oldModel is non-null and its weekdays
     * differ, the changed day buttons are cross-faded; otherwise updateDayButtons sets all day
     * buttons at once. Passing null for oldModel always takes the non-animated path.
     */
    private void updateAlarmViews(final Bedtime oldModel, final Bedtime model) {
        // The bedtime icon and time use activeColor while the wake-up icon and time use hourColor;
        // both fall back to inactiveColor when the schedule is off.
        this.hourIcon.setImageTintList(ColorStateList.valueOf(model.enabled ? this.activeColor : this.inactiveColor));
        this.minuteIcon.setImageTintList(ColorStateList.valueOf(model.enabled ? this.hourColor : this.inactiveColor));
        this.hourView.setClickable(model.enabled);
        this.hourView.setTextColor(model.enabled ? this.activeColor : this.inactiveColor);
        this.hourView.setTime(model.bedtimeHour, model.bedtimeMinute);
        this.minuteView.setClickable(model.enabled);
        this.minuteView.setTextColor(model.enabled ? this.hourColor : this.inactiveColor);
        this.minuteView.setTime(model.wakeupHour, model.wakeupMinute);
        // The same duration is formatted twice below: the short form for the visible text and the
        // form built with true for the content description read by accessibility services.
        final long duration = model.sleepDurationMillis();

        this.durationText.setTextColor(model.enabled ? ContextCompat.getColor(this, 2131100481) : this.inactiveColor);
        TextView durationText = this.durationText;
        durationText.setText(TimeFormatter.formatDuration(this, duration, false));
        durationText = this.durationText;
        durationText.setContentDescription(TimeFormatter.formatDuration(this, duration, true));
        this.divider.setBackgroundColor(model.enabled ? this.activeColor : this.inactiveColor);
        this.enableSwitch.setChecked(model.enabled);

        // Thumb uses a solid color, track the same family at half opacity.
        final int thumbColor = ContextCompat.getColor(this, 2131099930);
        // Keeps the RGB bits of the color and replaces its alpha byte with 0x80; for example
        // 0xFF336699 becomes 0x80336699.
        final int trackColor = ContextCompat.getColor(this, 2131099928) & 0xffffff | 0x80000000;
        // The two state sets are one state negated and the same state, and both get the same
        // color, so thumb and track look identical whether the switch is on or off.
        final int[][] states = {{-16842912}, {16842912}};
        final int[] thumbColors = { thumbColor, thumbColor };
        final int[] trackColors = { trackColor, trackColor };
        final Drawable thumb = this.enableSwitch.getThumbDrawable();
        DrawableCompat.setTintList(thumb, new ColorStateList(states, thumbColors));
        final Drawable track = this.enableSwitch.getTrackDrawable();
        DrawableCompat.setTintList(track, new ColorStateList(states, trackColors));

        // repeat
        this.repeatRow.setVisibility(model.enabled ? View.VISIBLE : View.GONE);
        this.repeatTitle.setText(R.string.bedtime_reminder_label);
        this.repeatIcon.setImageTintList(ThemeUtils.resolveColorStateList(this, 16842808));
        this.repeatIcon.setImageResource(2131231456);
        // Relies on reminderOffset being present in dayValues, whose positions line up with the
        // entries of this string array; indexOf returns -1 for a missing value and the lookup
        // would then throw.
        final int index = this.dayValues.indexOf(model.reminderOffset);
        final String[] stringArray = this.getResources().getStringArray(2130903044);
        final TextView repeatSummary = this.repeatSummary;
        repeatSummary.setText(stringArray[index]);

        // wellbeing
        final String wellbeingEvent = model.label;
        // The wellbeing row needs both an enabled schedule and a non-empty label; an empty or null
        // label hides it even when enabled.
        this.wellbeingRow.setVisibility((model.enabled && !TextUtils.isEmpty(wellbeingEvent)) ? View.VISIBLE : View.GONE);
        this.wellbeingTitle.setText(R.string.actions_dashboard);
        this.wellbeingIcon.setImageTintList(ThemeUtils.resolveColorStateList(this, 16842808));
        this.wellbeingIcon.setImageResource(2131231323);
        this.wellbeingSummary.setText(wellbeingEvent);

        // optionRow
        this.optionRow.setVisibility(model.enabled ? View.VISIBLE : View.GONE);
        // The checkbox is made non-clickable so taps go to the whole row, whose onClick branch
        // toggles it; the accessibility delegate lets the row report the checkbox's checked state.
        this.optionCheckBox.setClickable(false);
        this.optionCheckBox.setVisibility(View.VISIBLE);
        this.optionCheckBox.setChecked(model.sunrise);
        ViewCompat.setAccessibilityDelegate(this.optionRow, new CheckableAccessibilityDelegate(this.optionCheckBox));
        this.optionTitle.setText(R.string.bedtime_sunrise_label);
        this.optionSummary.setText(R.string.bedtime_sunrise_summary);
        this.optionIcon.setImageResource(2131231472);
        this.optionIcon.setImageTintList(ThemeUtils.resolveColorStateList(this, 16842808));

        // The tip is shown only while the schedule is disabled, the opposite of the rows above.
        this.tipContainer.setVisibility(model.enabled ? View.GONE : View.VISIBLE);

        // The styled tip is built only once: later calls find text already set and skip this
        // block.
        if (TextUtils.isEmpty(tipText.getText())) {
            final SpannableString spannableString = new SpannableString(this.getText(R.string.bedtime_schedule_tip));
            final Annotation[] annotations = spannableString.getSpans(0, spannableString.length(), Annotation.class);
            // Only the first Annotation span in the string gets the link color and click handler;
            // with no annotation the text stays empty, so the block is retried on the next update.
            if (annotations.length > 0) {
                final int spanStart = spannableString.getSpanStart(annotations[0]);
                final int spanEnd = spannableString.getSpanEnd(annotations[0]);
                spannableString.setSpan(linkColorSpan, spanStart, spanEnd, 33);
                spannableString.setSpan(linkSpan, spanStart, spanEnd, 33);
                tipText.setText(spannableString);
                // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan;
                // without it the link would be colored but inert.
                tipText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        this.activeLabel.setVisibility(model.enabled ? View.VISIBLE : View.INVISIBLE);
        this.inactiveLabel.setVisibility(model.enabled ? View.VISIBLE : View.INVISIBLE);

        // Animate only the day buttons whose state changed.
        if (oldModel != null && oldModel.weekdays != model.weekdays) {
            final List<CompoundButton> list = new ArrayList<>();
            final List<Integer> days = this.controller.getRoutineSettings().days;
            for (int i = 0; i < days.size(); ++i) {
                final int day = days.get(i);
                final boolean wasOn = oldModel.weekdays.contains(day);
                final boolean isOn = model.weekdays.contains(day);
                if (wasOn != isOn) {
                    // The button's checked state is set before animating, so the fade direction
                    // below can be read back from isChecked.
                    this.dayButtons[i].setChecked(isOn);
                    list.add(this.dayButtons[i]);
                }
            }
            final List<Animator> animators = new ArrayList<>();
            final AnimatorSet set = new AnimatorSet();
            final int size = list.size();
            for (int j = 0; j < size; ++j) {
                final CompoundButton button = list.get(j);
                // Layer 0 of the background is the look for an unchecked day and layer 1 for a
                // checked day, matching updateDayButtons: turning a day on fades 0 out and 1 in,
                // turning it off does the reverse.
                final Drawable drawable = ((LayerDrawable)button.getBackground()).getDrawable(0);
                final Drawable drawable2 = ((LayerDrawable)button.getBackground()).getDrawable(1);
                if (button.isChecked()) {
                    animators.add(AnimatorFactory.fadeOutAnimator(drawable));
                    animators.add(AnimatorFactory.fadeInAnimator(drawable2));
                }
                else {
                    animators.add(AnimatorFactory.fadeOutAnimator(drawable2));
                    animators.add(AnimatorFactory.fadeInAnimator(drawable));
                }
            }
            // All fades run together over the short animation time from ClockRegistry; an empty
            // list still starts an empty set.
            set.addListener(new BedtimeScheduleAnimationListener(this));
            set.setDuration(ClockRegistry.INSTANCE.getShortAnimTime());
            set.playTogether(animators);
            set.start();
            // Returns here so updateDayButtons does not overwrite the layer alphas that the fade
            // animators are driving.
            return;
        }
        this.updateDayButtons(model);
    }

    /**
     * Sets text, description, checked state, colors and layer alphas for each day button from the
     * routine's day list. Button i shows days.get(i), so the list must not hold more entries than
     * dayButtons has (seven).
     */
    public final void updateDayButtons(final Bedtime model) {
        final List<Integer> days = this.controller.getRoutineSettings().days;
        // n stays 0, so the hidden layer of each button gets alpha 0 and the shown layer alpha
        // 255.
        int n = 0;

        for (int i = 0; i < days.size(); i++) {
            final CompoundButton compoundButton = this.dayButtons[i];
            final int intValue = days.get(i);

            // Both layers are reached through the button's own background, which onCreate mutated
            // so these tints and alphas affect only this button.
            final Drawable drawable = ((LayerDrawable)compoundButton.getBackground()).getDrawable(0);
            final Drawable drawable2 = ((LayerDrawable)compoundButton.getBackground()).getDrawable(1);

            drawable.setTint(ContextCompat.getColor(this, 2131100501));
            drawable2.setTint(model.enabled ? this.hourColor : this.disabledColor);

            compoundButton.setClickable(model.enabled);
            compoundButton.setText(ClockRegistry.INSTANCE.getShortWeekdayName(intValue));
            compoundButton.setContentDescription(ClockRegistry.INSTANCE.getWeekdayName(intValue));
            // A selected day shows layer 1 with the active or disabled color; an unselected day
            // always uses disabledColor for its text and shows layer 0.
            if (model.weekdays.contains(intValue)) {
                compoundButton.setChecked(true);
                compoundButton.setTextColor(model.enabled ? this.hourColor : this.disabledColor);
                drawable2.setAlpha(255);
                drawable.setAlpha(n);
            } else {
                compoundButton.setChecked(false);
                final int disabledColor = this.disabledColor;
                compoundButton.setTextColor(disabledColor);
                drawable2.setAlpha(n);
                drawable.setAlpha(255);
            }
        }
    }

    /**
     * Redraws the ringtone, vibrate and workflow label rows. alarm may be null, for example before
     * any alarm callback has arrived; the rows are then shown blank or unchecked and cannot be
     * clicked.
     */
    private void updateSoundViews(final Bedtime model, final Alarm alarm) {
        // Sound
        this.ringtoneRow.setVisibility(model.enabled ? View.VISIBLE : View.GONE);
        // The ringtone row stays visible when the schedule is enabled but only reacts to taps once
        // an alarm exists, matching the null check in onClick.
        this.ringtoneRow.setClickable(alarm != null);
        this.ringtoneTitle.setText(R.string.alarm_sound_label);
        // Default icon, used for a null alarm and also kept for the silent ringtone, since that
        // branch does not replace it.
        int iconRes = 2131231365;
        if (alarm == null) {
            this.ringtoneSummary.setText("");
            this.ringtoneSummary.setContentDescription("");
            final Drawable icon = ThemeUtils.getTintedDrawable(this, 2131231365, 16842808, PorterDuff.Mode.SRC_IN);
            this.ringtoneIcon.setImageDrawable(icon);
        }
        else {
            final Uri uri = alarm.getRingtone();
            final String title = this.controller.getRingtoneLabel(uri);
            this.ringtoneSummary.setText(title);
            final boolean available = this.controller.isUriValid(uri);
            // The prefix tells accessibility users whether the ringtone URI is still valid or
            // missing.
            final String string = this.getString(available ? R.string.bedtime_ringtone_type : R.string.bedtime_missing_ringtone_type);
            final TextView ringtoneSummary = this.ringtoneSummary;
            final int length = String.valueOf(string).length();
            final int length2 = String.valueOf(title).length();
            // The builder is sized for prefix, one space and title; String.valueOf makes a null
            // title count as the four characters of "null", which is also what append writes.
            ringtoneSummary.setContentDescription(new StringBuilder(length + 1 + length2).append(string).append(" ").append(title).toString());

            int colorAttr;
            // A ringtone that is no longer valid gets its own icon and color attribute, taking
            // precedence over the silent and type-specific cases.
            if (!available) {
                iconRes = 2131231344;
                colorAttr = R.attr.colorFftBodyText;
            }
            else if (Utils.RINGTONE_SILENT.equals(uri)) {
                colorAttr = 16842808;
            }
            else {
                // For a valid non-silent ringtone the icon comes from the ringtone's type, looked
                // up for the alarm data type.
                iconRes = RingtoneType.fromUri(uri).iconFor(RingtoneDataType.ALARM);
                colorAttr = 16842808;
            }
            final Drawable icon = ThemeUtils.getTintedDrawable(this, iconRes, colorAttr, PorterDuff.Mode.SRC_IN);
            this.ringtoneIcon.setImageDrawable(icon);
        }

        // Vibrate
        this.vibrateRow.setVisibility(model.enabled ? View.VISIBLE : View.GONE);
        this.vibrateRow.setClickable(alarm != null);
        this.vibrateCheckBox.setClickable(false);
        this.vibrateCheckBox.setVisibility(View.VISIBLE);
        // Shows unchecked whenever there is no alarm.
        this.vibrateCheckBox.setChecked(alarm != null && alarm.vibrate);
        ViewCompat.setAccessibilityDelegate(this.vibrateRow, new CheckableAccessibilityDelegate(this.vibrateCheckBox));
        this.vibrateSummary.setVisibility(View.GONE);
        this.vibrateTitle.setText(R.string.alarm_vibrate_title);

        final ImageView vibrateIcon = this.vibrateIcon;
        vibrateIcon.setImageResource(2131231464);
        this.vibrateIcon.setImageTintList(ThemeUtils.resolveColorStateList(this, 16842808));

        // The workflow label needs an alarm, an enabled schedule and wellbeing support from the
        // controller; failing any of these hides both the label and its clear button below.
        if (alarm != null && model.enabled && this.controller.isWellbeingAvailable()) {
            int labelIconRes;
            Drawable drawable;
            // With a workflow attached, the label shows its name and the clear button; without
            // one, the label is blank, gets an extra end drawable, and the clear button is hidden.
            if (alarm.workflowData != null) {
                Utils.enforceMainLooper();
                this.clearLabelButton.setVisibility(View.VISIBLE);
                this.labelText.setText(alarm.workflowName);
                labelIconRes = 2131231346;
                drawable = null;
            }
            else {
                Utils.enforceMainLooper();
                drawable = ContextCompat.getDrawable(this, 2131231315);
                this.clearLabelButton.setVisibility(View.GONE);
                this.labelText.setText(null);
                labelIconRes = 2131231348;
            }
            final Drawable startIcon = ContextCompat.getDrawable(this, labelIconRes);
            this.labelText.setVisibility(View.VISIBLE);
            this.labelText.setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, null, drawable, null);
            return;
        }
        this.labelText.setVisibility(View.GONE);
        this.clearLabelButton.setVisibility(View.GONE);
    }

    /**
     * Redraws everything with a null previous schedule, so day buttons are set directly without
     * animation, and reuses the alarm already stored.
     */
    @Override
    public final void onChanged() {
        final Bedtime model = controller.getBedtimeSchedule();
        this.updateAlarmViews(null, model);
        this.updateSoundViews(model, this.alarm);
    }

    /**
     * Request code 1 comes from the wellbeing row and always cancels bedtime, whatever the result.
     * Request code 2 comes from the workflow label and stores the returned workflow data and label
     * only for result code -1 and a known alarm.
     */
    @Override
    protected final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        if (n == 1) {
            controller.cancelBedtime();
        }
        else if (n2 == -1 && n == 2 && alarm != null) {
            final String stringExtra = intent.getStringExtra(controller.getWorkflowDataKey());
            final String stringExtra2 = intent.getStringExtra(controller.getWorkflowLabelKey());
            SoundSettingsHelper.setWorkflow(this, alarm, stringExtra2, stringExtra);
        }
    }

    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        // Opens a single-choice dialog preselected at the current reminder offset's index in
        // dayValues; the chosen item is handled by BedtimeScheduleDialogListener.
        if (id == R.id.choice_row) {
            final int indexOf = dayValues.indexOf(controller.getBedtimeSchedule().reminderOffset);
            final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
            dialogBuilder.setTitle(R.string.bedtime_reminder_dialog_title);
            dialogBuilder.setSingleChoiceItems(2130903044, indexOf, new BedtimeScheduleDialogListener(this));
            dialogBuilder.setNegativeButton(android.R.string.cancel, null);
            dialogBuilder.create().show();
        }
        else if (id == R.id.wellbeing_row) {
            try {
                // A missing target activity is logged and otherwise ignored, so the tap has no
                // effect.
                this.startActivityForResult(this.controller.createWindDownIntent(), 1);
            }
            catch (ActivityNotFoundException ex) {
                Logger2.error("Could not start Wellbeing", ex);
            }
        }
        else if (id == R.id.sunrise_row) {

            // Toggles the checkbox first, then writes through setBedtimeRepeat only when the new
            // value differs from the schedule's sunrise flag, so a tap that matches the model logs
            // nothing.
            final boolean checked = !optionCheckBox.isChecked();
            optionCheckBox.setChecked(checked);
            if (checked != controller.getBedtimeSchedule().sunrise) {
                AlarmUtils.logBedtimeEvent(UserAction.SET_SUNRISE, "DeskClock");
                this.controller.setBedtimeRepeat(checked);
            }

        }
        else if (id == R.id.ringtone_row) {
            // Without an alarm there is nothing to pick a ringtone for.
            if (this.alarm == null) {
                return;
            }
            AlarmUtils.logAlarmEvent(UserAction.SET_RINGTONE, "DeskClock");
            this.startActivity(RingtonePickerActivity.createAlarmIntent(this, this.alarm));
        }
        else if (id == R.id.vibrate_row) {
            if (this.alarm == null) {
                return;
            }
            // Toggles the checkbox, then returns without saving or logging when the value already
            // matches the alarm.
            final boolean vibrate = !this.vibrateCheckBox.isChecked();
            this.vibrateCheckBox.setChecked(vibrate);
            if (vibrate == this.alarm.vibrate) {
                return;
            }
            AlarmUtils.logAlarmEvent(UserAction.TOGGLE_VIBRATE, "DeskClock");
            SoundSettingsHelper.setVibrate(this, this.alarm, vibrate);
            // A vibration is played only when vibration is being turned on, not when it is turned
            // off.
            if (vibrate) {
                VibrationUtils.vibrate(this, null, false, true);
            }
        }
        else if (id == R.id.ringtone_detail_text) {
            AlarmUtils.logAlarmEvent(UserAction.SET_WORKFLOW, "DeskClock");
            // The result arrives in onActivityResult under request code 2.
            this.startActivityForResult(this.controller.createSettingsIntent(this.alarm), 2);
        }
        else if (id == R.id.ringtone_detail_button) {
            AlarmUtils.logAlarmEvent(UserAction.REMOVE_WORKFLOW, "DeskClock");
            // Passing null for both label and data removes the workflow from the alarm.
            SoundSettingsHelper.setWorkflow(this, this.alarm, null, null);
        }
    }

    @Override
    protected final void onCreate(final Bundle bundle) {
        // Views, colors and spans must all be assigned before the first updateAlarmViews call
        // further down, which reads them.
        super.onCreate(bundle);
        this.setContentView(R.layout.bedtime_schedule_activity);

        activeColor = ContextCompat.getColor(this, 2131100492);
        hourColor   = ContextCompat.getColor(this, 2131100493);
        inactiveColor = ContextCompat.getColor(this, 2131100491);
        disabledColor = ContextCompat.getColor(this, 2131100502);

        hourIcon    = this.findViewById(R.id.bedtime_icon);
        minuteIcon  = this.findViewById(R.id.wakeup_icon);

        this.hourView   = this.findViewById(R.id.bedtime_time);
        this.minuteView = this.findViewById(R.id.wakeup_time);

        this.durationText = (TextView)this.findViewById(R.id.sleep_duration);
        this.divider        = this.findViewById(R.id.bedtime_divider);
        this.enableSwitch   = (SwitchCompat)this.findViewById(R.id.bedtime_switch);

        this.repeatRow  = (ViewGroup)this.findViewById(R.id.choice_row);
        this.repeatTitle = (TextView)this.repeatRow.findViewById(R.id.title);
        this.repeatSummary = (TextView)this.repeatRow.findViewById(R.id.summary);
        this.repeatIcon = (ImageView)this.repeatRow.findViewById(R.id.icon);

        this.wellbeingRow   = (ViewGroup)this.findViewById(R.id.wellbeing_row);
        this.wellbeingTitle = (TextView)this.wellbeingRow.findViewById(R.id.title);
        this.wellbeingSummary = (TextView)this.wellbeingRow.findViewById(R.id.summary);
        this.wellbeingIcon = (ImageView)this.wellbeingRow.findViewById(R.id.icon);

        this.optionRow      = (ViewGroup)this.findViewById(R.id.sunrise_row);
        this.optionTitle    = (TextView)this.optionRow.findViewById(R.id.title);
        this.optionSummary  = (TextView)this.optionRow.findViewById(R.id.summary);
        this.optionIcon     = (ImageView)this.optionRow.findViewById(R.id.icon);
        this.optionCheckBox = (CheckBox)this.optionRow.findViewById(R.id.check_box);

        this.ringtoneRow    = (ViewGroup)this.findViewById(R.id.ringtone_row);
        this.ringtoneTitle  = (TextView)this.ringtoneRow.findViewById(R.id.title);
        this.ringtoneSummary  = (TextView)this.ringtoneRow.findViewById(R.id.summary);
        this.ringtoneIcon  = (ImageView)this.ringtoneRow.findViewById(R.id.icon);

        this.vibrateRow     = (ViewGroup)this.findViewById(R.id.vibrate_row);
        this.vibrateTitle   = (TextView)this.vibrateRow.findViewById(R.id.title);
        this.vibrateSummary = (TextView)this.vibrateRow.findViewById(R.id.summary);
        this.vibrateIcon    = (ImageView)this.vibrateRow.findViewById(R.id.icon);
        this.vibrateCheckBox = (CheckBox)this.vibrateRow.findViewById(R.id.check_box);

        this.labelText        = (TextView)this.findViewById(R.id.ringtone_detail_text);
        this.clearLabelButton = (ImageButton)this.findViewById(R.id.ringtone_detail_button);

        this.tipContainer   = this.findViewById(R.id.bedtime_tip);
        this.tipText        = (TextView)this.tipContainer.findViewById(R.id.bedtime_tip_text);

        this.inactiveLabel  = this.findViewById(R.id.bedtime_label);
        this.activeLabel    = this.findViewById(R.id.wakeup_label);

        // The facade is a shared instance; this activity registers on it below and must unregister
        // in onDestroy.
        this.controller = ClockFacade.INSTANCE;

        // Reminder offset values in the same order as the reminder string array, so one index
        // serves both.
        this.dayValues = Ints.asList(this.getResources().getIntArray(2130903045));

        this.dayButtons = new CompoundButton[7];
        final int middleGroup = 2;
        final ViewGroup viewGroup = this.findViewById(R.id.days);
        // Buttons 0 and 1 get group 1, buttons 2 to 4 group 2, and buttons 5 and 6 group 3; for
        // example i = 3 falls through both tests and takes middleGroup.
        for (int i = 0; i < this.dayButtons.length; ++i) {
            int group;
            if (i <= 1) {
                group = 1;
            }
            else if (i >= 5) {
                group = 3;
            }
            else {
                group = middleGroup;
            }

            final View inflate = this.getLayoutInflater().inflate(R.layout.circled_toggle, viewGroup, false);
            viewGroup.addView(inflate);
            (this.dayButtons[i] = (CompoundButton)inflate.findViewById(R.id.day_button)).getBackground().mutate();
            this.dayButtons[i].setOnClickListener(new BedtimeScheduleDayClickListener(this, i, group));
        }

        // Created once here because updateAlarmViews attaches these same span objects to the tip
        // text.
        linkColorSpan=  new ForegroundColorSpan(this.activeColor);
        linkSpan=new BedtimeScheduleLinkSpan(this);

        final Bedtime model = this.controller.getBedtimeSchedule();
        // alarm is still null at this point, so the sound rows start non-clickable until an alarm
        // callback supplies one.
        this.updateAlarmViews(null, model);
        this.updateSoundViews(model, this.alarm);

        // Listeners are added only after the first render, so callbacks never reach views that are
        // not yet bound.
        this.controller.addSleepListener((SettingsListener)this);
        this.controller.addStopwatchListener((Observer)this);
        this.controller.addCallback((AlarmInstanceListener)this);

        this.hourView.setLabel(this.getString(R.string.bedtime_wind_down_time));
        this.minuteView.setLabel(this.getString(R.string.bedtime_set_wake_time));

        this.hourView.setFontFeatureSettings("pnum");
        this.minuteView.setFontFeatureSettings("pnum");
        this.hourView.setOnClickListener(new BedtimeScheduleClickListener(this));
        this.minuteView.setOnClickListener(new BedtimeScheduleOnClickListener(this));
        // The switch listener is attached after the first render, so the setChecked call in that
        // render does not reach it.
        this.enableSwitch.setOnCheckedChangeListener(new BedtimeScheduleCheckedListener(this));

        this.repeatRow.setOnClickListener(this);
        this.wellbeingRow.setOnClickListener(this);
        this.ringtoneRow.setOnClickListener(this);
        this.optionRow.setOnClickListener(this);
        this.vibrateRow.setOnClickListener(this);

        this.labelText.setOnClickListener(this);
        this.clearLabelButton.setOnClickListener(this);

        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.bedtime_schedule_title);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        this.controller.loadWorkflowsWithFlags(this, LoadType.LOAD_RINGTONES, LoadType.LOAD_WORKFLOWS);
        this.controller.cancelBedtime();
    }

    @Override
    protected final void onDestroy() {
        // Removes the same three registrations made in onCreate, so the shared facade keeps no
        // reference to a destroyed activity.
        this.controller.removeSleepListener((SettingsListener)this);
        this.controller.removeStopwatchListener((Observer)this);
        this.controller.removeCallback((AlarmInstanceListener)this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Finishes the activity for this item id unless it is already finishing, and still passes
        // the item on to the superclass.
        if (menuItem.getItemId() == 16908332 && !this.isFinishing()) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public ClockFacade controller;
    TextTime hourView;
    TextTime minuteView;
    TextView durationText;
    View divider;
    SwitchCompat enableSwitch;
    private ViewGroup ringtoneRow;
    private TextView ringtoneTitle;
    private TextView ringtoneSummary;
    private ImageView ringtoneIcon;
    private ViewGroup vibrateRow;
    private TextView vibrateTitle;
    private TextView vibrateSummary;
    private ImageView vibrateIcon;
    private CheckBox vibrateCheckBox;
    private TextView wellbeingTitle;
    private TextView wellbeingSummary;
    private ImageView wellbeingIcon;
    private View tipContainer;
    private TextView tipText;
    public TipPopup tipPopup;
    private TextView repeatTitle;
    private TextView repeatSummary;
    private ImageView repeatIcon;
    private ViewGroup repeatRow;
    private ViewGroup wellbeingRow;
    private ViewGroup optionRow;
    private TextView optionTitle;
    private TextView optionSummary;
    private ImageView optionIcon;
    private CheckBox optionCheckBox;
    private TextView labelText;
    private ImageButton clearLabelButton;
    /**
     * One button per slot, in the order of the routine's day list; index i here matches
     * days.get(i) and the index given to its click listener.
     */
    public CompoundButton[] dayButtons;
    public List<Integer> dayValues;
    int activeColor;
    int hourColor;
    int inactiveColor;
    private int disabledColor;
    /**
     * Selected alarm from the latest alarm callback; null until one arrives or when the list has
     * no selection.
     */
    private Alarm alarm;
    private ImageView hourIcon;
    private ImageView minuteIcon;
    private TextView activeLabel;
    private TextView inactiveLabel;
    /**
     * Link span and its color span are shared by the tip text and reused on every render.
     */
    private ClickableSpan linkSpan;
    private ForegroundColorSpan linkColorSpan;
}
