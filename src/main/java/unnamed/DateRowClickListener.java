package unnamed;

import android.view.View;

/**
 * The detail sheet's date row while no date range is on: opens the date picker, which is a range
 * picker for a repeating alarm and a single-date picker otherwise.
 */
public final class DateRowClickListener implements View.OnClickListener {
    public final AlarmDetailDialogFragment fragment;
    /** The listener kind (1); the sheet sets only this one. */
    private final int kind;

    public DateRowClickListener(AlarmDetailDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.cachedAlarm == null) {
            return;
        }
        fragment.showRingtonePicker();
    }
}
