package unnamed;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;

import java.util.List;
import java.util.function.Consumer;

/**
 * Runs a Wear Material picker of number columns (built by {@link PickerBuilder} or
 * {@link TimePickerBuilder}): sets its columns' values and, when the user confirms on the last
 * column, hands the picked values to its listener (hours, minutes, seconds).
 */
public final class PickerController {
    public final WearPicker picker;
    public PickerListener listener;
    // a time picker's own handling of the confirmed values, in place of the listener
    Consumer<int[]> confirmHandler;

    PickerController(WearPicker picker, List<PickerItem> columns) {
        this.picker = picker;
        picker.setItems(columns);
        picker.selectionCallback = new SelectionCallback(this);
    }

    /** Sets the hours, minutes and seconds columns (the columns there are). */
    public void setTime(int hours, int minutes, int seconds) {
        setValues(hours, minutes, seconds);
    }

    /** Sets the columns, in order, to the value indexes. */
    public void setValues(int... values) {
        for (int i = 0; i < values.length && i < picker.getItemCount(); i++) {
            picker.setItemStyle(i, values[i]);
        }
    }

    /** The value index a column is set to. */
    public int getValue(int column) {
        return picker.getItemId(column);
    }

    public int[] getValues() {
        int[] values = new int[picker.getItemCount()];
        for (int i = 0; i < values.length; i++) values[i] = getValue(i);
        return values;
    }

    /** The user confirmed the picked values. */
    public void confirm() {
        int[] values = getValues();
        if (confirmHandler != null) {
            confirmHandler.accept(values);
        } else if (listener != null) {
            listener.onPicked(values.length > 0 ? values[0] : 0, values.length > 1 ? values[1] : 0, values.length > 2 ? values[2] : 0);
        }
    }
}
