package unnamed;

import android.view.View;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;
import com.google.android.wearable.deskclock.common.AppComponent;
import com.google.android.wearable.deskclock.firing.FiringTimersRoundView;

/**
 * The firing timers' dismiss button: dismisses them all through the app's firing controller.
 * On the Wear Material picker: case 8, a tap on the header goes back to the column before; case 9,
 * the next/confirm button moves on to the next column (mode 2) or confirms the picked values
 * through the picker's selection callback (mode 1).
 */
public final class ClickListener2 implements View.OnClickListener {
    private final FiringTimersRoundView view;
    private final WearPicker picker;
    private final int unusedCase;

    public ClickListener2(FiringTimersRoundView view, int unusedCase) {
        this.view = view;
        this.picker = null;
        this.unusedCase = unusedCase;
    }

    public ClickListener2(WearPicker picker, int kind) {
        this.view = null;
        this.picker = picker;
        this.unusedCase = kind;
    }

    @Override
    public void onClick(View v) {
        if (picker == null) {
            ((FiringController) AppComponent.get(v.getContext()).firingControllerProvider.get()).dismissTimer();
            return;
        }
        int selected = picker.getSelectedIndex();
        if (unusedCase == 8) {
            if (selected > 0) picker.scrollToPosition(selected - 1);
        } else if (unusedCase == 9) {
            if (picker.arrowMode == 2) {
                picker.scrollToPosition(selected + 1);
            } else if (picker.arrowMode == 1 && picker.selectionCallback != null) {
                picker.selectionCallback.onSelected();
            }
        }
    }
}
