package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The watch's alarms and alarm instances: the items the app keeps as data items on its own node
 * (paths /cw_alarm/... and /cw_instance/..., see {@link AlarmUris}), held in memory by path and
 * written through to the device-protected preferences "alarm_store" (readable in Direct Boot), one
 * JSON data map an item. The app empties and loads it at start.
 */
public final class AlarmStore {
    static final String PREFS = "alarm_store";

    private final Context context;
    private final Map<String, JSONObject> items = new TreeMap<>();

    public AlarmStore(Context context) {
        this.context = context.createDeviceProtectedStorageContext();
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized void load() {
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            try {
                items.put(e.getKey(), new JSONObject(String.valueOf(e.getValue())));
            } catch (JSONException ex) {
                CwLog.warn("CwAlarm", "AlarmStore: skipping unreadable item " + e.getKey());
            }
        }
    }

    public synchronized int size() {
        return items.size();
    }

    /** Stores the item (replacing one at the same path); false when it could not be written. */
    public synchronized boolean put(AlarmItem item) {
        items.put(item.path(), item.data);
        boolean written = prefs().edit().putString(item.path(), item.data.toString()).commit();
        instanceChanged(item.path());
        return written;
    }

    /** An instance came, changed or went: the next-alarm complication is brought up to date. */
    private void instanceChanged(String path) {
        if (path.startsWith(AlarmUris.INSTANCE_PREFIX)) {
            com.google.android.wearable.deskclock.common.WidgetUpdater.updateWidgets(context);
        }
    }

    public synchronized boolean remove(Uri uri) {
        if (uri == null || items.remove(uri.getPath()) == null) return false;
        prefs().edit().remove(uri.getPath()).commit();
        instanceChanged(uri.getPath());
        return true;
    }

    public synchronized AlarmItem get(Uri uri) {
        if (uri == null) return null;
        JSONObject data = items.get(uri.getPath());
        return data == null ? null : new AlarmItem(AlarmUris.itemUri(uri.getPath()), data);
    }

    /** The alarm item with the given alarm id, or null. */
    public synchronized AlarmItem findAlarm(long alarmId) {
        for (AlarmItem item : list(AlarmUris.ALARM_PREFIX)) {
            if (item.getLong("alarm_id", -1) == alarmId) return item;
        }
        return null;
    }

    public AlarmItem findAlarm(Uri alarmUri) {
        return get(alarmUri);
    }

    public AlarmItem findInstance(Uri instanceUri) {
        return get(instanceUri);
    }

    public List<AlarmItem> alarms() {
        return list(AlarmUris.ALARM_PREFIX);
    }

    public List<AlarmItem> instances() {
        return list(AlarmUris.INSTANCE_PREFIX);
    }

    /** A new alarm id, one above the highest in use. */
    public synchronized long nextAlarmId() {
        long max = 0;
        for (AlarmItem item : list(AlarmUris.ALARM_PREFIX)) max = Math.max(max, item.getLong("alarm_id", 0));
        return max + 1;
    }

    /**
     * The instance that rings next, or null: the earliest of the instances still to ring (silent or
     * snoozed; not one that rings now) whose alarm is on (a turned-off alarm keeps its instance
     * unscheduled).
     */
    public synchronized AlarmInstance getNextAlarm() {
        AlarmInstance next = null;
        for (AlarmItem item : list(AlarmUris.INSTANCE_PREFIX)) {
            AlarmInstance instance = AlarmInstance.fromItem(item);
            if (instance.state != 0 && instance.state != 4) continue;
            JSONObject alarm = instance.alarmUri == null ? null : items.get(instance.alarmUri.getPath());
            if (alarm == null || !alarm.optBoolean("alarm_enabled", false)) continue;
            if (next == null || instance.fireTimeMillis < next.fireTimeMillis) next = instance;
        }
        return next;
    }

    /** The items whose path starts with the prefix, by path. */
    public List<AlarmItem> items(String prefix) {
        return list(prefix);
    }

    private synchronized List<AlarmItem> list(String prefix) {
        List<AlarmItem> out = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : items.entrySet()) {
            if (e.getKey().startsWith(prefix)) out.add(new AlarmItem(AlarmUris.itemUri(e.getKey()), e.getValue()));
        }
        return out;
    }
}
