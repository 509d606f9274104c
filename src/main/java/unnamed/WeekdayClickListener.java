package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.android.deskclock.gastown.widget.GastownWeekdaysSelector;

import kotlin.collections.IndexedValue;

/**
 * A day checkbox of the detail sheet's weekday selector: its position maps to a Calendar day
 * through the selector's week order, and the callback gets that day and the box's new state.
 */
public final class WeekdayClickListener implements View.OnClickListener {
    public final GastownWeekdaysSelector selector;
    public final IndexedValue checkBox;
    public final DaysChangedCallback callback;
    /** The listener kind (2); the sheet sets only this one. */
    private final int kind;

    public WeekdayClickListener(GastownWeekdaysSelector selector, IndexedValue checkBox, DaysChangedCallback callback, int kind) {
        this.selector = selector;
        this.checkBox = checkBox;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int day = (Integer) selector.firstDay.days.get(checkBox.getIndex());
        callback.onDayToggled(day, ((CheckBox) checkBox.getValue()).isChecked());
    }
}
