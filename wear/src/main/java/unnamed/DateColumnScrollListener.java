package unnamed;

import android.support.wearable.view.WearableListView;

import com.google.android.wearable.libraries.datetimepicker.DatePicker;

/**
 * A date picker column settled on an item (field 0 month, 1 day, 2 year): the picker takes its
 * value (re-bounding the fields after it) and the column gets the focus.
 */
public final class DateColumnScrollListener implements WearableListView.OnCentralPositionChangedListener {
    private final DatePicker picker;
    private final int field;

    public DateColumnScrollListener(DatePicker picker, int field) {
        this.picker = picker;
        this.field = field;
    }

    @Override
    public void onCentralPositionChanged(int position) {
        select(picker, field, position);
    }

    /** The picker takes the value at the position of the field's column. */
    static void select(DatePicker picker, int field, int position) {
        switch (field) {
            case 0:
                picker.setMonth(picker.monthAdapter.getValue(position));
                picker.setFocusedColumn(picker.monthColumnIndex, true);
                break;
            case 1:
                picker.setDay(picker.dayAdapter.getValue(position));
                picker.setFocusedColumn(picker.dayColumnIndex, true);
                break;
            default:
                picker.setYear(picker.yearAdapter.getValue(position));
                picker.setFocusedColumn(picker.yearColumnIndex, true);
                break;
        }
    }
}
