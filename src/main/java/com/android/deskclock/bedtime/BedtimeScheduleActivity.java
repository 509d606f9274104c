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
import android.os.Build;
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

import com.android.deskclock.ringtone.RingtonePickerActivity;
import com.android.deskclock.widget.TextTime;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.List;

import unnamed.TimeFormatter;
import unnamed.ComponentActivityBase;
import unnamed.DayButtonClickListener;
import unnamed.HourViewClickListener;
import unnamed.MinuteViewClickListener;
import unnamed.EnableSwitchListener;
import unnamed.RepeatChoiceListener;
import unnamed.TipLinkSpan;
import unnamed.DayButtonAnimatorListener;
import unnamed.Alarm;
import unnamed.BedtimeAlarmListener;
import unnamed.EditBedtimeEvent;
import unnamed.UndoBedtimeEvent;
import unnamed.Bedtime;
import unnamed.BedtimeListener;
import unnamed.RingtoneUsage;
import unnamed.RingtoneInfo;
import unnamed.DataModel;
import unnamed.DataLoad;
import unnamed.DataLoadListener;
import unnamed.AnalyticsEvent;
import unnamed.Analytics;
import unnamed.UiDataModel;
import unnamed.AnimatorFactory;
import unnamed.Logger2;
import unnamed.ThemeUtils;
import unnamed.CheckableAccessibilityDelegate;
import unnamed.Utils;
import unnamed.HapticUtils;
import unnamed.BedtimeHelper;
import unnamed.AlarmUpdater;
import unnamed.nh;

public class BedtimeScheduleActivity extends ComponentActivityBase implements View.OnClickListener, BedtimeAlarmListener, BedtimeListener, DataLoadListener {
    @Override
    public final void onBedtimeUndone(final UndoBedtimeEvent undoBedtimeEvent) {
        // The stored alarm is replaced first, so the sound rows render from the event's alarm.
        this.alarm = undoBedtimeEvent.state.getAlarm();
        this.updateSoundViews(this.controller.getBedtime(), this.alarm);
    }

    @Override
    public final void onBedtimeEdited(final EditBedtimeEvent editBedtimeEvent) {
        this.alarm = editBedtimeEvent.getAlarm();
        this.updateSoundViews(this.controller.getBedtime(), this.alarm);
    }

    @Override
    public final void onBedtimeChanged(final Bedtime viewModel, final Bedtime viewModel2) {
        // Alarm views diff against the old model so changed day buttons can animate. Sound views
        // only need the new model.
        this.updateAlarmViews(viewModel, viewModel2);
        this.updateSoundViews(viewModel2, this.alarm);
    }

    private void updateAlarmViews(final Bedtime oldModel, final Bedtime model) {
        this.hourIcon.setImageTintList(ColorStateList.valueOf(model.enabled ? this.activeColor : this.inactiveColor));
        this.minuteIcon.setImageTintList(ColorStateList.valueOf(model.enabled ? this.hourColor : this.inactiveColor));
        this.hourView.setClickable(model.enabled);
        this.hourView.setTextColor(model.enabled ? this.activeColor : this.inactiveColor);
        this.hourView.setTime(model.startHour, model.startMinute);
        this.minuteView.setClickable(model.enabled);
        this.minuteView.setTextColor(model.enabled ? this.hourColor : this.inactiveColor);
        this.minuteView.setTime(model.endHour, model.endMinute);
        final long duration = model.getSleepDuration();

        this.durationText.setTextColor(model.enabled ? ContextCompat.getColor(this, 2131100481) : this.inactiveColor);
        TextView durationText = this.durationText;
        durationText.setText(TimeFormatter.formatDuration(this, duration, false));
        durationText = this.durationText;
        durationText.setContentDescription(TimeFormatter.formatDuration(this, duration, true));
        this.divider.setBackgroundColor(model.enabled ? this.activeColor : this.inactiveColor);
        this.enableSwitch.setChecked(model.enabled);

        // Thumb uses a solid color, track the same family at half opacity.
        final int thumbColor = ContextCompat.getColor(this, 2131099930);
        // Keeps the low 24 RGB bits and forces alpha to 0x80 (128 of 255). For example, 0xFF336699
        // becomes 0x80336699, whatever the resource's own alpha was.
        final int trackColor = ContextCompat.getColor(this, 2131099928) & 0xffffff | 0x80000000;
        // The negated entry matches when that state is absent. Both color arrays hold identical
        // values, so the tint is the same in either state.
        final int[][] states = {{-16842912}, {16842912}};
        final int[] thumbColors = { thumbColor, thumbColor };
        final int[] trackColors = { trackColor, trackColor };
        final SwitchCompat enableSwitch = this.enableSwitch;
        final Drawable thumb = enableSwitch.getThumbDrawable();
        final int sdkInt = Build.VERSION.SDK_INT;
        DrawableCompat.setTintList(thumb, new ColorStateList(states, thumbColors));
        final SwitchCompat enableSwitch2 = this.enableSwitch;
        final Drawable track = enableSwitch2.getTrackDrawable();
        final int sdkInt2 = Build.VERSION.SDK_INT;
        DrawableCompat.setTintList(track, new ColorStateList(states, trackColors));

        // repeat
        this.repeatRow.setVisibility(model.enabled ? 0 : 8);
        this.repeatTitle.setText(2131886535);
        this.repeatIcon.setImageTintList(ThemeUtils.resolveColorStateList(this, 16842808));
        this.repeatIcon.setImageResource(2131231456);
        // model.dayValue must appear in dayValues. Otherwise indexOf gives -1 and the array lookup
        // below throws. The same position indexes the summary strings, so both resource arrays
        // must list entries in the same order.
        final int index = this.dayValues.indexOf(model.dayValue);
        final String[] stringArray = this.getResources().getStringArray(2130903044);
        final TextView repeatSummary = this.repeatSummary;
        repeatSummary.setText(stringArray[index]);

        // wellbeing
        final String wellbeingEvent = model.wellbeingText;
        // TextUtils.isEmpty treats null as empty, so a null wellbeing text hides the row.
        this.wellbeingRow.setVisibility((model.enabled && !TextUtils.isEmpty(wellbeingEvent)) ? 0 : 8);
        this.wellbeingTitle.setText(2131886523);
        this.wellbeingIcon.setImageTintList(ThemeUtils.resolveColorStateList(this, 16842808));
        this.wellbeingIcon.setImageResource(2131231323);
        this.wellbeingSummary.setText(wellbeingEvent);

        // optionRow
        this.optionRow.setVisibility(model.enabled ? 0 : 8);
        // Clicks go to the row's listener, not the checkbox. onClick toggles the box by hand.
        this.optionCheckBox.setClickable(false);
        this.optionCheckBox.setVisibility(0);
        this.optionCheckBox.setChecked(model.optionEnabled);
        ViewCompat.setAccessibilityDelegate(this.optionRow, new CheckableAccessibilityDelegate(this.optionCheckBox));
        this.optionTitle.setText(2131886860);
        this.optionSummary.setText(2131886859);
        this.optionIcon.setImageResource(2131231472);
        this.optionIcon.setImageTintList(ThemeUtils.resolveColorStateList(this, 16842808));

        // The tip uses the opposite condition to the rows, so it shows only while bedtime is
        // disabled.
        this.tipContainer.setVisibility(model.enabled ? 8 : 0);

        // The tip is built only while tipText is empty, so later updates reuse it. Only the first
        // Annotation in the string becomes the link. With no annotation, the text stays empty and
        // the build is retried on every update.
        if (TextUtils.isEmpty(tipText.getText())) {
            final SpannableString spannableString = new SpannableString(this.getText(2131886538));
            final Annotation[] annotations = spannableString.getSpans(0, spannableString.length(), Annotation.class);
            if (annotations.length > 0) {
                final int spanStart = spannableString.getSpanStart(annotations[0]);
                final int spanEnd = spannableString.getSpanEnd(annotations[0]);
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
                // pulled into the link.
                spannableString.setSpan(linkColorSpan, spanStart, spanEnd, 33);
                spannableString.setSpan(linkSpan, spanStart, spanEnd, 33);
                tipText.setText(spannableString);
                tipText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        // Visibility 4 (INVISIBLE) keeps the labels' space in the layout, unlike 8 (GONE) used for
        // the rows.
        this.activeLabel.setVisibility(model.enabled ? 0 : 4);
        this.inactiveLabel.setVisibility(model.enabled ? 0 : 4);

        // Animate only the day buttons whose state changed.
        if (oldModel != null && oldModel.daysOfWeek != model.daysOfWeek) {
            final List<CompoundButton> list = new ArrayList<>();
            final List<Integer> days = this.controller.getWeekdayOrder().days;
            // dayButtons[i] is paired with calendarDays.get(i). The list must have at most seven
            // entries, the number of buttons created in onCreate.
            for (int i = 0; i < days.size(); ++i) {
                final int day = days.get(i);
                final boolean wasOn = oldModel.daysOfWeek.isOn(day);
                final boolean isOn = model.daysOfWeek.isOn(day);
                if (wasOn != isOn) {
                    this.dayButtons[i].setChecked(isOn);
                    list.add(this.dayButtons[i]);
                }
            }
            final List<Animator> animators = new ArrayList<>();
            final AnimatorSet set = new AnimatorSet();
            final int size = list.size();
            for (int j = 0; j < size; ++j) {
                final CompoundButton button = list.get(j);
                // Each day background must be a LayerDrawable with at least two layers. Layer 0 is
                // the unchecked look and layer 1 the checked look, matching the alphas set in
                // updateDayButtons.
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
            set.addListener(new DayButtonAnimatorListener(this));
            set.setDuration(UiDataModel.INSTANCE.getShortAnimationDuration());
            set.playTogether(animators);
            set.start();
            // Returning here skips updateDayButtons. On this path only the changed buttons'
            // checked state and layer alphas move. Tints, text colors and clickability keep their
            // previous values.
            return;
        }
        this.updateDayButtons(model);
    }

    public final void updateDayButtons(final Bedtime model) {
        final List<Integer> days = this.controller.getWeekdayOrder().days;
        // This stays 0 and serves as the hidden layer's alpha. Exactly one of the two layers is
        // fully opaque at any time.
        int n = 0;

        for (int i = 0; i < days.size(); i++) {
            final CompoundButton compoundButton = this.dayButtons[i];
            final int intValue = days.get(i);

            final Drawable drawable = ((LayerDrawable)compoundButton.getBackground()).getDrawable(0);
            final Drawable drawable2 = ((LayerDrawable)compoundButton.getBackground()).getDrawable(1);

            drawable.setTint(ContextCompat.getColor(this, 2131100501));
            drawable2.setTint(model.enabled ? this.hourColor : this.disabledColor);

            compoundButton.setClickable(model.enabled);
            compoundButton.setText(UiDataModel.INSTANCE.getShortWeekday(intValue));
            compoundButton.setContentDescription(UiDataModel.INSTANCE.getLongWeekday(intValue));
            if (model.daysOfWeek.isOn(intValue)) {
                compoundButton.setChecked(true);
                compoundButton.setTextColor(model.enabled ? this.hourColor : this.disabledColor);
                drawable2.setAlpha(255);
                drawable.setAlpha(n);
            } else {
                compoundButton.setChecked(false);
                // An unchecked day always uses disabledColor for its text, even while bedtime is
                // enabled.
                final int disabledColor = this.disabledColor;
                compoundButton.setTextColor(disabledColor);
                drawable2.setAlpha(n);
                drawable.setAlpha(255);
            }
        }
    }

    /**
     * alarm can be null until an edit or undo event arrives. Every branch here handles that case,
     * so the rows stay non-clickable and the summary stays blank.
     */
    private void updateSoundViews(final Bedtime model, final Alarm alarm) {
        // Sound
        this.ringtoneRow.setVisibility(model.enabled ? 0 : 8);
        this.ringtoneRow.setClickable(alarm != null);
        this.ringtoneTitle.setText(2131886805);
        int iconRes = 2131231365;
        if (alarm == null) {
            this.ringtoneSummary.setText("");
            this.ringtoneSummary.setContentDescription("");
            final Drawable icon = ThemeUtils.getTintedDrawable(this, 2131231365, 16842808, PorterDuff.Mode.SRC_IN);
            this.ringtoneIcon.setImageDrawable(icon);
        }
        else {
            final Uri uri = alarm.getRingtone();
            final String title = this.controller.getRingtoneTitle(uri);
            this.ringtoneSummary.setText(title);
            final boolean available = this.controller.isRingtoneAvailable(uri);
            final String string = this.getString(available ? 2131886804 : 2131886919);
            final TextView ringtoneSummary = this.ringtoneSummary;
            // String.valueOf turns a null title into "null", matching what append writes. For
            // example, a 9-char status and a 4-char title give capacity 9 + 1 + 4 = 14.
            final int length = String.valueOf(string).length();
            final int length2 = String.valueOf(title).length();
            ringtoneSummary.setContentDescription(new StringBuilder(length + 1 + length2).append(string).append(" ").append(title).toString());

            int colorAttr;
            // Availability is tested first, so a missing ringtone always shows the warning icon.
            // The silent URI keeps the default icon, and any other URI asks RingtoneInfo for its
            // alarm icon.
            if (!available) {
                iconRes = 2131231344;
                colorAttr = 2130968776;
            }
            else if (Utils.RINGTONE_SILENT.equals(uri)) {
                colorAttr = 16842808;
            }
            else {
                iconRes = RingtoneInfo.forUri(uri).getIconRes(RingtoneUsage.ALARM);
                colorAttr = 16842808;
            }
            final Drawable icon = ThemeUtils.getTintedDrawable(this, iconRes, colorAttr, PorterDuff.Mode.SRC_IN);
            this.ringtoneIcon.setImageDrawable(icon);
        }

        // Vibrate
        this.vibrateRow.setVisibility(model.enabled ? 0 : 8);
        this.vibrateRow.setClickable(alarm != null);
        // As with the option row, the row click toggles this checkbox.
        this.vibrateCheckBox.setClickable(false);
        this.vibrateCheckBox.setVisibility(0);
        this.vibrateCheckBox.setChecked(alarm != null && alarm.vibrate);
        ViewCompat.setAccessibilityDelegate(this.vibrateRow, new CheckableAccessibilityDelegate(this.vibrateCheckBox));
        this.vibrateSummary.setVisibility(8);
        this.vibrateTitle.setText(2131886481);

        final ImageView vibrateIcon = this.vibrateIcon;
        vibrateIcon.setImageResource(2131231464);
        this.vibrateIcon.setImageTintList(ThemeUtils.resolveColorStateList(this, 16842808));

        // The workflow label needs an alarm, an enabled bedtime and workflow support. If any is
        // lacking, both the label and its clear button are hidden.
        if (alarm != null && model.enabled && this.controller.isWorkflowSupported()) {
            int labelIconRes;
            Drawable drawable;
            if (alarm.workflow != null) {
                Utils.enforceMainLooper();
                this.clearLabelButton.setVisibility(0);
                this.labelText.setText(alarm.workflowName);
                labelIconRes = 2131231346;
                drawable = null;
            }
            else {
                Utils.enforceMainLooper();
                // The end drawable appears only when no workflow is set. With a workflow, the
                // clear button is shown instead.
                drawable = ContextCompat.getDrawable(this, 2131231315);
                this.clearLabelButton.setVisibility(8);
                this.labelText.setText(null);
                labelIconRes = 2131231348;
            }
            final Drawable startIcon = ContextCompat.getDrawable(this, labelIconRes);
            this.labelText.setVisibility(0);
            this.labelText.setCompoundDrawablesRelativeWithIntrinsicBounds(startIcon, null, drawable, null);
            return;
        }
        this.labelText.setVisibility(8);
        this.clearLabelButton.setVisibility(8);
    }

    @Override
    public final void onDataLoaded() {
        // Passing null as the old model forces a full refresh with no day-button animation.
        final Bedtime model = controller.getBedtime();
        this.updateAlarmViews(null, model);
        this.updateSoundViews(model, this.alarm);
    }

    @Override
    protected final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Request 1 is the wellbeing screen and refreshes state whatever the result code. Request
        // 2 is the workflow picker. It is applied only with RESULT_OK (-1) and an alarm to update.
        if (n == 1) {
            controller.updateWellbeingState();
        }
        else if (n2 == -1 && n == 2 && alarm != null) {
            final String stringExtra = intent.getStringExtra(controller.getWorkflowIdExtra());
            final String stringExtra2 = intent.getStringExtra(controller.getWorkflowNameExtra());
            AlarmUpdater.setWorkflow(this, alarm, stringExtra, stringExtra2);
        }
    }

    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        // These ids are the row and button ids looked up in onCreate. In order they are repeat,
        // wellbeing, option, ringtone, vibrate, label text and clear button.
        if (id == 2131362300) {
            final int indexOf = dayValues.indexOf(controller.getBedtime().dayValue);
            final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
            dialogBuilder.setTitle(2131886534);
            // The current choice is preselected by its position in dayValues. This uses the same
            // string array as the repeat summary.
            dialogBuilder.setSingleChoiceItems(2130903044, indexOf, new RepeatChoiceListener(this));
            dialogBuilder.setNegativeButton(android.R.string.cancel, null);
            dialogBuilder.create().show();
        }
        else if (id == 2131362305) {
            try {
                this.startActivityForResult(this.controller.getWellbeingIntent(), 1);
            }
            catch (ActivityNotFoundException ex) {
                Logger2.error("Could not start Wellbeing", ex);
            }
        }
        else if (id == 2131362303) {

            // The checkbox is not clickable itself, so the row click flips it here. The controller
            // and analytics are touched only when the new value differs from the model.
            final boolean checked = !optionCheckBox.isChecked();
            optionCheckBox.setChecked(checked);
            if (checked != controller.getBedtime().optionEnabled) {
                Analytics.sendToggleEvent(AnalyticsEvent.BEDTIME_OPTION_TOGGLED, "DeskClock");
                this.controller.setOptionEnabled(checked);
            }

        }
        else if (id == 2131362301) {
            Analytics.sendEvent(AnalyticsEvent.BEDTIME_RINGTONE_PICKED, "DeskClock");
            this.startActivity(RingtonePickerActivity.createIntent(this, this.alarm));
        }
        else if (id == 2131362304) {
            if (this.alarm == null) {
                return;
            }
            final boolean vibrate = !this.vibrateCheckBox.isChecked();
            this.vibrateCheckBox.setChecked(vibrate);
            // Nothing is saved when the value already matches the alarm. Haptic feedback plays
            // only when turning vibration on.
            if (vibrate == this.alarm.vibrate) {
                return;
            }
            Analytics.sendEvent(AnalyticsEvent.BEDTIME_VIBRATE_TOGGLED, "DeskClock");
            AlarmUpdater.setVibrate(this, this.alarm, vibrate);
            if (vibrate) {
                HapticUtils.vibrate(this);
            }
        }
        else if (id == 2131362540) {
            Analytics.sendEvent(AnalyticsEvent.BEDTIME_WORKFLOW_PICKED, "DeskClock");
            this.startActivityForResult(this.controller.getWorkflowPickerIntent(this.alarm), 2);
        }
        else if (id == 2131362542) {
            Analytics.sendEvent(AnalyticsEvent.BEDTIME_WORKFLOW_CLEARED, "DeskClock");
            // Passing null for both id and name clears the workflow.
            AlarmUpdater.setWorkflow(this, this.alarm, null, null);
        }
    }

    @Override
    protected final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131558461);

        activeColor = ContextCompat.getColor(this, 2131100492);
        hourColor   = ContextCompat.getColor(this, 2131100493);
        inactiveColor = ContextCompat.getColor(this, 2131100491);
        disabledColor = ContextCompat.getColor(this, 2131100502);

        hourIcon    = this.findViewById(2131361902);
        minuteIcon  = this.findViewById(2131362525);

        this.hourView   = this.findViewById(2131361896);
        this.minuteView = this.findViewById(2131362524);

        this.durationText = (TextView)this.findViewById(2131362390);
        this.divider        = this.findViewById(2131361916);
        this.enableSwitch   = (SwitchCompat)this.findViewById(2131362494);

        this.repeatRow  = (ViewGroup)this.findViewById(2131362300);
        this.repeatTitle = (TextView)this.repeatRow.findViewById(2131362299);
        this.repeatSummary = (TextView)this.repeatRow.findViewById(2131362302);
        this.repeatIcon = (ImageView)this.repeatRow.findViewById(2131362298);

        this.wellbeingRow   = (ViewGroup)this.findViewById(2131362305);
        this.wellbeingTitle = (TextView)this.wellbeingRow.findViewById(2131362299);
        this.wellbeingSummary = (TextView)this.wellbeingRow.findViewById(2131362302);
        this.wellbeingIcon = (ImageView)this.wellbeingRow.findViewById(2131362298);

        this.optionRow      = (ViewGroup)this.findViewById(2131362303);
        this.optionTitle    = (TextView)this.optionRow.findViewById(2131362299);
        this.optionSummary  = (TextView)this.optionRow.findViewById(2131362302);
        this.optionIcon     = (ImageView)this.optionRow.findViewById(2131362298);
        this.optionCheckBox = (CheckBox)this.optionRow.findViewById(2131361955);

        this.ringtoneRow    = (ViewGroup)this.findViewById(2131362301);
        this.ringtoneTitle  = (TextView)this.ringtoneRow.findViewById(2131362299);
        this.ringtoneSummary  = (TextView)this.ringtoneRow.findViewById(2131362302);
        this.ringtoneIcon  = (ImageView)this.ringtoneRow.findViewById(2131362298);

        this.vibrateRow     = (ViewGroup)this.findViewById(2131362304);
        this.vibrateTitle   = (TextView)this.vibrateRow.findViewById(2131362299);
        this.vibrateSummary = (TextView)this.vibrateRow.findViewById(2131362302);
        this.vibrateIcon    = (ImageView)this.vibrateRow.findViewById(2131362298);
        this.vibrateCheckBox = (CheckBox)this.vibrateRow.findViewById(2131361955);

        this.labelText        = (TextView)this.findViewById(2131362540);
        this.clearLabelButton = (ImageButton)this.findViewById(2131362542);

        this.tipContainer   = this.findViewById(2131362355);
        this.tipText        = (TextView)this.tipContainer.findViewById(2131362356);

        this.inactiveLabel  = this.findViewById(2131361914);
        this.activeLabel    = this.findViewById(2131362533);

        this.controller = DataModel.INSTANCE;

        // These values pair by position with the repeat string array used in updateAlarmViews and
        // the repeat dialog.
        this.dayValues = Ints.asList(this.getResources().getIntArray(2130903045));

        // Indices 0–1 get group 1, 2–4 get group 2 and 5–6 get group 3. The index and group go to
        // the click listener.
        this.dayButtons = new CompoundButton[7];
        final int middleGroup = 2;
        final ViewGroup viewGroup = this.findViewById(2131362326);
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

            final View inflate = this.getLayoutInflater().inflate(2131558478, viewGroup, false);
            viewGroup.addView(inflate);
            (this.dayButtons[i] = (CompoundButton)inflate.findViewById(2131362009)).getBackground().mutate();
            this.dayButtons[i].setOnClickListener(new DayButtonClickListener(this, i, group));
        }

        // These spans must exist before the first updateAlarmViews call below, which attaches them
        // to the tip text.
        linkColorSpan=  new ForegroundColorSpan(this.activeColor);
        linkSpan=new TipLinkSpan(this);

        // alarm has not been assigned yet. The sound rows first render in their no-alarm state,
        // until an edit or undo event supplies one.
        final Bedtime model = this.controller.getBedtime();
        this.updateAlarmViews(null, model);
        this.updateSoundViews(model, this.alarm);

        // Registered after the first render, and removed in onDestroy. Otherwise the DataModel
        // singleton would keep a reference to this activity.
        this.controller.addBedtimeListener((BedtimeListener)this);
        this.controller.addDataLoadListener((DataLoadListener)this);
        this.controller.addAlarmListener((BedtimeAlarmListener)this);

        this.hourView.setFormat(this.getString(2131886674));
        this.minuteView.setFormat(this.getString(2131886541));

        // "pnum" is the OpenType proportional-figures feature.
        this.hourView.setFontFeatureSettings("pnum");
        this.minuteView.setFontFeatureSettings("pnum");
        this.hourView.setOnClickListener(new HourViewClickListener(this));
        this.minuteView.setOnClickListener(new MinuteViewClickListener(this));
        this.enableSwitch.setOnCheckedChangeListener(new EnableSwitchListener(this));

        this.repeatRow.setOnClickListener(this);
        this.wellbeingRow.setOnClickListener(this);
        this.ringtoneRow.setOnClickListener(this);
        this.optionRow.setOnClickListener(this);
        this.vibrateRow.setOnClickListener(this);

        this.labelText.setOnClickListener(this);
        this.clearLabelButton.setOnClickListener(this);

        final nh actionBar = this.e();
        if (actionBar != null) {
            actionBar.m();
            actionBar.a(2131886574);
            actionBar.l();
        }

        // The listeners are registered above, so a load completing from here reaches onDataLoaded.
        this.controller.loadData(this, DataLoad.LOAD_RINGTONES, DataLoad.LOAD_WORKFLOWS);
        this.controller.updateWellbeingState();
    }

    @Override
    protected final void onDestroy() {
        // These three removals must mirror the registrations in onCreate.
        this.controller.removeBedtimeListener((BedtimeListener)this);
        this.controller.removeDataLoadListener((DataLoadListener)this);
        this.controller.removeAlarmListener((BedtimeAlarmListener)this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The isFinishing check keeps finish from being called a second time.
        if (menuItem.getItemId() == 16908332 && !this.isFinishing()) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public DataModel controller;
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
    public BedtimeHelper helper;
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
    public CompoundButton[] dayButtons;
    public List<Integer> dayValues;
    int activeColor;
    int hourColor;
    int inactiveColor;
    private int disabledColor;
    private Alarm alarm;
    private ImageView hourIcon;
    private ImageView minuteIcon;
    private TextView activeLabel;
    private TextView inactiveLabel;
    private ClickableSpan linkSpan;
    private ForegroundColorSpan linkColorSpan;
}
