/*
 * Moves the model through its connection states as the media browser connects, suspends or fails.
 * When a connection arrives while a browse, search or fire connection is pending, it builds the
 * model's media context from providerConfig. It then installs a BridgeCallback around a
 * MediaSessionUpdater and registers that callback with the observer registry and the platform
 * controller, and also through token.a() when that returns a value. A RemoteException during
 * setup, or a suspension, moves the status through withStateFive. A failed connection moves it
 * through withAllApisReady without checking the current state.
 */
package unnamed;

import android.media.session.MediaController;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.util.Log;

import java.util.Objects;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

final class ConnectionCallbackImpl extends BrowserConnectionCallback {
    final MediaBrowserMusicModelDelegate model;

    public ConnectionCallbackImpl(MediaBrowserMusicModelDelegate model) {
        this.model = Objects.requireNonNull(model);
    }

    @Override
    public final void onConnected() {
        MediaBrowserMusicModelDelegate model = this.model;
        ProviderStatus providerStatus = model.providerStatus;

        // Outside the three connecting states, the event is ignored when no media context exists
        // yet and throws when one does.
        if (!providerStatus.isBrowseConnecting() && !providerStatus.isSearchConnecting() && !providerStatus.isFireConnecting()) {
            if (model.mediaContext != null) {
                throw new IllegalStateException("Unexpected status while connecting to MediaBrowser service: " + String.valueOf(String.valueOf(providerStatus)));
            }
        } else {
            try {
                BaseCallbackService mediaContext = model.providerConfig.create(model.context, model.mediaBrowser);
                // The context is stored on the model before registration, so it stays set even if
                // a later step throws the RemoteException handled below.
                model.mediaContext = mediaContext;
                BaseCallbackService handle = mediaContext;

                MediaSessionUpdater updater = new MediaSessionUpdater(model);
                handle.releaseCallback();
                handle.callback = new BridgeCallback(updater);
                MediaSessionObserverRegistry registry = handle.observerRegistry;
                MediaSessionCallback callback = handle.callback;
                if (callback == null) {
                    throw new IllegalArgumentException("callback must not be null");
                } else {
                    // Set.add returns false for a callback already present; then only a warning is
                    // logged and no handler or controller registration happens.
                    if (!((Set) registry.registry).add(callback)) {
                        Log.w("MediaControllerCompat", "the callback has already been registered");
                    } else {
                        // A Handler built this way uses the calling thread's Looper, so
                        // onConnected must run on a thread that has one.
                        Handler handler = new Handler();
                        callback.setHandler(handler);
                        MetricsLogger metricsLogger = (MetricsLogger) registry.observersByValue;
                        MediaController.Callback mediaCallback = callback.mediaCallback;
                        ((MediaController) metricsLogger.controller).registerCallback(mediaCallback, handler);
                        // The token check and the updates to callbackMap and pendingCallbacks
                        // happen under one lock, so each callback lands in exactly one of the two.
                        synchronized (metricsLogger.lock) {
                            MediaSessionCompat$Token token = (MediaSessionCompat$Token) metricsLogger.sessionToken;
                            if (token.a() != null) {
                                UnsupportedMediaControllerCallback serviceCallback = new UnsupportedMediaControllerCallback(callback);
                                ((HashMap) metricsLogger.callbackMap).put(callback, serviceCallback);
                                callback.serviceCallback = serviceCallback;

                                try {
                                    token.a().a(serviceCallback);
                                    // This is reached only when the registration call above did
                                    // not throw.
                                    callback.postMessage(13, null, null);
                                } catch (RemoteException remoteException) {
                                    // The error is only logged: the callback stays in callbackMap
                                    // with serviceCallback set, and the outer catch is not
                                    // reached.
                                    Log.e("MediaControllerCompat", "Dead object in registerCallback.", remoteException);
                                }
                            } else {
                                // Registration is completed once the session binder is available.
                                callback.serviceCallback = null;
                                ((List) metricsLogger.pendingCallbacks).add(callback);
                            }
                        }
                    }
                }
            } catch (RemoteException e) {
                // This is the same status change as a suspension; any media context assigned above
                // is left on the model.
                MediaBrowserMusicModelDelegate failedModel = this.model;
                ProviderStatus failedStatus = failedModel.providerStatus.withStateFive();
                failedModel.setProviderStatus(failedStatus);
            }
        }
    }

    @Override
    public final void onConnectionSuspended() {
        MediaBrowserMusicModelDelegate model = this.model;
        ProviderStatus providerStatus = model.providerStatus;
        // Unlike onConnected, a suspension outside the connecting states always throws, whether or
        // not a media context exists.
        if (!providerStatus.isBrowseConnecting() && !providerStatus.isSearchConnecting() && !providerStatus.isFireConnecting()) {
            throw new IllegalStateException("Unexpected status while connecting to MediaBrowser service: " + String.valueOf(String.valueOf(providerStatus)));
        } else {
            model.setProviderStatus(model.providerStatus.withStateFive());
        }
    }

    @Override
    public final void onConnectionFailed() {
        this.model.setProviderStatus(this.model.providerStatus.withAllApisReady());
    }
}
