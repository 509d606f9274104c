package unnamed;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;
import com.google.android.wearable.deskclock.timer.ChooseTimerLengthRoundInputActivity;

/**
 * Hears a picker column set to a value. Case 1 (the picker's own): passes it on to the picker's
 * listeners. Case 0 (the timer length screen): keeps the picked hours, minutes and seconds and
 * lets its confirm button confirm only a length above zero (it still moves on between columns).
 */
public final class SelectionChangeCallback {
    private final WearPicker picker;
    private final ChooseTimerLengthRoundInputActivity activity;
    private final int kind;

    public SelectionChangeCallback(WearPicker picker, int kind) {
        this.picker = picker;
        this.activity = null;
        this.kind = kind;
    }

    public SelectionChangeCallback(ChooseTimerLengthRoundInputActivity activity, int kind) {
        this.picker = null;
        this.activity = activity;
        this.kind = kind;
    }

    public void onSelectionChanged(WearPicker source, int column, int value) {
        if (kind == 1) {
            for (Object listener : source.scrollListeners.toArray()) {
                ((SelectionChangeCallback) listener).onSelectionChanged(source, column, value);
            }
            return;
        }
        if (column == 0) activity.selectedHours = value;
        else if (column == 1) activity.selectedMinutes = value;
        else if (column == 2) activity.selectedSeconds = value;
        boolean atLastColumn = source.getSelectedIndex() == source.getItemCount() - 1;
        activity.confirmButton.setEnabled(!atLastColumn
                || activity.selectedHours + activity.selectedMinutes + activity.selectedSeconds > 0);
    }
}
