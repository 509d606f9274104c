/*
 * Reports any load failure to the ImageLoadCallback as a cleared image and ignores the
 * RequestError itself.
 */
package unnamed;

final class ErrorCallback implements RequestErrorListener {

  private final ImageLoadCallback callback;

  public ErrorCallback(ImageLoadCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onError(RequestError loader) {
	callback.onCleared();
  }
}
