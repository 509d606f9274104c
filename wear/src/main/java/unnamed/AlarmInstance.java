/*
 * Converts one alarm instance between its stored form, an item uri plus a JSON data map, and plain
 * public fields. fromJson and toJson use the same keys, so copy rebuilds an instance by writing it
 * out as JSON text and parsing it back. The fire time is kept as epoch millis and only turned into
 * a local Calendar when the time label is needed.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One coming firing of an alarm, stored as its /cw_instance/ item: the parent alarm (id and uri),
 * label, vibrate, ringtone, fire time and state (0 silent, 4 snoozed, 5 firing, 6 missed,
 * 7 dismissed, 8 predismissed).
 */
public final class AlarmInstance {
    public Uri uri;
    public long alarmId;
    public Uri alarmUri;
    public String label;
    public boolean vibrate;
    public Uri ringtone;
    public long fireTimeMillis;
    public int state;

    public static AlarmInstance fromItem(AlarmItem item) {
        // The item's own uri replaces whatever alarm_instance_uri the data map holds.
        AlarmInstance instance = fromJson(item.data);
        instance.uri = item.uri;
        return instance;
    }

    public static AlarmInstance fromJson(JSONObject o) {
        AlarmInstance i = new AlarmInstance();
        String uri = o.optString("alarm_instance_uri", "");
        // A missing or empty uri string gives a null uri rather than an empty Uri.
        i.uri = uri.isEmpty() ? null : Uri.parse(uri);
        // An instance whose data has no alarm_id reads as alarm -1.
        i.alarmId = o.optLong("alarm_id", -1);
        String alarmUri = o.optString("alarm_uri", "");
        i.alarmUri = alarmUri.isEmpty() ? null : Uri.parse(alarmUri);
        // isNull is checked first because it is also true for a stored JSON null, which then reads
        // as an empty label.
        i.label = o.isNull("alarm_label") ? "" : o.optString("alarm_label", "");
        i.vibrate = o.optBoolean("alarm_vibrate", false);
        String ringtone = o.isNull("alarm_ringtone") ? "" : o.optString("alarm_ringtone", "");
        i.ringtone = ringtone.isEmpty() ? null : Uri.parse(ringtone);
        i.fireTimeMillis = o.optLong("alarm_fire_time", 0);
        // A missing state reads as 0, the silent state.
        i.state = o.optInt("alarm_instance_state", 0);
        return i;
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        // AlarmItem.put writes JSONObject.NULL for a null value, so every key is present in the
        // output even when its field is null.
        AlarmItem.put(o, "alarm_instance_uri", uri == null ? null : uri.toString());
        AlarmItem.put(o, "alarm_id", alarmId);
        AlarmItem.put(o, "alarm_uri", alarmUri == null ? null : alarmUri.toString());
        AlarmItem.put(o, "alarm_label", label);
        AlarmItem.put(o, "alarm_vibrate", vibrate);
        AlarmItem.put(o, "alarm_ringtone", ringtone == null ? null : ringtone.toString());
        AlarmItem.put(o, "alarm_fire_time", fireTimeMillis);
        AlarmItem.put(o, "alarm_instance_state", state);
        return o;
    }

    public AlarmItem toItem() {
        return new AlarmItem(uri, toJson());
    }

    public Calendar getFireTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(fireTimeMillis);
        return c;
    }

    public String getFireTimeLabel(Context context) {
        Calendar c = getFireTime();
        // Calendar.getInstance uses the default time zone, so the label shows the local hour and
        // minute of the fire time.
        return Alarm.formatTime(context, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    @Override
    public String toString() {
        return "AlarmInstance{" + uri + " state=" + state + " at " + fireTimeMillis + "}";
    }

    static AlarmInstance copy(AlarmInstance i) {
        try {
            // Parsing the text of a freshly built JSONObject gives the copy its own data map
            // instead of sharing the source's.
            AlarmInstance c = fromJson(new JSONObject(i.toJson().toString()));
            // The uri is set again from the source so the copy keeps the same Uri object.
            c.uri = i.uri;
            return c;
        } catch (JSONException e) {
            // A parse failure here would mean toJson produced unreadable JSON, so it is turned
            // into an unchecked error.
            throw new IllegalStateException(e);
        }
    }
}
