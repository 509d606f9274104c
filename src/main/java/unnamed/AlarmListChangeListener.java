package unnamed;

import android.net.Uri;

import java.util.List;

/** Refreshes the current list item when the item for its ringtone uri changes revision. */
final class AlarmListChangeListener implements AlarmStateListener {

    final AlarmListFragment owner;

    /**
     * @param uri to an alarm to search items for
     * @return any item with the {@code uri} or {@code null} if none exists
     */
    private static AlarmItem findByUri(List<AlarmItem> items, Uri uri) {
        for (AlarmItem item : items) {
            // item.uri must be non-null. With duplicate uris, the first match wins.
            if (item.uri.equals(uri)) {
                return item;
            }
        }
        return null;
    }

    /**
     * @param owner of this listener
     */
    public AlarmListChangeListener(AlarmListFragment owner) {
        this.owner = owner;
    }

    /**
     * Looks up the expanded alarm's list item and refreshes it when the item matching its
     * ringtone uri has a different revision in the two lists.
     *
     * @param list the first list of items
     * @param associated the second list of items
     */
    @Override
    public final void onItemsChanged(List<AlarmItem> list, List<AlarmItem> associated) {
        long expandedId = ClockRegistry.INSTANCE.getExpandedAlarmId();
        AlarmListItem expandedAlarm = owner.adapter.findItemById(expandedId);
        if (expandedAlarm == null) {
            return;
        }

        Uri ringtoneUri = expandedAlarm.alarm.getRingtoneUri();
        AlarmItem original = findByUri(list, ringtoneUri);
        AlarmItem item = findByUri(associated, ringtoneUri);

        // If either list lacks the uri, nothing is refreshed.
        if (original != null && item != null) {
            // The item changed; refresh the list item.
            if (original.revision != item.revision) {
                expandedAlarm.refresh();
            }
        }
    }
}
