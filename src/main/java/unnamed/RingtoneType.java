package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Where a ringtone comes from: the device's own sounds or one of the music apps the clock can
 * play from. The ordinal is stored (backups, flags, promo bit masks use {@code 1 << (ordinal - 1)}
 * for the music apps), so the order is fixed: SYSTEM, SPOTIFY, YTM, PANDORA, CALM.
 */
public enum RingtoneType {
    SYSTEM(null, EventCategory.SYSTEM),
    SPOTIFY("com.spotify.music", EventCategory.SPOTIFY),
    YTM("com.google.android.apps.youtube.music", EventCategory.YOUTUBE_MUSIC),
    PANDORA("com.pandora.android", EventCategory.PANDORA),
    CALM("com.calm.android", EventCategory.CALM);

    /** The package of the music app; null for the device's sounds. */
    private final String packageName;

    /** The analytics category of events about this source. */
    public final EventCategory eventCategory;

    RingtoneType(String packageName, EventCategory eventCategory) {
        this.packageName = packageName;
        this.eventCategory = eventCategory;
    }

    /** The package that plays this source: the music app, or the clock itself for SYSTEM. */
    public String getPackageName(Context context) {
        return packageName != null ? packageName : context.getPackageName();
    }

    /**
     * The source of a stored ringtone: a music app's ringtone names the app's package as its
     * scheme or authority; everything else (media, settings, files, the clock's own sounds) is
     * the device's. A null uri (no ringtone) is the device's too.
     */
    public static RingtoneType fromUri(Uri uri) {
        if (uri != null) {
            final String scheme = uri.getScheme();
            final String authority = uri.getAuthority();
            for (RingtoneType type : values()) {
                if (type.packageName != null
                        && (type.packageName.equals(scheme) || type.packageName.equals(authority))) {
                    return type;
                }
            }
        }
        return SYSTEM;
    }

    /** The uri to play for a stored ringtone of this source; stored uris are kept as they are. */
    public Uri resolve(Uri uri) {
        return uri;
    }
}
