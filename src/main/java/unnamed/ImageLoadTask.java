package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;

/**
 * Decodes a bitmap from the given {@code uri} in the background and hands the drawable built from
 * it to the callback; without a bitmap, the callback's failure path is taken.
 */
final class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    private final MediaBrowserProvider owner;
    private final ShortcutType type;
    private final Uri uri;
    private final String label;
    private final IconCallback callback;

    public ImageLoadTask(MediaBrowserProvider owner, ShortcutType type, Uri uri, String label,
                  IconCallback callback) {
        this.owner = owner;
        this.type = type;
        this.uri = uri;
        this.label = label;
        this.callback = callback;
    }

    /**
     * A null stream or any failure opening or decoding yields null; try-with-resources closes the
     * stream either way.
     */
    @Override
    protected Bitmap doInBackground(Void... params) {
        try (InputStream is = UriStreamOpener.open(owner.context, uri)) {
            return is == null ? null : BitmapFactory.decodeStream(is);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Runs on the main thread; a null bitmap takes the onLoadStarted path rather than building a
     * drawable.
     */
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            callback.onIconLoaded(owner.createDrawable(type, label, bitmap));
        } else {
            callback.onLoadStarted();
        }
    }
}
