package unnamed;

import android.view.View;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;

/**
 * The picker's column on the centre line is the one being set: it alone is activated (its values
 * can be turned and are read out), the picker's labels and next/confirm button follow it, and its
 * listeners hear which column it is, with its value.
 */
public final class PickerCenterListener {
    public final WearPicker picker;

    public PickerCenterListener(WearPicker picker) {
        this.picker = picker;
    }

    public void onCenterChanged(int position) {
        for (int i = 0; i < picker.recyclerView.getChildCount(); i++) {
            View column = picker.recyclerView.getChildAt(i);
            column.setActivated(picker.recyclerView.getChildAdapterPosition(column) == position);
        }
        picker.updateLabels();
        picker.updateIcons();
        // the picker's listeners hear the column now being set, with its value
        if (position >= 0 && position < picker.getItemCount()) {
            for (Object listener : picker.scrollListeners.toArray()) {
                ((SelectionChangeCallback) listener).onSelectionChanged(picker, position, picker.getItemId(position));
            }
        }
    }
}
