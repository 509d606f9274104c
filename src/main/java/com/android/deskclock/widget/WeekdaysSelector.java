/*
 * Drives a row of seven toggle buttons for picking days of the week. onFinishInflate fills
 * buttons, tints each background's layer 0, runs a one-time transition setup and applies colors.
 * Every other method that reads buttons needs onFinishInflate to have run first. setDaysOfWeek
 * also needs dataSource and dayFormatter set, and it labels and checks each position through
 * dayOrder. updateButton styles one button: it first cancels that button's slot in the shared
 * animators array, then shows exactly one of two background layers.
 */
package com.android.deskclock.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.android.deskclock.R;

import java.util.List;

import unnamed.BaseWeekdaysLayout;
import unnamed.DataSource;
import unnamed.DayClickListener;
import unnamed.DayFormatter;
import unnamed.DaysOfWeek;
import unnamed.OnDayClickListener;
import unnamed.ThemeUtils;
import unnamed.TransitionBuilder;
import unnamed.TransitionRunner;

public class WeekdaysSelector extends BaseWeekdaysLayout {
    /**
     * Indexed like buttons; updateButton cancels and clears a slot before restyling that button.
     */
    public final AnimatorSet[] animators = new AnimatorSet[7];
    public CompoundButton[] buttons;
    public DataSource dataSource;
    public DayFormatter dayFormatter;
    /**
     * Text color for checked buttons, chosen by updateColors from the enabled state.
     */
    public int textColor;
    private final int enabledTextColor;
    private final int disabledTextColor;
    private final int enabledTintColor;
    private final int disabledTintColor;
    public final int uncheckedColor;

    public WeekdaysSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekdaysSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WeekdaysSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The enabled and disabled colors for the text color and day background drawable tint.
        enabledTextColor = ThemeUtils.getColor(context, 2130968888, context.getColor(2131100348));
        enabledTintColor = ThemeUtils.getColor(context, 2130968922, context.getColor(2131100360));
        disabledTextColor = ThemeUtils.getColor(context, 2130968899, context.getColor(2131100350));
        disabledTintColor = ThemeUtils.getColor(context, 2130968941, context.getColor(2131100363));
        // Used both as the fixed tint of layer 0 and as the text color of unchecked buttons, and
        // it does not follow the enabled state.
        uncheckedColor = context.getColor(2131099778);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        buttons = new CompoundButton[] {
                findViewById(R.id.day0),
                findViewById(R.id.day1),
                findViewById(R.id.day2),
                findViewById(R.id.day3),
                findViewById(R.id.day4),
                findViewById(R.id.day5),
                findViewById(R.id.day6)
        };

        for (int day = 0; day < 7; day++) {
            final CompoundButton button = buttons[day];

            // Mutate the background so each button's drawables can be tinted on their own.
            final LayerDrawable background = (LayerDrawable) button.getBackground().mutate();

            // Customize the drawable that represents the unchecked background.
            final Drawable uncheckedBackground = background.getDrawable(0);
            // Set only here; updateColors retints layer 1, not this one.
            uncheckedBackground.setTint(uncheckedColor);
        }

        // The font scale is read but not used.
        final Configuration config = getContext().getResources().getConfiguration();
        final float fontScale = config.fontScale;

        TransitionBuilder builder = new TransitionBuilder();
        builder.setMinScale(0.4F);
        builder.setUniform();
        builder.setTextSize(buttons[0].getTextSize());
        builder.setContainer(this);
        builder.addTargets(this, R.id.day0, R.id.day1, R.id.day2, R.id.day3, R.id.day4,
                R.id.day5, R.id.day6);
        builder.addSizedTargets(this, R.id.day0, R.id.day1, R.id.day2, R.id.day3, R.id.day4,
                R.id.day5, R.id.day6);

        new TransitionRunner(builder).run();

        // Runs after buttons is filled, since it reads every button's background.
        updateColors();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // The early return stops updateColors from cancelling animations on all seven buttons when
        // nothing changed.
        if (enabled == isEnabled()) {
            return;
        }

        super.setEnabled(enabled);
        updateColors();
    }

    public final void setDaysOfWeek(DaysOfWeek daysOfWeek, int newFirstDayOfWeek) {
        // dayOrder maps a button position to a day label index and needs at least seven entries.
        // For example, if dayOrder.get(0) is 2, button 0 shows the names for index 2 and is
        // checked when index 2 is set in the result of withFirstDay, not in daysOfWeek itself.
        final List<Integer> dayOrder = dataSource.getState().dayOrder;
        final DaysOfWeek orderedDays = daysOfWeek.withFirstDay(newFirstDayOfWeek);

        // Only buttons whose checked state changed are updated.
        for (int day = 0; day < 7; day++) {
            final CompoundButton button = buttons[day];
            final int dayLabelIndex = dayOrder.get(day);
            final boolean checked = orderedDays.isDaySet(dayLabelIndex);
            button.setText(dayFormatter.getShortName(dayLabelIndex));
            button.setContentDescription(dayFormatter.getLongName(dayLabelIndex));

            // Text and description are set even when the checked state is unchanged, and skipping
            // updateButton here leaves any running animation on that button untouched.
            if (button.isChecked() == checked) {
                continue;
            }

            button.setChecked(checked);
            updateButton(day);
        }
    }

    public final void setOnDayClickListener(OnDayClickListener listener) {
        for (int day = 0; day < 7; day++) {
            // The listener gets the button position, not its day label index, and replaces any
            // click listener set earlier on that button.
            buttons[day].setOnClickListener(new DayClickListener(this, day, listener));
        }
    }

    public static final Drawable getCheckedDrawable(CompoundButton button) {
        // Layer 1 is the checked look and layer 0 the unchecked one; the background must be a
        // LayerDrawable with at least two layers.
        return ((LayerDrawable) button.getBackground()).getDrawable(1);
    }

    public static final Drawable getUncheckedDrawable(CompoundButton button) {
        return ((LayerDrawable) button.getBackground()).getDrawable(0);
    }

    /**
     * Sets the colors of the text and background drawables beneath the day labels.
     */
    private void updateColors() {
        final boolean enabled = isEnabled();

        // Assign colors for the text and background of the labels.
        textColor = enabled ? enabledTextColor : disabledTextColor;
        final int tintColor = enabled ? enabledTintColor : disabledTintColor;

        // Assign colors for the drawables beneath each label.
        for (int day = 0; day < 7; day++) {
            final Drawable checkedBackground = getCheckedDrawable(buttons[day]);
            checkedBackground.setTint(tintColor);
        }

        // Assign the text color of each button.
        for (int day = 0; day < 7; day++) {
            updateButton(day);
        }
    }

    /**
     * Updates the text color and the alpha of each drawable of the button at {@code index}.
     */
    private void updateButton(int index) {
        // Cancelling first keeps a running animation from later overwriting the values set below.
        cancelAnimation(index);

        final CompoundButton button = buttons[index];
        final boolean checked = button.isChecked();
        // For example, a checked button gets enabledTextColor while enabled and disabledTextColor
        // while disabled, while an unchecked one always gets uncheckedColor.
        button.setTextColor(checked ? textColor : uncheckedColor);

        final Drawable uncheckedDrawable = getUncheckedDrawable(button);
        // The two alphas are always opposite, 0 or 255, so exactly one layer shows.
        uncheckedDrawable.setAlpha(checked ? 0 : 255);

        final Drawable checkedDrawable = getCheckedDrawable(button);
        checkedDrawable.setAlpha(checked ? 255 : 0);
    }

    /**
     * Cancels any animation that might be running on the button at {@code index}.
     */
    public final void cancelAnimation(int index) {
        // Clearing the slot makes a repeat call, or a call on an idle button, do nothing.
        if (animators[index] != null) {
            animators[index].cancel();
            animators[index] = null;
        }
    }
}
