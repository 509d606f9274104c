/*
 * Turns a loaded Bitmap result into a BitmapDrawable built with the host context's resources and
 * passes it to the image callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class BitmapDrawableCallback implements ResultDataCallback {
  private final ImageLoadCallback callback;
  private final PlayerHost presenter;

  public BitmapDrawableCallback(PlayerHost playerHost, ImageLoadCallback imageLoadCallback) {
    this.presenter = playerHost;
    this.callback = imageLoadCallback;
  }

  @Override public final void onResult(Object result) {
    PlayerHost playerHost = this.presenter;
    ImageLoadCallback imageLoadCallback = this.callback;
    // The result is cast unchecked, so the caller must deliver a Bitmap.
    Bitmap bitmap = (Bitmap)result;
    imageLoadCallback.onDrawableLoaded(new BitmapDrawable(playerHost.context.getResources(), bitmap));
  }
}
