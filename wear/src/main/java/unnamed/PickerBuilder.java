package unnamed;

import android.content.res.Resources;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;
import com.google.android.deskclock.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds a duration picker on a WearPicker: an hours column (0-23) and minutes and seconds columns
 * (00-59), each wrapping when {@link #looping}, labelled when {@link #showLabels}; the hint (a
 * string resource) shows under the columns and the label (a string resource) describes the picker.
 */
public final class PickerBuilder {
    private final WearPicker picker;
    private final List<PickerItem> columns = new ArrayList<>();
    public boolean looping;
    public boolean showLabels;
    public int hintResource;
    public int labelResource;

    public PickerBuilder(WearPicker picker) {
        this.picker = picker;
    }

    public void addHoursColumn() {
        columns.add(column(R.string.picker_hour_description, 24, "%d"));
    }

    public void addMinutesSecondsColumns() {
        columns.add(column(R.string.picker_minute_description, 60, "%02d"));
        columns.add(column(R.string.picker_second_description, 60, "%02d"));
    }

    private PickerItem column(int nameResource, int count, String format) {
        String name = picker.getResources().getString(nameResource);
        return new PickerItem(showLabels ? name : null, name, numbers(count, format), looping);
    }

    static List<CharSequence> numbers(int count, String format) {
        List<CharSequence> values = new ArrayList<>();
        for (int i = 0; i < count; i++) values.add(String.format(Locale.getDefault(), format, i));
        return values;
    }

    public PickerController build() {
        Resources resources = picker.getResources();
        PickerController controller = new PickerController(picker, new ArrayList<>(columns));
        if (hintResource != 0) picker.setHintIfChanged(resources.getString(hintResource), picker.hintIndex);
        if (labelResource != 0) picker.setContentDescription(resources.getString(labelResource));
        return controller;
    }
}
