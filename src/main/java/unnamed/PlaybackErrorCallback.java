/*
 * On an error, moves the provider status from account type 1 to 2; any other account type is left
 * as it is, and the error itself is not inspected.
 */
package unnamed;

final class PlaybackErrorCallback implements ResultErrorCallback {
  private final PlayerHost presenter;

  public PlaybackErrorCallback(PlayerHost playerHost) {
    this.presenter = playerHost;
  }

  @Override public final void onError(Throwable error) {
    MusicDelegate musicDelegate = this.presenter;
    ProviderStatus providerStatus = musicDelegate.providerStatus;
    if (providerStatus.accountType == 1)
      musicDelegate.updateProviderStatus(providerStatus.withAccountType(2)); 
  }
}
