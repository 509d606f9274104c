/*
 * Replaces every non-SYSTEM ringtone item with new items built from `zones`, then tells the
 * settings what the list held before. It must run on the main thread. SYSTEM items are kept as
 * they are. The merged list is sorted by `AlarmItem`'s natural ordering before listeners are
 * notified.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ZoneListUpdateTask implements Runnable {
    public final AppController controller;
    public final AlarmItem[] zones;

    public ZoneListUpdateTask(AppController controller, AlarmItem[] zones) {
        this.controller = controller;
        this.zones = zones;
    }

    @Override
    public final void run() {
        AppController controller = this.controller;
        AlarmItem[] newZones = this.zones;
        ClockUtils.assertMainThread();
        RingtoneSettings settings = controller.dataModel.ringtoneSettings;
        // Copied before any edit, so `notifyItemsChanged` receives the items as they were before
        // this task ran.
        ArrayList<AlarmItem> oldZonesCopy = new ArrayList<>(settings.getItems());

        List<AlarmItem> zones = settings.getItems();

        // Remove all non-system items
        Iterator<AlarmItem> iterator = zones.iterator();
        while (iterator.hasNext()) {
            AlarmItem zone = iterator.next();
            if (zone.type != RingtoneType.SYSTEM) {
                // Each removed item is deleted from storage through `FileUtils` as well as from
                // the list.
                FileUtils.deleteItem(settings.context, zone.id);
                iterator.remove();
            }
        }

        // Add all specified zones
        for (AlarmItem zone : newZones) {
            // New items are created through `FileUtils` from the fields of the given items, not
            // added as the given objects themselves.
            AlarmItem item = FileUtils.createItem(settings.context, zone.type, zone.title, zone.uri, zone.path,
                    zone.size, zone.addedTime);
            zones.add(item);
        }
        // Sorting after the merge puts the kept SYSTEM items and the new items into one order.
        Collections.sort(zones);
        settings.notifyItemsChanged(oldZonesCopy);
    }
}
