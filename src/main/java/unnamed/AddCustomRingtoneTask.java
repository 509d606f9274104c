package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.OpenableColumns;
import android.text.TextUtils;

/**
 * Adds an audio file the user chose as one of the user's sounds. In the background it keeps read
 * access to the file across restarts and reads the file's display name when no title was given;
 * back on the main thread the sound is stored in the ringtone model (whose listeners, such as the
 * picker's pages, rebuild) and becomes the picker's selection.
 */
public final class AddCustomRingtoneTask extends AsyncTask<Void, Void, String> {
    private static final Logger2 logger =
            Logger2.create("com/android/deskclock/ringtone/AddCustomRingtoneTask");

    private final Context context;
    private final RingtoneModel model;
    private final Uri uri;
    private final String source;
    private final String title;
    private final String recordingPackage;

    public AddCustomRingtoneTask(Context context, RingtoneModel model, Uri uri, String source,
            String title, String recordingPackage) {
        this.context = context.getApplicationContext();
        this.model = model;
        this.uri = uri;
        this.source = source;
        this.title = title;
        this.recordingPackage = recordingPackage;
    }

    @Override
    protected String doInBackground(Void... unused) {
        final ContentResolver resolver = context.getContentResolver();
        try {
            resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (SecurityException e) {
            // The file stays usable while this grant lasts.
            logger.atWarning().withCause(e).log("Unable to keep read access to %s", uri);
        }
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (!TextUtils.isEmpty(name)) {
                    // A file name without its extension reads as a title.
                    int dot = name.lastIndexOf('.');
                    return dot > 0 ? name.substring(0, dot) : name;
                }
            }
        } catch (RuntimeException e) {
            logger.atWarning().withCause(e).log("Unable to read the name of %s", uri);
        }
        String last = uri.getLastPathSegment();
        return last != null ? last : uri.toString();
    }

    @Override
    protected void onPostExecute(String resolvedTitle) {
        // The new sound is selected once the pages list it.
        ClockRegistry.INSTANCE.getMusicSelection().setPendingUri(uri, false);
        model.addCustomRingtone(uri, resolvedTitle, source, ImageId.EMPTY,
                recordingPackage == null ? "" : recordingPackage);
    }
}
