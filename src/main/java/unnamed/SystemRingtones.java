package unnamed;

import com.android.deskclock.R;

import android.content.ContentUris;
import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;

/**
 * The three sounds the app bundles, offered among the device's sounds. Each is named by an
 * android.resource Uri of this package whose last segment is its index (0 to 2); playback maps the
 * index to the bundled file (AsyncPlayRunnable).
 */
public final class SystemRingtones {
    public static final int COUNT = 3;
    private static final int[] TITLES = {
        R.string.bundled_sound_timer_expired, R.string.bundled_sound_alarm, R.string.bundled_sound_next_alarm};

    public final Context context;
    /** Matches the bundled sounds' Uris (code 0). */
    public final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    public SystemRingtones(Context context) {
        this.context = context;
        this.matcher.addURI(context.getPackageName(), "sleep/#", 0);
    }

    public final Uri uriAt(int index) {
        if (index < 0 || index >= COUNT) {
            throw new IllegalArgumentException("Illegal bundled sound index: " + index);
        }
        return new Uri.Builder().scheme("android.resource").authority(this.context.getPackageName())
                .appendPath("sleep").appendPath(String.valueOf(index)).build();
    }

    public final String titleAt(int index) {
        return this.context.getString(TITLES[index]);
    }

    /** The index of a bundled sound's Uri, or -1 for any other Uri. */
    public final int indexOf(Uri uri) {
        if (uri == null || !"android.resource".equals(uri.getScheme()) || this.matcher.match(uri) == UriMatcher.NO_MATCH) {
            return -1;
        }
        long index = ContentUris.parseId(uri);
        return index >= 0 && index < COUNT ? (int) index : -1;
    }
}
