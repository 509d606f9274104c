package unnamed;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;

/**
 * The picker's posted work. Case 11 (after a layout): its labels and button follow the centred
 * column. Case 12 (before a draw): its header follows the chosen header text.
 */
public final class DelayedAction implements Runnable {
    private final WearPicker picker;
    private final int kind;

    public DelayedAction(WearPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            picker.updateLabels();
            picker.updateIcons();
        } else if (kind == 12) {
            picker.updateHeader();
        }
    }
}
