/*
 * Implements PlaybackController over a media session controller that is built from the connected
 * browser's session token, and sends commands through its transport controls. Playback state is
 * read first from the session's extra binder, with the platform controller as fallback. Callback
 * registration keeps at most one callback: it is added to the platform controller, then either to
 * the extra binder as a stub or to a pending list when no binder exists. After release every call
 * except getAccountType throws IllegalStateException, and this includes a second release.
 */
package unnamed;

import android.support.v4.media.MediaBrowserCompat;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

class MediaControllerWrapper implements PlaybackController {
    private final MediaControllerClient mediaController;
    private final TransportControlsClient transportControls;

    /**
     * The single registered callback or null; registerCallback replaces it and release clears it.
     */
    private ControllerCallback callback;
    /**
     * Set by release; every command checks it first.
     */
    private boolean destroyed;

    /**
     * The browser must already be connected because its session token is read here; the controller
     * impl is cast to PlatformControllerImpl, so any other impl fails with ClassCastException.
     */
    public MediaControllerWrapper(Context context, MediaBrowserCompat browser) {
        mediaController = new MediaControllerClient(context, browser.getSessionToken());
        ControllerImpl impl = mediaController.impl;
        transportControls = new TransportControlsClient(
                ((PlatformControllerImpl) impl).controller.getTransportControls());
    }

    @Override
    public final void release() {
        // Must come before destroyed is set, because unregisterCallback throws once destroyed is
        // true.
        unregisterCallback();
        destroyed = true;
    }

    /**
     * Maps the session's account type extra to a number: 1 when extras or the value are missing or
     * empty, 2 when it equals free apart from ASCII case, and 3 otherwise. E.g. FREE gives 2, and
     * free_trial gives 3 because the lengths differ.
     */
    @Override
    public final int getAccountType() {
        Bundle extras = ((PlatformControllerImpl) mediaController.impl).controller.getExtras();
        if (extras == null) {
            return 1;
        }
        CharSequence accountType = extras.getString("androidx.media.MediaSessionCompat.Extras.KEY_ACCOUNT_TYPE");
        if (TextUtils.isEmpty(accountType)) {
            return 1;
        }
        // ASCII case-insensitive comparison with "free": 2 if it matches, 3 otherwise.
        int length = "free".length();
        int result = 2;
        if (accountType != "free") {
            mismatch: {
                if (length == accountType.length()) {
                    for (int index = 0; index < length; index++) {
                        char expected = "free".charAt(index);
                        char actual = accountType.charAt(index);
                        if (expected != actual) {
                            // Differing characters are accepted only when letterIndex of the
                            // expected character is below 26 and equal to that of the actual
                            // character.
                            int letter = AsciiChars.letterIndex(expected);
                            if (letter >= 26 || letter != AsciiChars.letterIndex(actual)) {
                                break mismatch;
                            }
                        }
                    }
                    return result;
                }
            }
            result = 3;
        }
        return result;
    }

    @Override
    public final MediaMetadataCompat getMetadata() {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        MediaMetadata metadata = ((PlatformControllerImpl) mediaController.impl).controller.getMetadata();
        return metadata != null ? MediaMetadataCompat.a(metadata) : null;
    }

    @Override
    public final PlaybackStateCompat getPlaybackState() {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        ControllerImpl mc = mediaController.impl;
        PlatformControllerImpl platformImpl = (PlatformControllerImpl) mc;
        SessionBinder sessionBinder = platformImpl.sessionToken.getExtraBinder();
        PlaybackStateCompat state = null;
        if (sessionBinder != null) {
            try {
                // Ask the session directly over its binder.
                SessionBinder binder = ((PlatformControllerImpl) mc).sessionToken.getExtraBinder();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    binder.remote.transact(28, data, reply, 0);
                    // readException rethrows a failure reported by the remote side before any
                    // reply data is read.
                    reply.readException();
                    // A nonzero leading int marks that a state parcel follows.
                    return reply.readInt() != 0 ? PlaybackStateCompat.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Both parcels are recycled even when the transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException ex) {
                Log.e("MediaControllerCompat", "Dead object in getPlaybackState.", ex);
            }
        }

        PlaybackState playbackState = platformImpl.controller.getPlaybackState();
        if (playbackState != null) {
            return PlaybackStateCompat.a(playbackState);
        }
        return state;
    }

    @Override
    public final void playFromMediaId(String mediaId, Bundle extras) {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        transportControls.controls.playFromMediaId(mediaId, extras);
    }

    /**
     * Removes the current callback from the client map, the platform controller, and either the
     * binder stub map or the pending list, depending on whether the session binder exists. The
     * handler is cleared whatever happens, and this.callback is reset to null afterward. Throws
     * before touching anything once destroyed.
     */
    private final void unregisterCallback() {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        ControllerCallback callback = this.callback;
        if (callback != null) {
            try {
                MediaControllerClient controllerClient = mediaController;
                if (controllerClient.registeredCallbacks.remove(callback) == null) {
                    Log.w("MediaControllerCompat", "the callback has never been registered");
                } else {
                    try {
                        PlatformControllerImpl platformImpl = (PlatformControllerImpl) controllerClient.impl;
                        platformImpl.controller.unregisterCallback(callback.platformCallback);
                        // The lock keeps the binder check and the stub or pending list update in
                        // step with registerCallback.
                        synchronized (platformImpl.lock) {
                            if (platformImpl.sessionToken.getExtraBinder() != null) {
                                try {
                                    CallbackStub stub = platformImpl.callbackStubs.remove(callback);
                                    if (stub != null) {
                                        callback.stub = null;
                                        SessionBinder binder = platformImpl.sessionToken.getExtraBinder();
                                        Parcel data = Parcel.obtain();
                                        Parcel reply = Parcel.obtain();
                                        try {
                                            data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                                            data.writeStrongBinder(stub);
                                            binder.remote.transact(4, data, reply, 0);
                                            reply.readException();
                                        } finally {
                                            reply.recycle();
                                            data.recycle();
                                        }
                                    }
                                } catch (RemoteException e) {
                                    Log.e("MediaControllerCompat", "Dead object in unregisterCallback.", e);
                                }
                            } else {
                                platformImpl.pendingCallbacks.remove(callback);
                            }
                        }
                    } finally {
                        callback.setHandler(null);
                    }
                }
            } catch (Exception ex) {
                // Failures while unregistering are ignored; the callback is dropped anyway.
            }
            this.callback = null;
        }
    }

    @Override
    public final void play() {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        transportControls.controls.play();
    }

    @Override
    public final void registerCallback(ControllerCallback callback) {
        unregisterCallback();
        this.callback = callback;
        MediaControllerClient controllerClient = mediaController;
        if (controllerClient.registeredCallbacks.putIfAbsent(callback, true) != null) {
            Log.w("MediaControllerCompat", "the callback has already been registered");
            return;
        }

        Handler handler = new Handler();
        callback.setHandler(handler);

        PlatformControllerImpl platformImpl = (PlatformControllerImpl) controllerClient.impl;
        platformImpl.controller.registerCallback(callback.platformCallback, handler);
        synchronized (platformImpl.lock) {
            if (platformImpl.sessionToken.getExtraBinder() != null) {
                CallbackStub stub = new CallbackStub(callback);
                platformImpl.callbackStubs.put(callback, stub);
                callback.stub = stub;
                try {
                    platformImpl.sessionToken.getExtraBinder().registerCallbackStub(stub);
                    callback.postToHandler(13, null, null);
                } catch (RemoteException e) {
                    Log.e("MediaControllerCompat", "Dead object in registerCallback.", e);
                }
            } else {
                callback.stub = null;
                platformImpl.pendingCallbacks.add(callback);
            }
        }
    }

    /**
     * Sends ACTION_ALARM_SELECTED with the media id, the category tag and a search flag that is
     * true only for SEARCH.
     */
    @Override
    public void sendCustomAction(ActionType action, String mediaId, String tag) {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        Bundle extras = new Bundle();
        extras.putBoolean("search", action == ActionType.SEARCH);
        extras.putString("mediaId", mediaId);
        extras.putString("category", tag);
        transportControls.controls.sendCustomAction("ACTION_ALARM_SELECTED", extras);
    }

    @Override
    public final void stop() {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        transportControls.controls.stop();
    }
}
