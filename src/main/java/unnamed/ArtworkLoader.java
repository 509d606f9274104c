/*
 * Loads an artwork bitmap for a content Uri off the main thread and hands the result to an
 * ImageCallback. doInBackground opens the Uri through an unstable provider client and decodes the
 * stream. onPostExecute runs on the main thread. It has the model turn the bitmap into a drawable
 * for the given category and artwork id, or calls onLoadStarted when no bitmap came back.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;

final class ArtworkLoader extends AsyncTask<Void, Void, Bitmap> {
    private final MediaBrowserMusicModelDelegate model;
    private final ShortcutType category;
    private final Uri uri;
    private final ImageId artwork;
    private final ImageCallback callback;

    public ArtworkLoader(MediaBrowserMusicModelDelegate model, ShortcutType category, Uri uri, ImageId artwork, ImageCallback callback) {
        this.model = model;
        this.category = category;
        this.uri = uri;
        this.artwork = artwork;
        this.callback = callback;
    }

    @Override
    protected final Bitmap doInBackground(Void[] params) {
        // If no provider serves the Uri, the client is null, so openAssetFile throws and the catch
        // maps that to a null result; opened resources close in reverse order.
        ContentResolver res = this.model.context.getContentResolver();

        // Any failure while opening or decoding the artwork yields no bitmap.
        try (ContentProviderClient client = res.acquireUnstableContentProviderClient(uri);
                AssetFileDescriptor descriptor = client.openAssetFile(uri, "r");
                InputStream inputStream = descriptor.createInputStream()) {
            // decodeStream returns null for data it cannot decode, which reaches onPostExecute as
            // a failure too.
            return inputStream == null ? null : BitmapFactory.decodeStream(inputStream);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        ImageCallback callback = this.callback;
        // Null stands for every failure above, so a missing provider and undecodable data both end
        // in onLoadStarted.
        if (bitmap != null) {
            callback.onImageLoaded(this.model.bitmapToDrawable(this.category, this.artwork, bitmap));
        } else {
            callback.onLoadStarted();
        }

    }
}
