package unnamed;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import com.android.deskclock.R;

import java.util.Comparator;
import java.util.Locale;

/**
 * Where a ringtone comes from: the device's own sounds or one of the music apps the clock can
 * play from. The ordinal is stored (backups, flags, promo bit masks use {@code 1 << (ordinal - 1)}
 * for the music apps), so the order is fixed: SYSTEM, SPOTIFY, YTM, PANDORA, CALM.
 */
public enum RingtoneType {
    SYSTEM(null, EventCategory.SYSTEM, R.string.ringtone_source_system, false, false),
    SPOTIFY("com.spotify.music", EventCategory.SPOTIFY, R.string.ringtone_source_spotify, true, true),
    YTM("com.google.android.apps.youtube.music", EventCategory.YOUTUBE_MUSIC,
            R.string.ringtone_source_ytm, true, true),
    PANDORA("com.pandora.android", EventCategory.PANDORA, R.string.ringtone_source_pandora, true, false),
    CALM("com.calm.android", EventCategory.CALM, R.string.ringtone_source_calm, true, false);

    /** Scheme of the Uris of music-app items: music://KEY?mediaId=ID. */
    private static final String MUSIC_SCHEME = "music";

    /** Orders sources for tabs and menus: the device's sounds first, then the apps in stored order. */
    public static final Comparator<RingtoneType> COMPARATOR =
            Comparator.comparing((RingtoneType type) -> type != SYSTEM).thenComparing(Enum::ordinal);

    /** The package of the music app; null for the device's sounds. */
    private final String packageName;

    /** The analytics category of events about this source. */
    public final EventCategory eventCategory;

    /** The source as music events log it; its constants bear these names, YTM's spelled out. */
    public final MusicSource musicSource;

    /** The name of the source shown on its tab, menu entry and page. */
    public final int labelResId;

    /**
     * The icon shown beside what plays from this source (the sleep sounds screen's details row): a
     * note for the music apps; 0 for the device's sounds, which show no details.
     */
    public final int iconResId;

    /** What the sleep sounds screen says while this source plays an ad; 0 for the device's sounds. */
    public final int messageResId;

    /**
     * Whether this source's page has the picker's search button (which opens RingtoneSearchActivity
     * for it): the music apps, whose media browsers search; not the device's sounds.
     */
    public final boolean searchable;

    /** Whether a free account of this app can't pick a single track (only a paid one can). */
    private final boolean tracksNeedPremium;

    /** Key of this source in music item Uris. */
    public final String key;

    RingtoneType(String packageName, EventCategory eventCategory, int labelResId,
            boolean searchable, boolean tracksNeedPremium) {
        this.packageName = packageName;
        this.eventCategory = eventCategory;
        this.musicSource = "YTM".equals(name()) ? MusicSource.YOUTUBE_MUSIC : MusicSource.valueOf(name());
        this.labelResId = labelResId;
        this.searchable = searchable;
        this.tracksNeedPremium = tracksNeedPremium;
        this.key = name().toLowerCase(Locale.ROOT);
        this.iconResId = packageName == null ? 0 : R.drawable.quantum_gm_ic_music_note_vd_theme_24;
        this.messageResId = packageName == null ? 0 : R.string.sleep_sound_ad_message;
    }

    /** The source of a ringtone Uri: a music app's item, or else the device's own sound. */
    public static RingtoneType fromUri(Uri uri) {
        if (uri != null && MUSIC_SCHEME.equals(uri.getScheme())) {
            for (RingtoneType type : values()) {
                if (type != SYSTEM && type.key.equals(uri.getAuthority())) {
                    return type;
                }
            }
        }
        return SYSTEM;
    }

    /**
     * The icon of this source's tab: the device's sounds show what they are chosen for, the music
     * apps a note.
     */
    public int iconFor(RingtoneDataType dataType) {
        if (this != SYSTEM) {
            return R.drawable.quantum_gm_ic_music_note_vd_theme_24;
        }
        switch (dataType) {
            case TIMER:
                return R.drawable.ic_tab_timer;
            case WAKEUP:
            case BEDTIME:
                return R.drawable.ic_tab_bedtime;
            case ALARM:
            default:
                return R.drawable.ic_tab_alarm;
        }
    }

    /** The Uri of a music app's item, as stored on alarms. */
    public static Uri buildMediaUri(RingtoneType type, String mediaId) {
        if (type == SYSTEM) {
            throw new IllegalArgumentException("System sounds have no media ids");
        }
        return new Uri.Builder().scheme(MUSIC_SCHEME).authority(type.key)
                .appendQueryParameter("mediaId", mediaId).build();
    }

    /** The music app's id of the item a Uri names, or null for the device's sounds. */
    public static String getMediaId(Uri uri) {
        return fromUri(uri) == SYSTEM ? null : uri.getQueryParameter("mediaId");
    }

    /** Whether an account of the given type (1 unknown, 2 free, 3 paid) can play the Uri. */
    public boolean isPlayable(Uri uri, int accountType) {
        if (this == SYSTEM) {
            return true;
        }
        return accountType == 3 || (accountType == 2 && !tracksNeedPremium);
    }

    /** Whether the sound carries haptic channels that can play along; only device sounds can. */
    public boolean canPlayHaptics(Context context, Uri uri) throws java.io.IOException {
        if (this != SYSTEM || uri == null) {
            return false;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(context, uri, null);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey("haptic-channel-count")
                        && format.getInteger("haptic-channel-count") > 0) {
                    return true;
                }
            }
            return false;
        } finally {
            extractor.release();
        }
    }

    /** The package that plays this source: the music app, or the clock itself for SYSTEM. */
    public String getPackageName(Context context) {
        return packageName != null ? packageName : context.getPackageName();
    }

    /**
     * The form an item's Uri is kept and compared in: a music app's item as music://KEY?mediaId=ID
     * (other query parameters dropped), the device's sounds as they are.
     */
    public Uri normalizeUri(Uri uri) {
        final String mediaId = this == SYSTEM ? null : getMediaId(uri);
        return mediaId == null ? uri : buildMediaUri(this, mediaId);
    }

    /** The Uri to play for a stored ringtone of this source; stored Uris are played as they are. */
    public Uri resolve(Uri uri) {
        return uri;
    }
}
