/*
 * Adapter data observer that turns every kind of change, whole or ranged, into one onItemsChanged
 * call on the picker activity, ignoring positions, counts and payloads.
 */
package unnamed;

import com.android.deskclock.ringtone.RingtonePickerActivity;

public final class RingtoneListObserver extends TimerBackup {
    final RingtonePickerActivity activity;

    public RingtoneListObserver(RingtonePickerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        activity.onItemsChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // Each ranged callback goes through onChanged, so the activity gets one notification per
        // change.
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition) {
        onChanged();
    }
}
