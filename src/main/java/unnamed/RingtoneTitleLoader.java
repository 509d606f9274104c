/*
 * Background task that adds a picked file as a custom ringtone. It works out a title for the uri
 * off the main thread, then on the main thread marks the uri's permission as granted and adds the
 * ringtone with that title. The title comes from the title column, else from the display name
 * without its extension, else from the fallback.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

public final class RingtoneTitleLoader extends AsyncTask<Void, Void, String> {
    private final Uri uri;
    private final ContentResolver resolver;
    private final String fallbackTitle;

    public RingtoneTitleLoader(Uri uri, ContentResolver resolver, String fallbackTitle) {
        // Keep the canonical form of the uri when the provider offers one.
        final Uri canonicalUri = resolver.canonicalize(uri);
        // The canonical uri is used if the resolver returns one; this is the uri that is queried
        // and stored.
        this.uri = canonicalUri != null ? canonicalUri : uri;
        this.resolver = resolver;
        this.fallbackTitle = fallbackTitle;
    }

    @Override
    protected final String doInBackground(Void[] params) {
        String title = fallbackTitle;
        // Takes a persistable read grant on the uri before querying it.
        resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            try (final Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("title");
                if (index != -1) {
                    title = cursor.getString(index);
                }

                // The display name is tried only when the cursor has no title column.
                if (index == -1) {
                    index = cursor.getColumnIndex("_display_name");
                    if (index != -1) {
                        String songName = cursor.getString(index);
                        final int dotPos = songName.lastIndexOf('.');
                        // Example: "Song.mp3" becomes "Song"; a name with no dot, or whose only
                        // dot comes first as in ".wav", is kept whole.
                        title = dotPos > 0 ?  songName.substring(0, dotPos) : songName;
                    }
                }
            } else {
                Logger2.debug("No ringtone for uri: %s", uri);
            }
        }
        } catch (Exception e) {
            // Any error during the query falls back to the given title, so onPostExecute still
            // adds the ringtone.
            Logger2.error("Unable to locate title for custom ringtone: " + uri, e);
            title = fallbackTitle;
        }

        return title;
    }

    @Override
    protected final void onPostExecute(String title) {
        MaintenanceActivity.instance.uriPermissions().setGranted(uri, true);
        Utils.enforceMainLooper();
        AppController.instance.models.ringtoneModel.addCustomRingtone(uri, title, "", "");
    }
}
