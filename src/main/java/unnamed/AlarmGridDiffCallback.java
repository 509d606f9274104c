/*
 * Compares two lists of AlarmGridEntry for DiffUtil. Items match by id. Entries without an alarm
 * payload compare contents by view type and banner state; all others compare by payload reference.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import java.util.List;

public final class AlarmGridDiffCallback extends DiffUtil.Callback {

    private final List newItems;
    private final List oldItems;

    public AlarmGridDiffCallback(List list, List list2) {
        this.oldItems = list;
        this.newItems = list2;
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        // Header and banner entries carry negative ids derived from their type, so they match
        // across lists even without a payload.
        return ((AlarmGridEntry) this.oldItems.get(i)).id == ((AlarmGridEntry) this.newItems.get(i2)).id;
    }

    @Override
    public final Object getChangePayload(int i, int i2) {
        AlarmGridEntry alarmGridEntry = (AlarmGridEntry) this.oldItems.get(i);
        AlarmGridEntry alarmGridEntry2 = (AlarmGridEntry) this.newItems.get(i2);
        Alarm2 alarm2 = (Alarm2) alarmGridEntry.item;
        Alarm2 alarm22 = (Alarm2) alarmGridEntry2.item;
        // Every changed item gets a fresh ChangePayload that wraps null.
        return new ChangePayload<>(null);
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        AlarmGridEntry alarmGridEntry = (AlarmGridEntry) this.oldItems.get(i);
        AlarmGridEntry alarmGridEntry2 = (AlarmGridEntry) this.newItems.get(i2);
        // For entries without a payload, differing view types mean different contents, banners
        // compare by banner type, and headers compare by wake action. An entry with neither falls
        // through to the reference check, where two null payloads count as equal.
        if (alarmGridEntry.item == null && alarmGridEntry2.item == null) {
            if (alarmGridEntry.getViewType() != alarmGridEntry2.getViewType()) {
                return false;
            }
            if (alarmGridEntry.hasSetting()) {
                return alarmGridEntry.getState() == alarmGridEntry2.getState();
            }
            AlarmWakeAction alarmWakeAction = alarmGridEntry.type;
            AlarmWakeAction alarmWakeAction2 = AlarmWakeAction.NONE;
            if (alarmWakeAction != alarmWakeAction2) {
                return alarmWakeAction == alarmGridEntry2.type;
            }
        }
        // Alarm entries are equal only when both hold the very same payload object; the check
        // compares references, not equals.
        if (alarmGridEntry.item != alarmGridEntry2.item) {
            return false;
        }
        return true;
    }
}
