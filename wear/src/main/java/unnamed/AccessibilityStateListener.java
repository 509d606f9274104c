package unnamed;

import android.view.accessibility.AccessibilityManager;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPicker;

/**
 * Follows accessibility being turned on or off while the picker shows: the picker keeps the state,
 * and its hint is set again (its on-list announcer is only used while accessibility is off).
 */
public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    private final WearPicker picker;

    public AccessibilityStateListener(WearPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        picker.accessibilityEnabled = enabled;
        picker.applyHint(picker.hintView.getText(), picker.hintIndex);
    }
}
