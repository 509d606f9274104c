package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Reading the parts of the clock-app://com.google.android.deskclock/ links. */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * The id segment of alarm/{id}/... or timer/{id}/...: a number or a UUID as text; null when the
     * link has none or the segment is neither (e.g. alarm/view).
     */
    public static String getIdParam(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return null;
        }
        String id = segments.get(1);
        try {
            return String.valueOf(Long.parseLong(id));
        } catch (NumberFormatException e) {
            try {
                return UUID.fromString(id).toString();
            } catch (IllegalArgumentException ex) {
                return null;
            }
        }
    }

    /** The query parameter as a long; defaultValue when absent or not a number. */
    public static long getLongQueryParam(Uri uri, String name, long defaultValue) {
        String value = uri.getQueryParameter(name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The links a multi-action link runs, in order: each "action" parameter is a path under the
     * same scheme and authority (multi?action=stopwatch/reset&action=stopwatch/start).
     */
    public static List<Uri> splitActionUris(Uri multiUri) {
        List<Uri> uris = new ArrayList<>();
        for (String action : multiUri.getQueryParameters("action")) {
            uris.add(Uri.parse(multiUri.getScheme() + "://" + multiUri.getAuthority() + "/" + action));
        }
        return uris;
    }

    /** The app's link of a search document: clock-app://com.google.android.deskclock/{path}. */
    private static Uri link(String path) {
        return new Uri.Builder().scheme("clock-app").authority("com.google.android.deskclock")
                .appendEncodedPath(path).build();
    }

    /** alarm/{id}: the alarm's search document opens the alarm on the alarm tab. */
    public static Uri getAlarmUri(Alarm2 alarm) {
        return link("alarm/" + alarm.alarmId);
    }

    /** alarm/{alarm id}/instance/{instance id}. */
    public static Uri getAlarmInstanceUri(AlarmInstance2 instance) {
        return link("alarm/" + instance.alarmId + "/instance/" + instance.instanceId);
    }

    /** timer/{id}. */
    public static Uri getTimerUri(Timer2 timer) {
        return link("timer/" + timer.id);
    }

    /** stopwatch: the one stopwatch. */
    public static Uri getStopwatchUri() {
        return link("stopwatch");
    }

    /** A lap has no link of its own; its document opens the stopwatch. */
    public static Uri getStopwatchLapUri(Lap lap) {
        return getStopwatchUri();
    }
}
