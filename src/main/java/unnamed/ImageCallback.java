package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A callback used to indicate the state of an image request. The music model's providers answer
 * through ImageLoadCallback: a request without an image ends in onCleared, which is this
 * callback's onLoadStarted, and a loaded drawable is passed on to onImageLoaded.
 */
public interface ImageCallback extends ImageLoadCallback {

  /** Callback indicating the image load has been initiated. */
  void onLoadStarted();

  /** Loaded image/drawable callback. */
  void onImageLoaded(Drawable drawable);

  @Override
  default void onDrawableLoaded(Drawable drawable) {
    onImageLoaded(drawable);
  }

  @Override
  default void onCleared() {
    onLoadStarted();
  }
}
