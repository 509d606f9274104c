/*
 * Reacts to MediaBrowser connection events by moving the owner's ProviderStatus. a() builds the
 * media controller and attaches a MediaControllerCallback, c() marks the provider unreachable, and
 * b() resets the status to defaults. Both a() and c() expect a browse, search or fire connection
 * to be in progress.
 */
package unnamed;

import android.support.v4.media.MediaBrowserCompat;

import android.os.RemoteException;

final class MediaConnectionCallback extends MediaBrowserCompat.ConnectionCallback {

  final BaseMediaBrowser owner;

  public MediaConnectionCallback(BaseMediaBrowser owner) {
    this.owner = owner;
  }

  @Override
  public final void onConnected() {
    ProviderStatus status = owner.providerStatus;
    // Outside a connecting state, the event is an error only if a controller already exists; with
    // no controller it is dropped silently.
    if (!status.isBrowseConnecting()
        && !status.isSearchConnecting() && !status.isFireConnecting()) {
      if (owner.controller != null) {
        throw new IllegalStateException(
            new StringBuilder(String.valueOf(status).length() + 60)
                .append("Unexpected status while connecting to MediaBrowser service: ")
                .append(status)
                .toString());
      }
      return;
    }
    try {
      BaseMediaBrowser baseMediaBrowser = owner;
      baseMediaBrowser.controller =
          baseMediaBrowser.controllerFactory.createController(owner.context, owner.mediaBrowser);
      owner.controller.registerCallback(new MediaControllerCallback(owner));
    } catch (RemoteException e) {
      owner.updateProviderStatus(owner.providerStatus.withUnreachable());
    }
  }

  @Override
  public final void onConnectionFailed() {
    ProviderStatus status = owner.providerStatus;
    if (status.isBrowseConnecting() || status.isSearchConnecting() || status.isFireConnecting()) {
      owner.updateProviderStatus(owner.providerStatus.withUnreachable());
    } else {
      throw new IllegalStateException(
          new StringBuilder(String.valueOf(status).length() + 60)
              .append("Unexpected status while connecting to MediaBrowser service: ")
              .append(status)
              .toString());
    }
  }

  @Override
  public final void onConnectionSuspended() {
    owner.updateProviderStatus(owner.providerStatus.withDefaults());
  }
}
