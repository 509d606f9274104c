package unnamed;

import android.net.Uri;

/** The id of an alarm's notifications, from its item uri (one per time and days). */
public final class AlarmIds {
    private AlarmIds() {}

    public static int idFromUri(Uri uri) {
        return uri == null ? 0 : uri.getPath().hashCode();
    }
}
