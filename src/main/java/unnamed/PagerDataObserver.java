package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.android.deskclock.ringtone.RingtonePickerActivity;

/**
 * Watches the sound picker's pages: when they change, the remove button is shown or hidden again,
 * since it depends on whether the current page still has sounds.
 */
public final class PagerDataObserver extends RecyclerView.AdapterDataObserver {

    private final RingtonePickerActivity activity;

    public PagerDataObserver(RingtonePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.updateFabVisibility();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        activity.updateFabVisibility();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        activity.updateFabVisibility();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        activity.updateFabVisibility();
    }
}
