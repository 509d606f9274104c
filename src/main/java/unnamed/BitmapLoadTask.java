/*
 * Loads an image off the main thread with AsyncTask. doInBackground opens the uri through the
 * content resolver (content and file URIs) and decodes it, and onPostExecute then runs on the main
 * thread and hands the callback either a drawable from getBitmapDrawable, keyed by source and key,
 * or onCleared.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;

final class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {

  private final BaseMediaBrowser controller;
  private final ActionType source;
  private final Uri uri;
  private final String key;
  private final ImageLoadCallback callback;

  public BitmapLoadTask(
      BaseMediaBrowser controller,
      ActionType source,
      Uri uri,
      String key,
      ImageLoadCallback callback) {
    this.controller = controller;
    this.source = source;
    this.uri = uri;
    this.key = key;
    this.callback = callback;
  }

  @Override
  protected final Bitmap doInBackground(Void... voids) {
    // Any failure while opening or decoding ends as a null bitmap and so as onCleared, and so does
    // a stream that BitmapFactory cannot decode.
    try {
      try (InputStream inputStream = controller.context.getContentResolver().openInputStream(uri)) {
        return inputStream != null ? BitmapFactory.decodeStream(inputStream) : null;
      }
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  protected final void onPostExecute(Bitmap bitmap) {
    if (bitmap != null) {
		callback.onDrawableLoaded(controller.getBitmapDrawable(source, key, bitmap));
    } else {
		callback.onCleared();
	}
  }
}
