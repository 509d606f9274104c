/*
 * The caller sets the public fields, usually after reset and applyDefaults, and then calls build.
 * build turns those fields into PickerItem columns in a fixed order: hours, minutes, optional
 * seconds, then the optional AM/PM column. It wraps them in a TimePicker that reads values by
 * position, so it relies on that order.
 */
package unnamed;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;
import com.google.android.deskclock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a time-of-day picker on a WearPicker: hours (00-23 in 24-hour mode, 12, 1-11 otherwise),
 * minutes (00-59), seconds when {@link #showSeconds}, all wrapping, and in 12-hour mode an AM/PM
 * column (not wrapping) with the given labels. The descriptions are string resources.
 */
public final class TimePickerBuilder {
    private final WearPicker picker;
    public boolean is24HourMode;
    public boolean showSeconds;
    public int hourDescription;
    public int minuteDescription;
    public int secondDescription;
    public int contentDescription;
    public int amLabel;
    public int pmLabel;

    public TimePickerBuilder(WearPicker picker) {
        this.picker = picker;
    }

    /** Clears every setting. */
    public void reset() {
        // Zero marks every resource id as unset, which is what applyDefaults and text check for.
        is24HourMode = false;
        showSeconds = false;
        hourDescription = 0;
        minuteDescription = 0;
        secondDescription = 0;
        contentDescription = 0;
        amLabel = 0;
        pmLabel = 0;
    }

    /** Gives the settings not yet set their usual values. */
    public void applyDefaults() {
        // contentDescription gets no default, so the picker keeps its own description unless the
        // caller sets one.
        if (hourDescription == 0) hourDescription = R.string.picker_hour_description;
        if (minuteDescription == 0) minuteDescription = R.string.picker_minute_description;
        if (secondDescription == 0) secondDescription = R.string.picker_second_description;
        if (amLabel == 0) amLabel = R.string.picker_am;
        if (pmLabel == 0) pmLabel = R.string.picker_pm;
    }

    private String text(int resource) {
        // A zero id gives null instead of a lookup, since getString would throw for a missing
        // resource.
        return resource == 0 ? null : picker.getResources().getString(resource);
    }

    public TimePicker build() {
        List<PickerItem> columns = new ArrayList<>();
        List<CharSequence> hours;
        if (is24HourMode) {
            hours = PickerBuilder.numbers(24, "%02d");
        } else {
            hours = PickerBuilder.numbers(12, "%d");
            // The 12-hour column's index 0 shows 12, so each index is the hour modulo 12: index 0
            // with PM becomes hour 12 in TimePicker.
            hours.set(0, "12");
        }
        columns.add(new PickerItem(null, text(hourDescription), hours, true));
        columns.add(new PickerItem(null, text(minuteDescription), PickerBuilder.numbers(60, "%02d"), true));
        if (showSeconds) {
            columns.add(new PickerItem(null, text(secondDescription), PickerBuilder.numbers(60, "%02d"), true));
        }
        // The AM/PM column must come last, because TimePicker reads the half of the day from the
        // final value.
        if (!is24HourMode) {
            List<CharSequence> periods = new ArrayList<>();
            periods.add(text(amLabel));
            periods.add(text(pmLabel));
            columns.add(new PickerItem(null, text(R.string.picker_period_description), periods, false));
        }
        if (contentDescription != 0) picker.setContentDescription(text(contentDescription));
        // The modes are passed on here because TimePicker uses them to tell whether values[2] is
        // seconds or the period.
        return new TimePicker(new PickerController(picker, columns), is24HourMode, showSeconds);
    }
}
