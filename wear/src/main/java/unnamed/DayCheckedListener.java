package unnamed;

import android.widget.CompoundButton;

import com.google.android.wearable.deskclock.alarm.ChooseRepeatingDaysActivity;

/** A repeat-days button: its choice goes to the screen's state, and the done button is enabled. */
public final class DayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final ChooseRepeatingDaysActivity activity;
    private final int button;

    public DayCheckedListener(ChooseRepeatingDaysActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        activity.dayState.setChecked(button, isChecked);
        activity.doneButton.setClickable(true);
        activity.doneButton.setAlpha(1f);
    }
}
