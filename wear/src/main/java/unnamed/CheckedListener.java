/*
 * Passes a chip's checked change to the settings activity's presenter; the toggle number fixed at
 * construction picks which presenter setter receives the new state.
 */
package unnamed;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;
import com.google.android.wearable.deskclock.alarm.AlarmSettingsActivity;

/** The alarm settings screen's toggles: 3 vibrate, 4 the alarm on or off. */
public final class CheckedListener implements WearChipButton.OnCheckedChangeListener {
    private final AlarmSettingsActivity activity;
    private final int toggle;

    public CheckedListener(AlarmSettingsActivity activity, int toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public void onCheckedChanged(WearChipButton button, boolean checked) {
        switch (toggle) {
            case 3:
                // The presenter is read from the activity on each change, not held here.
                activity.presenter.onVibrateChanged(checked);
                break;
            case 4:
                activity.presenter.onEnabledChanged(checked);
                break;
            // The constructor accepts any toggle number; an unknown one only fails here, on the
            // first change.
            default:
                throw new IllegalStateException("Unknown toggle " + toggle);
        }
    }
}
