/*
 * Sets the account type from the reported capabilities: on-demand playback gives type 3, otherwise
 * 2, and the provider status is replaced with that value.
 */
package unnamed;

import com.spotify.protocol.types.Capabilities;

final class CapabilitiesCallback implements ResultDataCallback {
  private final PlayerHost presenter;

  public CapabilitiesCallback(PlayerHost playerHost) {
    this.presenter = playerHost;
  }

  @Override public final void onResult(Object result) {
    MusicDelegate musicDelegate = this.presenter;
    int i = (true != ((Capabilities)result).canPlayOnDemand) ? 2 : 3;
    musicDelegate.updateProviderStatus(musicDelegate.providerStatus.withAccountType(i));
  }
}
