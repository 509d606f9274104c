package unnamed;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;

/**
 * The picker's posted work. Case 11 (after a layout): its labels and button follow the centred
 * column, when it or the columns changed. Case 12 (before a draw): its header follows the chosen header text.
 */
public final class DelayedAction implements Runnable {
    private final WearPicker picker;
    private final int kind;
    // what the labels and button were last brought up to date for (case 11)
    private int shownIndex = -2;
    private int shownCount = -1;

    public DelayedAction(WearPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            int index = picker.getSelectedIndex();
            int count = picker.getItemCount();
            if (index == shownIndex && count == shownCount) return;
            shownIndex = index;
            shownCount = count;
            picker.updateLabels();
            picker.updateIcons();
        } else if (kind == 12) {
            picker.updateHeader();
        }
    }
}
