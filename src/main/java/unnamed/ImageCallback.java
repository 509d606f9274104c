package unnamed;

import android.graphics.drawable.Drawable;

/** A callback used to indicate the state of an image request. */
public interface ImageCallback {

  /** Callback indicating the image load has been initiated. */
  void onLoadStarted();

  /** Loaded image/drawable callback. */
  void onImageLoaded(Drawable drawable);
}
