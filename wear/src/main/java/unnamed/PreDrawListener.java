package unnamed;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;

/**
 * Case 5: before each draw, brings the picker's header up to date when the chosen header text is
 * not the one shown (through the picker's layout runnable).
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final WearPicker picker;
    private final int kind;

    public PreDrawListener(WearPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        if (kind == 5 && picker.layoutRunnable != null) {
            CharSequence wanted = picker.items != null && picker.selectedIndex != -1
                    ? (CharSequence) picker.items.get(picker.selectedIndex) : "";
            if (!TextUtils.equals(wanted, picker.headerView.getText())) picker.layoutRunnable.run();
        }
        return true;
    }
}
