package unnamed;

import androidx.lifecycle.Observer;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

/**
 * Rebuilds the alarm grid when the banner to show changes (GastownAlarmFragment observes its view
 * model's banner with it). Moved out of DispatchingConsumer, which held it as its kind 1.
 */
final class BannerObserver implements Observer<Object> {
    private final GastownAlarmFragment target;

    BannerObserver(GastownAlarmFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object object) {
        BannerItem bannerItem = (BannerItem)object;
        List entries = new ArrayList<>();
        // A non-null banner always becomes the head of the new list.
        if (bannerItem != null) {
            entries.add(new AlarmGridEntry(bannerItem));
        }
        GastownAlarmFragment fragment = this.target;
        List list = fragment.adapter.items;
        if (list != null && !list.isEmpty()) {
            // When the current head hasSetting(), it is dropped with skip(1). The new banner then
            // replaces it instead of stacking on top.
            if (((AlarmGridEntry)list.get(0)).hasSetting()) {
                Stream stream = list.stream().skip(1L);
                entries.addAll((Collection)stream.collect(ImmutableList.toImmutableList()));
            } else {
                entries.addAll(list);
            }
        }
        // While a silent-setting banner shows (no alarm may be created), rows cannot be swiped
        // away and stay collapsed.
        boolean screenLocked = fragment.viewModel.canCreateAlarm();
        fragment.touchCallback.swipeEnabled = screenLocked;
        // Entries of the alarm item view type are expanded exactly when alarms may be created, and
        // collapsed otherwise.
        for (AlarmGridEntry entry : (List<AlarmGridEntry>)entries) {
            int n2 = entry.getViewType();
            int n4 = AlarmItemViewHolder.VIEW_TYPE;
            if (n2 == 2131624069) {
                entry.expanded = screenLocked;
            }
        }
        fragment.updateAlarmList(entries);
        if (!CachedBooleanFlagHolderI.isEnabled()) {
            fragment.adapter.notifyDataSetChanged();
        }
        int position = fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
        // This scrolls only when a banner was added and position 0 isn't already fully visible.
        // NO_POSITION (-1) also triggers the scroll.
        if (bannerItem != null && position != 0) {
            fragment.recyclerView.scrollToPosition(0);
        }
        // The fab is brought up to date: whether an alarm may be created follows the banner.
        fragment.setFabFlags(9);
    }
}
