package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The ringtone settings kept in preferences: the custom sounds the user added (files and music
 * items), the ringtone new alarms get, the alarm fallback ringtone and the timer ringtone.
 */
public final class DefaultRingtone {

    /** The system's default alarm sound, played as whatever sound the system has chosen. */
    public static final Uri DEFAULT_URI = Settings.System.DEFAULT_ALARM_ALERT_URI;

    /** The same Uri under the name other callers use. */
    public static final Uri instance = DEFAULT_URI;

    private static final String KEY_IDS = "custom_ringtone_ids";
    private static final String KEY_NEXT_ID = "next_custom_ringtone_id";
    private static final String KEY_URI = "custom_ringtone_uri_";
    private static final String KEY_TITLE = "custom_ringtone_title_";
    private static final String KEY_ARTIST = "custom_ringtone_artist_";
    private static final String KEY_IMAGE = "custom_ringtone_image_";
    private static final String KEY_PROVIDER = "custom_ringtone_provider_";
    private static final String KEY_PLAYABLE = "custom_ringtone_playable_";
    private static final String KEY_ALBUM = "custom_ringtone_album_";
    private static final String KEY_DEFAULT_ALARM = "default_alarm_ringtone_uri";
    private static final String KEY_FALLBACK_ALARM = "fallback_alarm_ringtone_uri";
    private static final String KEY_TIMER = "timer_ringtone_uri";

    private final SharedPreferences prefs;

    public DefaultRingtone(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The custom sounds, sorted by title. */
    public List<CustomRingtone> getCustomRingtones() {
        Set<String> ids = prefs.getStringSet(KEY_IDS, Collections.emptySet());
        List<CustomRingtone> ringtones = new ArrayList<>(ids.size());
        for (String id : ids) {
            String uri = prefs.getString(KEY_URI + id, null);
            if (uri == null) {
                continue;
            }
            RingtoneType[] types = RingtoneType.values();
            int provider = prefs.getInt(KEY_PROVIDER + id, 0);
            ringtones.add(new CustomRingtone(
                    provider < types.length ? types[provider] : RingtoneType.SYSTEM,
                    Long.parseLong(id),
                    Uri.parse(uri),
                    prefs.getString(KEY_TITLE + id, null),
                    prefs.getString(KEY_ARTIST + id, null),
                    ImageId.of(prefs.getString(KEY_IMAGE + id, "")),
                    prefs.getBoolean(KEY_PLAYABLE + id, true),
                    prefs.getString(KEY_ALBUM + id, "")));
        }
        Collections.sort(ringtones);
        return ringtones;
    }

    /** The custom sound of this Uri, or null. */
    public CustomRingtone findCustom(Uri uri) {
        for (CustomRingtone ringtone : getCustomRingtones()) {
            if (ringtone.uri.equals(uri)) {
                return ringtone;
            }
        }
        return null;
    }

    /** Stores a new custom sound under the next free id and returns it. */
    public CustomRingtone addCustom(RingtoneType provider, Uri uri, String title, String artist,
            ImageId imageId, boolean isPlayable, String album) {
        long id = prefs.getLong(KEY_NEXT_ID, 1L);
        CustomRingtone ringtone = new CustomRingtone(provider, id, uri, title, artist,
                imageId == null ? ImageId.EMPTY : imageId, isPlayable, album);
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_IDS, Collections.emptySet()));
        ids.add(String.valueOf(id));
        SharedPreferences.Editor editor = prefs.edit()
                .putLong(KEY_NEXT_ID, id + 1)
                .putStringSet(KEY_IDS, ids);
        write(editor, ringtone).apply();
        return ringtone;
    }

    /** Replaces the stored sound of the same id. */
    public void updateCustom(CustomRingtone ringtone) {
        if (!prefs.getStringSet(KEY_IDS, Collections.emptySet())
                .contains(String.valueOf(ringtone.id))) {
            throw new IllegalArgumentException("No custom ringtone " + ringtone);
        }
        write(prefs.edit(), ringtone).apply();
    }

    public void removeCustom(CustomRingtone ringtone) {
        String id = String.valueOf(ringtone.id);
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_IDS, Collections.emptySet()));
        ids.remove(id);
        prefs.edit()
                .putStringSet(KEY_IDS, ids)
                .remove(KEY_URI + id).remove(KEY_TITLE + id).remove(KEY_ARTIST + id)
                .remove(KEY_IMAGE + id).remove(KEY_PROVIDER + id).remove(KEY_PLAYABLE + id)
                .remove(KEY_ALBUM + id)
                .apply();
    }

    private static SharedPreferences.Editor write(SharedPreferences.Editor editor,
            CustomRingtone ringtone) {
        String id = String.valueOf(ringtone.id);
        return editor.putString(KEY_URI + id, ringtone.uri.toString())
                .putString(KEY_TITLE + id, ringtone.title)
                .putString(KEY_ARTIST + id, ringtone.artist)
                .putString(KEY_IMAGE + id, ringtone.imageId.value)
                .putInt(KEY_PROVIDER + id, ringtone.provider.ordinal())
                .putBoolean(KEY_PLAYABLE + id, ringtone.isPlayable)
                .putString(KEY_ALBUM + id, ringtone.album);
    }

    /** The ringtone new alarms get; the system's default alarm sound until the user picks one. */
    public Uri getDefaultUri() {
        return getUri(KEY_DEFAULT_ALARM, DEFAULT_URI);
    }

    /**
     * The default sound of a data type, by RingtoneDataType ordinal: the timer's for TIMER, the
     * alarm default for the others.
     */
    public Uri getDefaultUri(int dataType) {
        return dataType == RingtoneDataType.TIMER.ordinal() ? getUri() : getDefaultUri();
    }

    public void setDefaultUri(Uri uri) {
        putUri(KEY_DEFAULT_ALARM, uri);
    }

    /** The ringtone an alarm plays when its own can't be played; null when none was chosen. */
    public Uri getFallbackUri() {
        return getUri(KEY_FALLBACK_ALARM, null);
    }

    public void setFallbackUri(Uri uri) {
        putUri(KEY_FALLBACK_ALARM, uri);
    }

    /** The timer ringtone; the system's default alarm sound until the user picks one. */
    public Uri getUri() {
        return getUri(KEY_TIMER, DEFAULT_URI);
    }

    public void setUri(Uri uri) {
        putUri(KEY_TIMER, uri);
    }

    private Uri getUri(String key, Uri defaultUri) {
        String value = prefs.getString(key, null);
        return value == null ? defaultUri : Uri.parse(value);
    }

    private void putUri(String key, Uri uri) {
        if (uri == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, uri.toString()).apply();
        }
    }

    /** The timer ringtone, under the name the search documents read it by. */
    public Uri getTimerRingtoneUri() {
        return getUri();
    }
}
