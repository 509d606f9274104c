/*
 * Treats any image-load error as a cleared image and discards the Throwable.
 */
package unnamed;

final class FailureCallback implements ResultErrorCallback {
  private final ImageLoadCallback callback;

  public FailureCallback(ImageLoadCallback imageLoadCallback) {
    this.callback = imageLoadCallback;
  }

  @Override public final void onError(Throwable error) {
    this.callback.onCleared();
  }
}
