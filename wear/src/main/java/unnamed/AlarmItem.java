package unnamed;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stored item of the watch's alarm store: its uri (wear://&lt;node&gt;/cw_alarm/... for an alarm,
 * /cw_instance/... for an alarm instance) and its data map, kept as JSON.
 */
public final class AlarmItem {
    public final Uri uri;
    public final JSONObject data;

    public AlarmItem(Uri uri, JSONObject data) {
        this.uri = uri;
        this.data = data;
    }

    public Uri getUri() {
        return uri;
    }

    public String path() {
        return uri.getPath();
    }

    public int getInt(String key, int def) {
        return data.optInt(key, def);
    }

    public long getLong(String key, long def) {
        return data.optLong(key, def);
    }

    public boolean getBoolean(String key) {
        return data.optBoolean(key, false);
    }

    public String getString(String key, String def) {
        return data.isNull(key) ? def : data.optString(key, def);
    }

    public Uri getUriValue(String key) {
        String s = getString(key, null);
        return s == null || s.isEmpty() ? null : Uri.parse(s);
    }

    static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }
}
