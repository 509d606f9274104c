/*
 * The three sounds bundled with the app that the system ringtone section lists after the silent
 * entry: each has an android.resource URI of the shape <package>/sleep/<index> (the matcher
 * recognises it, and playback maps the index to the bundled raw resource) and a title.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;

final class SystemSounds {
    public final Context context;
    /** Matches <package>/sleep/<n>, the shape uriAt builds. */
    public final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    SystemSounds(Context context) {
        this.context = context;
        matcher.addURI(context.getPackageName(), "sleep/#", 0);
    }

    /** Valid indices are 0 to 2; others throw. */
    final Uri uriAt(int index) {
        if (index >= 0 && index < 3) {
            return new Uri.Builder().scheme("android.resource").authority(context.getPackageName())
                    .appendPath("sleep").appendPath(String.valueOf(index)).build();
        }
        throw new IllegalArgumentException("Illegal system sound index: " + index);
    }

    /** Valid indices are 0 to 2; others throw. */
    final String titleAt(int index) {
        switch (index) {
            case 0:
                return context.getString(R.string.sleep_sound_title_0);
            case 1:
                return context.getString(R.string.sleep_sound_title_1);
            case 2:
                return context.getString(R.string.sleep_sound_title_2);
            default:
                throw new IllegalArgumentException("invalid system sound index: " + index);
        }
    }
}
