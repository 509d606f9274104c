/*
 * Turns a finished load result into a drawable for an ImageLoadCallback. A non-null result is cast
 * to Bitmap and wrapped by the browser's getBitmapDrawable under the given source and key, while a
 * null result clears the target.
 */
package unnamed;

import android.graphics.Bitmap;

final class BitmapLoadCallback implements RequestSuccessListener {

  private final BaseMediaBrowser loader;
  private final ImageLoadCallback callback;
  private final ActionType source;
  private final String key;

  public BitmapLoadCallback(
      BaseMediaBrowser loader, ImageLoadCallback callback, ActionType source, String key) {
    this.loader = loader;
    this.callback = callback;
    this.source = source;
    this.key = key;
  }

  @Override
  public final void onLoaded(Object decodeJob) {
    Bitmap bitmap =
        (Bitmap) decodeJob;
    if (bitmap != null)
		callback.onDrawableLoaded(loader.getBitmapDrawable(source, key, bitmap));
    else callback.onCleared();
  }
}
