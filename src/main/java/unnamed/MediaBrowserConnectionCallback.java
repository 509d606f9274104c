/*
 * Reacts to connection events from the media browser service by updating the provider's status or,
 * on success, creating its media controller. The connect and failure handlers first check that the
 * status shows a browse, search or fire connection in progress.
 */
package unnamed;

import android.os.RemoteException;

final class MediaBrowserConnectionCallback extends ConnectionCallbackBase {
    final MediaBrowserProvider delegate;

    public MediaBrowserConnectionCallback(MediaBrowserProvider delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onConnected() {
        ProviderStatus providerStatus = delegate.providerStatus;
        // A connect callback that arrives when no connection is in progress is ignored, unless a
        // controller already exists, in which case it throws.
        if (!providerStatus.isBrowseApiConnecting() && !providerStatus.isSearchApiConnecting() && !providerStatus.isFireApiConnecting()) {
            if (delegate.controller != null) {
                String statusText = String.valueOf(providerStatus);
                throw new IllegalStateException(new StringBuilder(statusText.length() + 60).append("Unexpected status while connecting to MediaBrowser service: ").append(statusText).toString());
            }
            return;
        }
        try {
            // Keeps the RemoteException handler below valid for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            MediaBrowserProvider provider = delegate;
            // The controller is built from the connected browser and stored on the provider before
            // a MediaControllerCallback is registered on it.
            provider.controller = provider.controllerFactory.create(provider.context, provider.mediaBrowser);
            delegate.controller.registerCallback(new MediaControllerCallback(delegate));
        } catch (RemoteException e) {
            MusicProvider musicProvider = delegate;
            // A failure to create the controller gives the provider the same status as a failed
            // connection.
            musicProvider.updateProviderStatus(musicProvider.providerStatus.withAppState5());
        }
    }

    @Override
    public final void onConnectionFailed() {
        ProviderStatus providerStatus = delegate.providerStatus;
        // Unlike onConnected, a failure report outside a connecting state always throws.
        if (!providerStatus.isBrowseApiConnecting() && !providerStatus.isSearchApiConnecting() && !providerStatus.isFireApiConnecting()) {
            String statusText = String.valueOf(providerStatus);
            throw new IllegalStateException(new StringBuilder(statusText.length() + 60).append("Unexpected status while connecting to MediaBrowser service: ").append(statusText).toString());
        }
        delegate.updateProviderStatus(delegate.providerStatus.withAppState5());
    }

    @Override
    public final void onConnectionSuspended() {
        // A suspension resets the provider's connections to their defaults instead of setting the
        // failure status.
        delegate.updateProviderStatus(delegate.providerStatus.withDefaultConnections());
    }
}
