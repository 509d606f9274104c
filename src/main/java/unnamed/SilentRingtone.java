package unnamed;

import android.net.Uri;

/** The ringtone that plays nothing. */
public final class SilentRingtone {

    /** Stored as an alarm's or timer's ringtone when it should ring silently. */
    public static final Uri URI = Utils.RINGTONE_SILENT;

    private SilentRingtone() {}
}
