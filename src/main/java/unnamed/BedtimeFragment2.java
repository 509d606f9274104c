/*
 * Draws the bedtime schedule inside a sheet and keeps it in step with AppSettings.INSTANCE.
 * onCreateView builds the views, the seven day toggles and the click handlers, draws once, and
 * registers the fragment as bedtime and refresh listener. onStart re-registers and redraws; onStop
 * and onDismiss unregister. Every redraw goes through updateUi, which sets the time, switch,
 * fade-minutes row, optional sleep-sound row and footer. It then either crossfades only the day
 * toggles whose state changed, or repaints all of them with updateDayButtons. The fade row opens a
 * single-choice dialog, and the sleep-sound row launches an external activity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.widget.TextTime;

import java.util.ArrayList;
import java.util.List;

public final class BedtimeFragment2 extends BaseSheetFragment implements View.OnClickListener, BedtimeListener, RefreshListener {

    /**
     * Shared span objects applied to the footer text after its first bold run. sizeSpan scales
     * that text to 0.875 of the base size, so 16sp text is drawn at 14sp.
     */
    private static final TypefaceSpan fontSpan = new TypefaceSpan("@font/google_sans_compat");

    private static final RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.875f);
    public SwitchCompat enabledSwitch;
    public AppSettings controller;
    /**
     * Fade durations in minutes, loaded from an integer array in onCreateView. A schedule's
     * fadeMinutes is looked up here, and its position picks the label from a string array, so the
     * two resource arrays must stay index-aligned.
     */
    public List<Integer> dayValues;
    TextTime timeView;
    /**
     * Seven toggles in display order: index i matches position i of getWeekdayOrder().days.
     */
    CompoundButton[] dayButtons;
    int checkedTextColor;
    int uncheckedTextColor;
    private int checkedDayColor;
    private int dayTintColor;
    private int checkedDayTextColor;
    private int uncheckedDayTextColor;
    private ViewGroup ringtoneRow;
    private TextView ringtoneTitle;
    private TextView ringtoneValue;
    private ImageView ringtoneIcon;
    private ViewGroup wellbeingRow;
    private TextView wellbeingTitle;
    private TextView wellbeingValue;
    private ImageView wellbeingIcon;
    private TextView footerView;

    /**
     * Redraws the sheet from newSchedule. A null oldSchedule (first draw and refresh) forces
     * updateDayButtons, while a non-null oldSchedule lets the day toggles be animated or left
     * alone.
     */
    private void updateUi(BedtimeSchedule oldSchedule, BedtimeSchedule newSchedule) {
        timeView.setTextColor(newSchedule.bedtimeEnabled ? checkedTextColor : uncheckedTextColor);
        timeView.setTypeface(Typeface.create(timeView.getTypeface(),
                newSchedule.bedtimeEnabled ? Typeface.BOLD : Typeface.NORMAL));
        timeView.setTime(newSchedule.bedtimeHour, newSchedule.bedtimeMinute);

        enabledSwitch.setChecked(newSchedule.bedtimeEnabled);

        // INVISIBLE rather than GONE keeps the row's space, so toggling the switch does not move
        // the views below it.
        ringtoneRow.setVisibility(newSchedule.bedtimeEnabled ? View.VISIBLE : View.INVISIBLE);
        ringtoneTitle.setText(2131886537);
        ringtoneIcon.setImageTintList(NotificationColors.themeTint(requireContext(),
                android.R.attr.textColorSecondary));
        ringtoneIcon.setImageResource(2131231507);

        // Position of the current fade duration in dayValues picks its label. For example, with
        // dayValues [0, 5, 10] and fadeMinutes 10, index 2 selects the third string.
        int fadeIndex = dayValues.indexOf(newSchedule.fadeMinutes);
        String[] fadeValues = getResources().getStringArray(2130903044);
        String fadeValue = fadeValues[fadeIndex];
        ringtoneValue.setText(fadeValue);

        // Without Wellbeing the row is removed entirely. With it, the row keeps its space but is
        // shown only when bedtime is on and a sleep sound name is set.
        boolean wellbeingInstalled = controller.isWellbeingAvailable();
        if (!wellbeingInstalled) {
            wellbeingRow.setVisibility(View.GONE);
        } else {
            String soundValue = newSchedule.sleepSoundName;
            final boolean showSound = newSchedule.bedtimeEnabled && !TextUtils.isEmpty(soundValue);
            wellbeingRow.setVisibility(showSound ? View.VISIBLE : View.INVISIBLE);
            {
                wellbeingTitle.setText(2131886526);
                wellbeingIcon.setImageTintList(NotificationColors.themeTint(requireContext(),
                        android.R.attr.textColorSecondary));
                wellbeingIcon.setImageResource(2131231369);
                wellbeingValue.setText(soundValue);
            }
        }


        // The footer appears only while bedtime is off, and its text resource depends on whether
        // Wellbeing is available.
        final boolean showFooter = !newSchedule.bedtimeEnabled;
        footerView.setVisibility(showFooter ? View.VISIBLE : View.GONE);
        if (showFooter) {
            final int footerTextResId =
                    controller.isWellbeingAvailable() ? 2131886524 : 2131886525;
            CharSequence string = getText(footerTextResId);
            SpannableString spannableString = new SpannableString(string);
            StyleSpan[] boldSpans = spannableString
                    .getSpans(0, spannableString.length(), StyleSpan.class);
            // Text after the first bold span gets the smaller compat font.
            if (boldSpans.length > 0) {
                // For example, if a 40-character footer's first bold span ends at 12, characters
                // 12 to 40 get both spans. Text with no bold span is left unstyled.
                int spanEnd = spannableString.getSpanEnd(boldSpans[0]);
                spannableString.setSpan(fontSpan, spanEnd, spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(sizeSpan, spanEnd, spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            footerView.setText(spannableString);
        }

        // Both schedules are rotated by their own dayOffset, so their weekdays are compared in the
        // display order that indexes dayButtons.
        final WeekdaySchedule oldWeekdays = oldSchedule == null ? null :
                oldSchedule.bedtimeWeekdays.rotate(oldSchedule.dayOffset());
        final WeekdaySchedule newWeekdays =
                newSchedule.bedtimeWeekdays.rotate(newSchedule.dayOffset());
        // Only a change in the selected days takes the animated path. It returns early, so
        // updateDayButtons' tinting is not reapplied here.
        if (oldSchedule != null && !newWeekdays.equals(oldWeekdays)) {
            final List<CompoundButton> diffButtons = new ArrayList<>();
            final List<Integer> dayValues = controller.getWeekdayOrder().days;
            // Collects just the toggles whose selected state flipped and sets their new checked
            // state before animating. Going from Mon–Fri to Mon–Sat marks only Saturday.
            for (int index = 0; index < dayValues.size(); index++) {
                final int dayValue = dayValues.get(index).intValue();
                final boolean oldEnabled = oldWeekdays.isSet(dayValue);
                final boolean newEnabled = newWeekdays.isSet(dayValue);
                if (oldEnabled != newEnabled) {
                    final CompoundButton button = dayButtons[index];
                    button.setChecked(newEnabled);

                    diffButtons.add(button);
                }
            }

            final List<Animator> animators = new ArrayList<>();
            final AnimatorSet enabledAnimatorSet = new AnimatorSet();
            for (CompoundButton button : diffButtons) {
                // Layer 0 is the unselected look and layer 1 the selected look (see the alphas in
                // updateDayButtons), so the two are crossfaded in opposite directions.
                final LayerDrawable background = (LayerDrawable) button.getBackground();
                final Drawable off = background.getDrawable(0);
                final Drawable on = background.getDrawable(1);
                if (button.isChecked()) {
                    animators.add(DrawableFades.fadeOut(off));
                    animators.add(DrawableFades.fadeIn(on));
                } else {
                    animators.add(DrawableFades.fadeOut(on));
                    animators.add(DrawableFades.fadeIn(off));
                }
            }

            enabledAnimatorSet.addListener(new RingtoneAnimatorListener(this));
            // All fades share one duration from AnalyticsTracker and run together. The listener is
            // attached before start so it receives the end of the set.
            enabledAnimatorSet.setDuration(AnalyticsTracker.INSTANCE.getAnimationDuration());
            enabledAnimatorSet.playTogether(animators);
            enabledAnimatorSet.start();
            return;
        }
        // Same enabled state and same days means the toggles need nothing. An enabled change, or a
        // null oldSchedule, falls through to a full repaint so the selected-layer color matches.
        if (oldSchedule != null && oldSchedule.bedtimeEnabled == newSchedule.bedtimeEnabled) {
            return;
        }
        updateDayButtons(newSchedule);
    }

    /**
     * Sets up everything updateUi reads (controller, dayValues, dayButtons and the row views)
     * before the first draw; moving that draw earlier would hit unset fields.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(2131558465, container, false);

        final Context context = requireContext();

        checkedTextColor = ThemeAttrs.resolveColor(context, 2130968824,
                context.getColor(2131099900));
        uncheckedTextColor = context.getColor(2131099762);
        checkedDayColor = ThemeAttrs.resolveColor(context, 2130968856,
                context.getColor(2131099900));
        dayTintColor = context.getColor(2131099762);
        checkedDayTextColor = ThemeAttrs.resolveColor(context, 2130968830,
                context.getColor(2131099900));
        uncheckedDayTextColor = context.getColor(2131099762);

        view.findViewById(2131361910).setBackgroundColor(
                ResourceColors.resolve(2131165543, context));

        timeView = view.findViewById(2131361902);
        enabledSwitch = view.findViewById(2131362583);

        ringtoneRow = view.findViewById(2131362356);
        ringtoneTitle = ringtoneRow.findViewById(2131362355);
        ringtoneValue = ringtoneRow.findViewById(2131362358);
        ringtoneIcon = ringtoneRow.findViewById(2131362354);

        wellbeingRow = view.findViewById(2131362362);
        wellbeingTitle = wellbeingRow.findViewById(2131362355);
        wellbeingValue = wellbeingRow.findViewById(2131362358);
        wellbeingIcon = wellbeingRow.findViewById(2131362354);

        footerView = view.findViewById(2131362081);

        controller = AppSettings.INSTANCE;
        dayValues = IntLists.asList(getResources().getIntArray(2130903045));

        // Exactly seven toggles are inflated. updateUi and updateDayButtons index them by position
        // in the weekday order list, which therefore must not hold more than seven entries.
        dayButtons = new CompoundButton[7];
        final ViewGroup daysLayout = view.findViewById(2131362382);
        for (int index = 0; index < dayButtons.length; index++) {
            final View dayView = getLayoutInflater().inflate(2131558480, daysLayout, false);
            daysLayout.addView(dayView);
            dayButtons[index] = dayView.findViewById(2131362030);
            // mutate gives each toggle its own drawable state, so the tints and alphas set later
            // on one toggle do not show up on toggles sharing the same background resource.
            dayButtons[index].getBackground().mutate();
            dayButtons[index].setOnClickListener(new DayToggleClickListener(this, index));
        }

        enabledSwitch.setOnClickListener(new OnboardingOptionClickListener(this, 1));

        // First draw with a null old schedule, which always ends in a full updateDayButtons pass.
        updateUi(null, controller.getBedtimeSchedule());
        controller.addBedtimeListener(this);
        controller.addRefreshListener(this);

        timeView.setFormat(getString(2131886715));
        timeView.setFontFeatureSettings("pnum");
        timeView.setOnClickListener(new OnboardingOptionClickListener(this));
        ringtoneRow.setOnClickListener(this);
        wellbeingRow.setOnClickListener(this);

        // The sheet behavior's state is only changed when the base class holds a dialog.
        final SheetDialog host = (SheetDialog) dialog;
        if (host != null) {
            host.getBehavior().setState(3);
        }

        controller.onSettingsOpened();

        return view;
    }

    /**
     * Repaints every toggle from scratch: layer tints, day labels from AnalyticsTracker, checked
     * state, text color and layer alphas. Setting the alphas to 255 and 0 also clears any
     * half-finished crossfade left by updateUi.
     */
    public void updateDayButtons(BedtimeSchedule schedule) {
        final List<Integer> dayValues = controller.getWeekdayOrder().days;
        // Rotating by dayOffset turns the stored weekdays into display order.
        // DayToggleClickListener2 rotates by the negative offset when saving, so the two steps are
        // inverse.
        final WeekdaySchedule weekdays = schedule.bedtimeWeekdays.rotate(schedule.dayOffset());
        for (int index = 0; index < dayValues.size(); index++) {
            CompoundButton button = dayButtons[index];
            int dayValue = dayValues.get(index).intValue();
            final LayerDrawable buttonBackground =
                    (LayerDrawable) button.getBackground();
            final Drawable off = buttonBackground.getDrawable(0);
            final Drawable on = buttonBackground.getDrawable(1);
            off.setTint(dayTintColor);
            // While bedtime is on, the selected layer uses checkedDayColor as is. When bedtime is
            // off, the color is passed through withAlpha with 127 of 255, so selected days look
            // different for a disabled schedule.
            on.setTint(schedule.bedtimeEnabled ? checkedDayColor
                    : ColorUtil.withAlpha(checkedDayColor, 127));
            button.setText(AnalyticsTracker.INSTANCE.getShortDayName(dayValue));
            button.setContentDescription(AnalyticsTracker.INSTANCE.getDayName(dayValue));
            if (weekdays.isSet(dayValue)) {
                button.setChecked(true);
                button.setTextColor(checkedDayTextColor);
                on.setAlpha(0xFF);
                off.setAlpha(0x00);
            } else {
                button.setChecked(false);
                button.setTextColor(uncheckedDayTextColor);
                on.setAlpha(0x00);
                off.setAlpha(0xFF);
            }
        }
    }

    @Override
    public void onSettingsChanged(BedtimeSchedule oldSchedule, BedtimeSchedule newSchedule) {
        updateUi(oldSchedule, newSchedule);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removing first leaves the fragment registered once, even though onCreateView already
        // added it.
        controller.removeBedtimeListener(this);
        controller.removeRefreshListener(this);
        controller.addBedtimeListener(this);
        controller.addRefreshListener(this);
        // Redraws in case the schedule changed while the fragment was stopped and unregistered.
        refresh();
    }

    @Override
    public void onStop() {
        controller.removeBedtimeListener(this);
        controller.removeRefreshListener(this);

        super.onStop();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == 2131362356) {
            // fadeIndex holds the fade minutes. dayIndex, its position in dayValues, preselects
            // the matching item in a dialog built from the same string array updateUi reads labels
            // from.
            int fadeIndex = controller.getBedtimeSchedule().fadeMinutes;
            int dayIndex = dayValues.indexOf(fadeIndex);
            DialogBuilder onboardingDialog = new DialogBuilder(requireContext());
            onboardingDialog.setTitle(2131886536);
            onboardingDialog.setSingleChoiceItems(2130903044, dayIndex,
                    new DialogChoiceClickListener(this));
            onboardingDialog.addCancelButton();
            onboardingDialog.create().show();
            return;
        }

        if (id == 2131362362) {
            // A missing handler for the Wellbeing intent is logged as a warning instead of ending
            // the sheet.
            try {
                startActivityForResult(controller.getWellbeingIntent(), 0);
            } catch (ActivityNotFoundException exception) {
                Logger2.warn("Could not start Wellbeing", exception);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controller.removeBedtimeListener(this);
        controller.removeRefreshListener(this);

        super.onDismiss(dialog);
    }

    /**
     * Redraws with a null old schedule, which repaints all toggles without animation.
     */
    @Override
    public void refresh() {
        updateUi(null, controller.getBedtimeSchedule());
    }

}
