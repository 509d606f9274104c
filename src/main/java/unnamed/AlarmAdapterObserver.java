/*
 * Model listener that, on every adapter-change notice from the model, makes the alarm selection
 * activity's adapter redraw its rows.
 */
package unnamed;

import com.android.deskclock.AlarmSelectionActivity;

public final class AlarmAdapterObserver extends ModelListener {
    final AlarmSelectionActivity activity;

    public AlarmAdapterObserver(AlarmSelectionActivity alarmSelectionActivity) {
        this.activity = alarmSelectionActivity;
    }

    @Override
    public final void notifyAdapterChanged() {
        AlarmSelectionAdapter alarmSelectionAdapter = this.activity.adapter;
        // The adapter may not exist yet, so a null adapter is skipped.
        if (alarmSelectionAdapter != null) {
            alarmSelectionAdapter.notifyDataSetChanged();
        }
    }
}
