package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The watch's alarms in memory, one JSON object an alarm keyed by its id, as kept in the
 * device-protected preferences "alarm_store" (readable in Direct Boot). The app empties and loads
 * it at start.
 */
public final class AlarmStore {
    static final String PREFS = "alarm_store";

    private final Context context;
    private final Map<Long, JSONObject> alarms = new TreeMap<>();

    public AlarmStore(Context context) {
        this.context = context.createDeviceProtectedStorageContext();
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void clear() {
        alarms.clear();
    }

    public synchronized void load() {
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            try {
                alarms.put(Long.parseLong(e.getKey()), new JSONObject(String.valueOf(e.getValue())));
            } catch (NumberFormatException | JSONException ex) {
                CwLog.warn("CwAlarm", "AlarmStore: skipping unreadable alarm " + e.getKey());
            }
        }
    }

    public synchronized int size() {
        return alarms.size();
    }
}
