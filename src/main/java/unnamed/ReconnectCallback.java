/*
 * Marks the provider unreachable on any error, whatever its type; the error is neither logged nor
 * kept.
 */
package unnamed;

final class ReconnectCallback implements ResultErrorCallback {
  private final MusicDelegate presenter;

  public ReconnectCallback(MusicDelegate playerHost) {
    this.presenter = playerHost;
  }

  @Override public final void onError(Throwable error) {
    MusicDelegate musicDelegate = this.presenter;
    musicDelegate.updateProviderStatus(musicDelegate.providerStatus.withUnreachable());
  }
}
