/*
 * Shows and edits the wakeup part of the bedtime onboarding: the wakeup time, an on/off switch,
 * weekday buttons, sunrise, ringtone, vibrate, workflow rows and a footer. H builds the views,
 * registers the fragment with AppController for alarm, sleep-setting and refresh events, and then
 * asks it to load ringtones and workflows. Each event is rendered through updateWakeupUi, which
 * handles the schedule, and updateAlarmUi, which handles the selected alarm. The alarm field holds
 * the last alarm taken from a snapshot and is null until one arrives, so the alarm rows stay
 * unclickable until then. The listeners are removed both in i() and in onDismiss.
 */
package unnamed;

import com.android.deskclock.R;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.ringtone.RingtonePickerActivity;
import com.android.deskclock.widget.TextTime;

import java.util.ArrayList;
import java.util.List;

public final class BedtimeOnboardingFragment extends dpg implements View.OnClickListener, AlarmListener, SleepSettingsListener, RefreshListener {
    /**
     * Both spans are static, so every instance and every footer rebuild attach the same span
     * objects.
     */
    private static final RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.875F);
    private static final TypefaceSpan fontSpan = new TypefaceSpan("@font/google_sans_compat");
    public AppController appController;
    CompoundButton[] dayButtons;
    int checkedTextColor;
    int uncheckedTextColor;
    /**
     * Span attached to the annotated range of the footer text; it is built in H before the first
     * footer is drawn.
     */
    private Object wellbeingSpan;
    private int dayTintColor;
    private int dayBackgroundColor;
    private int checkedDayTextColor;
    private int uncheckedDayTextColor;
    TextTime timeView;
    public SwitchCompat enabledSwitch;
    private ViewGroup sunriseRow;
    private TextView sunriseTitle;
    private TextView sunriseValue;
    private ImageView sunriseIcon;
    private CheckBox sunriseCheckBox;
    private ViewGroup ringtoneRow;
    private TextView ringtoneTitle;
    private TextView ringtoneValue;
    private ImageView ringtoneIcon;
    private ViewGroup vibrateRow;
    private TextView vibrateTitle;
    private TextView vibrateValue;
    private ImageView vibrateIcon;
    private CheckBox vibrateCheckBox;
    private TextView workflowTitle;
    private ImageButton removeWorkflowButton;
    private TextView footerView;
    private Alarm alarm;

    /**
     * Ringtone and vibrate rows use INVISIBLE rather than GONE when wakeup is off, so the layout
     * keeps its size. A null alarm leaves the rows visible but not clickable and blanks the
     * ringtone value.
     */
    private void updateAlarmUi(Bedtime bedtime, Alarm alarm2) {
        ringtoneRow.setVisibility(bedtime.wakeupEnabled ? View.VISIBLE : View.INVISIBLE);
        ringtoneRow.setClickable(alarm2 != null);
        ringtoneTitle.setText(2131886848);

        // Default icon and tint; they are kept for a missing alarm and for the empty ringtone URI.
        int iconResId = 2131231415;
        int tintResId = android.R.attr.textColorSecondary;
        Drawable icon;
        if (alarm2 == null) {
            ringtoneValue.setText("");
            ringtoneValue.setContentDescription("");

            icon = ThemeColors.getTintedDrawable(w(), iconResId, tintResId, PorterDuff.Mode.SRC_IN);
            ringtoneIcon.setImageDrawable(icon);
        } else {
            final Uri ringtone = alarm2.getRingtone();
            final String ringtoneTitle = appController.getRingtoneTitle(ringtone);
            ringtoneValue.setText(ringtoneTitle);
            final boolean ringtoneAvailable = appController.isRingtoneAvailable(ringtone);
            // The content description starts with a different string depending on availability,
            // followed by the title, so accessibility announces the state.
            final int silentResId = ringtoneAvailable
                    ? 2131886847
                    : 2131886976;
            final String silent = M(silentResId);
            ringtoneValue.setContentDescription(silent + " " + ringtoneTitle);

            // Three cases: the empty URI keeps the default icon, an available ringtone takes its
            // type's icon, and an unavailable one switches both icon and tint attribute.
            if (ringtoneAvailable) {
                if (ClockUtils.emptyUri.equals(ringtone)) {
                    tintResId = android.R.attr.textColorSecondary;
                } else {
                    iconResId = RingtoneType.fromUri(ringtone).getIconRes(AlarmChannel.ALARM);
                    tintResId = android.R.attr.textColorSecondary;
                }
            } else {
                iconResId = 2131231390;
                tintResId = 2130968821;
            }

            icon = ThemeColors.getTintedDrawable(w(), iconResId, tintResId, PorterDuff.Mode.SRC_IN);
            ringtoneIcon.setImageDrawable(icon);
        }

        // Without a vibrator the row is GONE, taking no space, whatever the wakeup state.
        if (!VibrationUtils.hasVibrator(w())) {
            vibrateRow.setVisibility(View.GONE);
        } else {
            vibrateRow.setVisibility(bedtime.wakeupEnabled ? View.VISIBLE : View.INVISIBLE);

            vibrateRow.setClickable(alarm2 != null);
            // The checkbox ignores direct taps; the row's click handler toggles it, and the
            // delegate lets accessibility report the row as a checkbox.
            vibrateCheckBox.setClickable(false);
            vibrateCheckBox.setVisibility(View.VISIBLE);
            vibrateCheckBox.setChecked(alarm2 != null && alarm2.vibrate);
            jt.K(vibrateRow, new CheckBoxAccessibilityDelegate(vibrateCheckBox));
            vibrateValue.setVisibility(View.GONE);
            vibrateTitle.setText(2131886480);
            vibrateIcon.setImageResource(2131231514);
            vibrateIcon.setImageTintList(ThemeColors.getColorStateList(w(), android.R.attr.textColorSecondary));
        }

        // The workflow area needs all three conditions at once: wakeup on, an alarm loaded and
        // workflows enabled.
        if (!bedtime.wakeupEnabled || alarm2 == null || !appController.areWorkflowsEnabled()) {
            workflowTitle.setVisibility(View.INVISIBLE);
            removeWorkflowButton.setVisibility(View.INVISIBLE);
            return;
        }

        int taskIconResId;
        Drawable workflowTitle2;
        // With a workflow, the title shows alarm.title next to a start icon and the remove button
        // is visible. Without one, the text is cleared, an extra end drawable is added and the
        // remove button is GONE.
        if (alarm2.workflow != null) {
            appController.onWorkflowDisplayed();

            removeWorkflowButton.setVisibility(View.VISIBLE);
            workflowTitle.setText(alarm2.title);

            taskIconResId = 2131231394;
            workflowTitle2 = null;
        } else {
            appController.onAddWorkflowDisplayed();

            workflowTitle2 = TaskHelper.getDrawable(w(), 2131231362);
            removeWorkflowButton.setVisibility(View.GONE);
            workflowTitle.setText(null);

            taskIconResId = 2131231396;
        }

        final Drawable taskIcon = TaskHelper.getDrawable(w(), taskIconResId);
        workflowTitle.setVisibility(View.VISIBLE);
        workflowTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(taskIcon, null, workflowTitle2, null);
    }

    /**
     * oldBedtime is null for a full redraw, used by H and refresh; otherwise only the weekday
     * buttons that changed are animated.
     */
    private void updateWakeupUi(Bedtime oldBedtime, Bedtime newBedtime) {
        timeView.setTextColor(newBedtime.wakeupEnabled ? checkedTextColor : uncheckedTextColor);
        timeView.setTypeface(Typeface.create(timeView.getTypeface(),
            newBedtime.wakeupEnabled ? Typeface.BOLD : Typeface.NORMAL));
        timeView.setTime(newBedtime.wakeupHour, newBedtime.wakeupMinute);
        enabledSwitch.setChecked(newBedtime.wakeupEnabled);

        sunriseRow.setVisibility(newBedtime.wakeupEnabled ? View.VISIBLE : View.INVISIBLE);
        sunriseCheckBox.setClickable(false);
        sunriseCheckBox.setVisibility(View.VISIBLE);
        sunriseCheckBox.setChecked(newBedtime.sunriseEnabled);
        jt.K(sunriseRow, new CheckBoxAccessibilityDelegate(sunriseCheckBox));
        sunriseTitle.setText(2131886917);
        sunriseValue.setText(2131886916);
        sunriseIcon.setImageResource(2131231525);
        sunriseIcon.setImageTintList(ThemeColors.getColorStateList(w(), android.R.attr.textColorSecondary));

        // The footer appears only while wakeup is off, and its message depends on whether
        // switching at bedtime is enabled.
        final boolean showFooter = !newBedtime.wakeupEnabled;
        footerView.setVisibility(showFooter ? View.VISIBLE : View.INVISIBLE);
        if (showFooter) {
            CharSequence message = L(appController.isSwitchAtBedtimeEnabled()
                ? 2131886984
                : 2131886985);
            final SpannableString footer = new SpannableString(message);
            // Apply the font and the smaller size to the text after the first bold span
            final StyleSpan[] styleSpans = footer.getSpans(0, footer.length(), StyleSpan.class);
            if (styleSpans.length > 0) {
                // Everything from the end of the first bold span to the end of the text gets the
                // font and the smaller size; text without a bold span keeps its plain styling.
                final int endIndex = footer.getSpanEnd(styleSpans[0]);
                footer.setSpan(fontSpan, endIndex, footer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                footer.setSpan(sizeSpan, endIndex, footer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Make the annotated text clickable
            final Annotation[] annotationSpans = footer.getSpans(0, footer.length(), Annotation.class);
            if (annotationSpans.length > 0) {
                final int startIndex = footer.getSpanStart(annotationSpans[0]);
                final int endIndex = footer.getSpanEnd(annotationSpans[0]);
                footer.setSpan(wellbeingSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod makes the TextView pass touches to clickable spans in its
                // text.
                footerView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            footerView.setText(footer);
        }

        // Weekday sets are compared with !=; when they differ, only the days whose state changed
        // are re-checked and animated.
        if (oldBedtime != null && oldBedtime.wakeupWeekdays != newBedtime.wakeupWeekdays) {
            final List<CompoundButton> changedButtons = new ArrayList<>();

            final List<Integer> days = appController.getWeekdayOrder().days;
            for (int index = 0; index < days.size(); index++) {
                final boolean isDayOfWeekChecked = oldBedtime.wakeupWeekdays.isSet(days.get(index));
                final boolean willDayOfWeekBeChecked = newBedtime.wakeupWeekdays.isSet(days.get(index));
                // For example, going from one day set to another in which a single day was added
                // re-checks and animates just that one button.
                if (isDayOfWeekChecked != willDayOfWeekBeChecked) {
                    dayButtons[index].setChecked(willDayOfWeekBeChecked);
                    changedButtons.add(dayButtons[index]);
                }
            }

            final List<Animator> animators = new ArrayList<>();
            final AnimatorSet animatorSet = new AnimatorSet();

            for (final CompoundButton button : changedButtons) {
                // Layer 0 is the plain day background and layer 1 the selected look; a newly
                // checked button cross-fades from layer 0 to layer 1, and an unchecked one does
                // the reverse.
                final Drawable backgroundDrawable = ((LayerDrawable) button.getBackground()).getDrawable(0);
                final Drawable checkedDrawable = ((LayerDrawable) button.getBackground()).getDrawable(1);
                if (button.isChecked()) {
                    animators.add(DrawableAnimators.fadeOut(backgroundDrawable));
                    animators.add(DrawableAnimators.fadeIn(checkedDrawable));
                } else {
                    animators.add(DrawableAnimators.fadeOut(checkedDrawable));
                    animators.add(DrawableAnimators.fadeIn(backgroundDrawable));
                }
            }

            animatorSet.addListener(new AnimationEndListener2(this));
            animatorSet.setDuration(ClockRegistry.INSTANCE.getShortAnimTime());
            animatorSet.playTogether(animators);
            animatorSet.start();
        } else if (oldBedtime == null || oldBedtime.wakeupEnabled != newBedtime.wakeupEnabled) {
            updateDayButtons(newBedtime);
        }
    }

    @Override
    public View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.H(inflater, container, savedInstanceState);
        // The theme colours are resolved once per view creation, each with a fallback colour, and
        // updateWakeupUi and updateDayButtons reuse them.
        final View view = inflater.inflate(2131558463, container, false);
        checkedTextColor = ThemeAttrs.resolveColor(w(), 2130968824, w().getColor(2131099900));
        uncheckedTextColor = w().getColor(2131099762);
        dayTintColor = ThemeAttrs.resolveColor(w(), 2130968856, w().getColor(2131099900));
        dayBackgroundColor = w().getColor(2131099762);
        checkedDayTextColor = ThemeAttrs.resolveColor(w(), 2130968830, w().getColor(2131099900));
        uncheckedDayTextColor = w().getColor(2131099762);

        view.findViewById(R.id.time_title_separator).setBackgroundColor(ResourceColors.getColor(
            2131165543, w()));

        timeView = view.findViewById(R.id.bedtime_time);
        enabledSwitch = view.findViewById(R.id.bedtime_switch);

        sunriseRow = view.findViewById(R.id.sunrise_row);
        sunriseTitle = sunriseRow.findViewById(R.id.title);
        sunriseValue = sunriseRow.findViewById(R.id.value);
        sunriseIcon = sunriseRow.findViewById(R.id.icon);
        sunriseCheckBox = sunriseRow.findViewById(R.id.checkbox);

        ringtoneRow = view.findViewById(R.id.ringtone_row);
        ringtoneTitle = ringtoneRow.findViewById(R.id.title);
        ringtoneValue = ringtoneRow.findViewById(R.id.value);
        ringtoneIcon = ringtoneRow.findViewById(R.id.icon);

        vibrateRow = view.findViewById(R.id.vibrate_row);
        vibrateTitle = vibrateRow.findViewById(R.id.title);
        vibrateValue = vibrateRow.findViewById(R.id.value);
        vibrateIcon = vibrateRow.findViewById(R.id.icon);
        vibrateCheckBox = vibrateRow.findViewById(R.id.checkbox);

        workflowTitle = view.findViewById(R.id.workflow_title);
        removeWorkflowButton = view.findViewById(R.id.remove_workflow);

        footerView = view.findViewById(R.id.footer);

        appController = AppController.INSTANCE;

        // Installs a listener on each weekday button.
        dayButtons = new CompoundButton[7];
        final ViewGroup daysOfWeekView = view.findViewById(R.id.days_of_the_week);
        // Exactly seven buttons are created; updateDayButtons indexes them by weekday-order
        // position, so the order must list at most seven days.
        for (int i = 0; i < dayButtons.length; i++) {
            final View dayView = F().inflate(
                2131558480, daysOfWeekView, false);
            daysOfWeekView.addView(dayView);
            dayButtons[i] = dayView.findViewById(R.id.day_button);
            // mutate gives each button its own background state, so tint and alpha changes on one
            // button do not spread to the others sharing the drawable.
            dayButtons[i].getBackground().mutate();
            dayButtons[i].setOnClickListener(new WakeupDayClickListener(this, i));
        }

        // Span applied to the annotated part of the footer.
        wellbeingSpan = new WellbeingSpan(this);

        enabledSwitch.setOnClickListener(new WakeupOptionClickListener(this, 1));

        // On first creation alarm is still null, so the alarm rows start out unclickable until
        // onAlarmsLoaded supplies an alarm.
        final Bedtime bedtime = appController.getBedtime();
        updateWakeupUi(null, bedtime);
        updateAlarmUi(bedtime, alarm);

        // The listeners are registered before the load request at the end, so notifications from
        // that load can reach these callbacks.
        appController.addAlarmListener(this);
        appController.addSleepSettingsListener(this);
        appController.addRefreshListener(this);

        timeView.setFormat(M(2131886542));
        // The OpenType pnum feature selects proportional digits.
        timeView.setFontFeatureSettings("pnum");
        timeView.setOnClickListener(new WakeupOptionClickListener(this));
        ringtoneRow.setOnClickListener(this);
        sunriseRow.setOnClickListener(this);
        vibrateRow.setOnClickListener(this);
        workflowTitle.setOnClickListener(this);
        removeWorkflowButton.setOnClickListener(this);

        final dpf dialog = (dpf) e;
        if (dialog != null) {
            dialog.a().F(3);
        }

        appController.load(this, LoadRequest.LOAD_RINGTONES, LoadRequest.LOAD_WORKFLOWS);

        return view;
    }

    @Override
    public void Q(int i, int i1, Intent intent) {
        super.Q(i, i1, intent);
        // Request code 1 matches the workflow picker launched from onClick; the returned labels
        // are handled only for an OK result while an alarm is loaded.
        if (i1 == Activity.RESULT_OK && i == 1 && alarm != null) {
            final String oldTextLabel = intent.getStringExtra(appController.getWorkflowExtraKey());
            final String newTextLabel = intent.getStringExtra(appController.getWorkflowLabelExtraKey());
            ViewCompatHelper.showTextDialog(w(), alarm, oldTextLabel, newTextLabel);
        }
    }

    @Override
    public void onAlarmChanged(AlarmSnapshotDiff snapshotDiff) {
        // The alarm is taken from the after side of the diff and stored, so later clicks and
        // redraws act on it.
        alarm = snapshotDiff.after.findSelectedAlarm();
        updateAlarmUi(appController.getBedtime(), alarm);
    }

    @Override
    public void onAlarmsLoaded(AlarmSnapshot snapshot) {
        alarm = snapshot.findSelectedAlarm();
        updateAlarmUi(appController.getBedtime(), alarm);
    }

    /**
     * @param bedtime represents the current bedtime settings
     */
    public void updateDayButtons(Bedtime bedtime) {
        final List<Integer> days = appController.getWeekdayOrder().days;
        for (int index = 0; index < days.size(); index++) {
            final CompoundButton button = dayButtons[index];
            int dayOfWeek = days.get(index);

            final Drawable day = ((LayerDrawable) button.getBackground()).getDrawable(0);
            final Drawable selectedDay = ((LayerDrawable) button.getBackground()).getDrawable(1);

            day.setTint(dayBackgroundColor);
            // The selected layer gets the full tint while wakeup is on; otherwise the tint goes
            // through fs.c with 127.
            selectedDay.setTint(bedtime.wakeupEnabled ? dayTintColor : fs.c(dayTintColor, 127));

            button.setText(ClockRegistry.INSTANCE.getShortWeekdayName(dayOfWeek));
            button.setContentDescription(ClockRegistry.INSTANCE.getWeekdayName(dayOfWeek));

            // A set day shows only layer 1 (alpha 0xff against 0x00), and an unset day shows only
            // layer 0.
            if (bedtime.wakeupWeekdays.isSet(dayOfWeek)) {
                button.setChecked(true);
                button.setTextColor(checkedDayTextColor);

                selectedDay.setAlpha(0xff);
                day.setAlpha(0x00);
            } else {
                button.setChecked(false);
                button.setTextColor(uncheckedDayTextColor);

                selectedDay.setAlpha(0x00);
                day.setAlpha(0xff);
            }
        }
    }

    @Override
    public void onSettingsChanged(Bedtime oldBedtime, Bedtime newBedtime) {
        updateWakeupUi(oldBedtime, newBedtime);
        updateAlarmUi(newBedtime, alarm);
    }

    @Override
    public void refresh() {
        final Bedtime bedtime = appController.getBedtime();
        updateWakeupUi(null, bedtime);
        updateAlarmUi(bedtime, alarm);
    }

    @Override
    public void i() {
        appController.removeAlarmListener(this);
        appController.removeSleepSettingsListener(this);
        appController.removeRefreshListener(this);
        super.i();
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.sunrise_row) {
            // The checkbox is flipped in the UI first; nothing is logged or saved if the new value
            // already equals the stored sunrise setting.
            boolean unchecked = !sunriseCheckBox.isChecked();
            sunriseCheckBox.setChecked(unchecked);
            if (unchecked == appController.getBedtime().sunriseEnabled) {
                return;
            }
            Analytics.logSettingEvent(UserAction.SET_SUNRISE, "Onboarding");
            appController.setSunriseEnabled(unchecked);
        } else if (viewId == R.id.ringtone_row) {
            // Each alarm action is ignored while no alarm has been loaded, matching the rows'
            // clickable state.
            if (alarm != null) {
                Analytics.logEvent(UserAction.SET_RINGTONE, "Onboarding");
                ag(RingtonePickerActivity.createAlarmRingtoneIntent(w(), alarm));
            }
        } else if (viewId == R.id.vibrate_row) {
            if (alarm != null) {
                boolean unchecked = !vibrateCheckBox.isChecked();
                vibrateCheckBox.setChecked(unchecked);
                // Same check as sunrise: a value equal to the alarm's current vibrate setting
                // changes nothing. Turning vibrate on also gives a sample vibration.
                if (unchecked == alarm.vibrate) {
                    return;
                }
                Analytics.logEvent(UserAction.TOGGLE_VIBRATE, "Onboarding");
                ViewCompatHelper.showConfirmDialog(w(), alarm, unchecked);
                if (unchecked) {
                    VibrationUtils.vibrate(w());
                }
            }
        } else if (viewId == R.id.workflow_title) {
            if (alarm != null) {
                Analytics.logEvent(UserAction.SET_WORKFLOW, "DeskClock");

                // Launched with request code 1, which Q checks for when the result comes back.
                ah(appController.createWorkflowPickerIntent(alarm), 1);
            }
        } else if (viewId == R.id.remove_workflow) {
            if (alarm != null) {
                Analytics.logEvent(UserAction.REMOVE_WORKFLOW, "DeskClock");
                // Passes null for both labels to the same helper that Q calls with the picker's
                // labels.
                ViewCompatHelper.showTextDialog(w(), alarm, null, null);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        appController.removeAlarmListener(this);
        appController.removeSleepSettingsListener(this);
        appController.removeRefreshListener(this);
        super.onDismiss(dialog);
    }
}
