/*
 * Wraps one media session, reached through MediaControllerHolder, behind the
 * MediaSessionController interface. Reads go through the platform MediaController, except
 * getPlaybackState, which asks the session binder first when one is present; commands go out as
 * transport-control actions. Registering a callback first releases the previous one, and each
 * registration lives in the holder's callback map and, under the session lock, either as a binder
 * stub or in the pending list. disconnect releases the callback and marks the instance destroyed,
 * after which every method that checks the flag throws IllegalStateException.
 */
package unnamed;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

/**
 * Controls a media session through a media controller: reads its metadata and
 * playback state, sends transport commands and registers a callback.
 */
class SessionMediaController implements MediaSessionController {
    private final                       MediaControllerHolder sessionHolder;
    /**
     * Built once from the platform controller's transport controls; custom actions go through the
     * wrapper, while play and stop use its raw controls field.
     */
    private final TransportControlsWrapper transportControls;

    /**
     * The callback currently registered with the session, if any. It is unregistered
     * before a new callback is registered and when the controller is disconnected.
     */
    private ControllerCallbackBase registeredCallback;
                      /**
                       * Set only by disconnect and never cleared.
                       */
                      private boolean        destroyed;

    public SessionMediaController(final Context context,
                                  final MediaOptions options) {
        sessionHolder = new MediaControllerHolder(context, options.token.getBinder());
        MediaController controller = ((MediaSessionImpl) sessionHolder.sessionToken).controller;
        MediaController.TransportControls impl = controller.getTransportControls();
        transportControls = (Build.VERSION.SDK_INT >= 29) ?
            new TransportControlsWrapper(impl) : (
                Build.VERSION.SDK_INT >= 24) ? new TransportControlsWrapper(impl) :
                                               new TransportControlsWrapper(impl);
    }

    /**
     * Unregisters the previously registered callback.
     */
    private final void releaseCallback() {
        // Because of this check, releaseCallback cannot run after disconnect, which is why
        // disconnect calls it before setting the flag.
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        ControllerCallbackBase callback = registeredCallback;
        if (callback != null) {
            try {
                MediaControllerHolder holder = sessionHolder;
                // A callback missing from the holder's map only clears registeredCallback; nothing
                // is unregistered from the controller or the binder.
                if (holder.callbacks.remove(callback) == null) {
                    Log.w("MediaControllerCompat", "the callback has never been registered");
                    registeredCallback = null;
                    return;
                }
                try {
                    SessionToken token = holder.sessionToken;
                    ((MediaSessionImpl) token).controller.unregisterCallback(callback.callback);
                    // Binder state is read and changed under the session lock, the same lock
                    // registerCallback takes, so a registration cannot interleave with this
                    // removal.
                    synchronized (((MediaSessionImpl) token).lock) {
                        if (((MediaSessionImpl) token).binderHolder.getBinder() != null) {
                            try {
                                // With a live binder, the callback's stub is removed from the map
                                // and, if one existed, sent to the session in a binder
                                // transaction; without a binder, the callback is only removed from
                                // the pending list.
                                CallbackStub stub = ((MediaSessionImpl) token).callbackStubs.remove(callback);
                                if (stub != null) {
                                    callback.stub =null;
                                    SessionBinder binder =
                                        ((MediaSessionImpl) token).binderHolder.getBinder();
                                    Parcel parcel = Parcel.obtain();
                                    Parcel parcel2 = Parcel.obtain();
                                    try {
                                        parcel.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                                        parcel.writeStrongBinder(stub);
                                        binder.binder.transact(4, parcel, parcel2, 0);
                                        // readException rethrows an exception reported by the
                                        // remote side; the finally block recycles both parcels on
                                        // every path.
                                        parcel2.readException();
                                    } finally {
                                        parcel2.recycle();
                                        parcel.recycle();
                                    }
                                }
                            } catch (RemoteException e) {
                                Log.e("MediaControllerCompat", "Dead object in unregisterCallback.", e);
                            }
                        } else {
                            ((MediaSessionImpl) token).pendingCallbacks.remove(callback);
                        }
                    }
                } finally {
                    // The handler is detached even when unregistering throws.
                    callback.setHandler(null);
                }
            } catch (Exception e) {
                // Failures while unregistering are ignored; the callback is dropped anyway.
            }
            registeredCallback = null;
        }
    }

    /**
     * Return a {@link MediaMetadataCompat media metadata} instance for the
     * current media session, which may be {@code null}.
     *
     * @return Metadata for the current media session, or {@code null}.
     */
    @Override
    public final MediaMetadataCompat getMetadata() {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        // No binder call here: metadata comes from the platform controller and is converted, or
        // null when the session has none.
        MediaController controller = ((MediaSessionImpl) sessionHolder.sessionToken).controller;
        MediaMetadata mediaMetadata = controller.getMetadata();
        if (mediaMetadata != null) {
            MediaMetadataCompat compat = MediaMetadataCompat.fromMediaMetadata(mediaMetadata);
            return compat;
        }
        return null;
    }

    /**
     * Return the current {@link PlaybackStateCompat playback state} information for
     * the current media session, which may be {@code null}.
     *
     * @return Playback state for the current media session, or {@code null}.
     */
    @Override
    public final PlaybackStateCompat getPlaybackState() {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        SessionToken token;
        SessionToken token1 = token = sessionHolder.sessionToken;
        MediaSessionImpl impl = (MediaSessionImpl) token;
        SessionBinder binder = impl.binderHolder.getBinder();
        // The binder is asked first when present; the platform controller is used only when there
        // is no binder or the binder call throws RemoteException.
        if (binder != null) {
            try {
                SessionToken token2 = token1;
                SessionBinder binder2 = ((MediaSessionImpl) token2).binderHolder.getBinder();
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    binder2.binder.transact(28, parcel, parcel2, 0);
                    parcel2.readException();
                    // A zero flag from the binder means there is no state, and null is returned
                    // without asking the platform controller.
                    if (parcel2.readInt() != 0) {
                        PlaybackStateCompat temp = android.support.v4.media.session.PlaybackStateCompat.CREATOR.createFromParcel(parcel2);

                        return temp;
                    }
                    return null;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            } catch (RemoteException e) {
                Log.e("MediaControllerCompat", "Dead object in getPlaybackState.", e);
            }
        }
        PlaybackStateCompat ret = null;
        PlaybackState playbackState = impl.controller.getPlaybackState();
        if (playbackState != null) {
            PlaybackStateCompat compat = PlaybackStateCompat.fromPlaybackState(playbackState);
            ret = compat;
        }
        return ret;
    }

    /**
     * Disconnects from media session. You shouldn't use any methods and
     * callbacks of this instance once you call this method.
     */
    @Override
    public final void disconnect() {
        // The release must come before setting destroyed, since releaseCallback throws once
        // destroyed is true; a second disconnect therefore throws IllegalStateException.
        releaseCallback();
        destroyed = true;
    }

    /**
     * Sets the repeat and shuffle modes of the given type and plays the given media id.
     */
    @Override
    public final void playFromSearch(ShortcutType repeatMode, String shuffleMode, Bundle extras) {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }

        {
            // Both modes come from repeatMode, its priority and its weight; each is sent as a
            // separate custom action with its own Bundle before playback starts.
            int i = repeatMode.priority;
            TransportControlsWrapper temp = transportControls;
            Bundle parameters = new Bundle();
            parameters.putInt("android.support.v4.media.session.action.ARGUMENT_REPEAT_MODE", i);

            temp.sendCustomAction("android.support.v4.media.session.action.SET_REPEAT_MODE", parameters);
        }
        {
            int temp = repeatMode.weight;
            TransportControlsWrapper wrapper = transportControls;
            Bundle parameters = new Bundle();
            parameters.putInt("android.support.v4.media.session.action.ARGUMENT_SHUFFLE_MODE", temp);

            wrapper.sendCustomAction("android.support.v4.media.session.action.SET_SHUFFLE_MODE", parameters);
        }
        // shuffleMode is passed as the media id to play.
        transportControls.controls.playFromMediaId(shuffleMode, extras);
    }

    /**
     * Registers a callback to receive updates from the media session, replacing
     * the previously registered one. Updates will be posted on the caller's thread.
     *
     * @param callback The callback object that receives updates from session.
     */
    @Override
    public final void registerCallback(ControllerCallbackBase callback) {
        // releaseCallback throws once disconnected, so registering after disconnect fails here.
        releaseCallback();
        // Recorded before the duplicate check, so even a callback already in the holder's map
        // becomes the one the next release removes.
        registeredCallback = callback;

        MediaControllerHolder holder = sessionHolder;
        if (holder.callbacks.putIfAbsent(callback, true) != null) {
            Log.w("MediaControllerCompat", "the callback has already been registered");
            return;
        }

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, or the constructor throws.
        Handler handler = new Handler();
        callback.setHandler(handler);

        SessionToken token = holder.sessionToken;
        MediaSessionImpl impl = (MediaSessionImpl) token;
        MediaController controller = impl.controller;
        controller.registerCallback(callback.callback, handler);

        synchronized(impl.lock) {
            // With a binder present, a stub is created, mapped to the callback and added as a
            // binder listener; a RemoteException is only logged and leaves the stub mapped.
            // Without a binder, the callback waits in the pending list with no stub.
            if (((MediaSessionImpl) token).binderHolder.getBinder() != null) {
                CallbackStub stub = new CallbackStub(callback);
                ((MediaSessionImpl) token).callbackStubs.put(callback, stub);
                callback.stub = stub;
                try {
                    ((MediaSessionImpl) token).binderHolder.getBinder().addListener(stub);
                    callback.onEvent(13, null, null);
                } catch (RemoteException e) {
                    Log.e("MediaControllerCompat", "Dead object in registerCallback.", e);
                }
            } else {
                callback.stub = null;
                ((MediaSessionImpl) token).pendingCallbacks.add(callback);
            }
        }
    }

    @Override // MediaSessionController
    public void sendCommand(
        ShortcutType mode, String exercise, String note) {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        {
            // The search flag is true only when mode is ShortcutType.SEARCH; exercise and note
            // travel as the media id and the category.
            Bundle required = new Bundle();
            required.putBoolean("search", (mode == ShortcutType.SEARCH));
            required.putString("mediaId", exercise);
            required.putString("category", note);
            transportControls.sendCustomAction("ACTION_ALARM_SELECTED", required);
        }
    }

    @Override // MediaSessionController
    public final void reconnect() {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        // Issues only a stop transport command to the session.
        transportControls.controls.stop();
    }

    /**
     * Reads the account type from the session extras.
     *
     * @return 1 if no account type is given, 2 if it matches "free", 3 otherwise.
     */
    @Override
    public final int getVersion() {
        MediaController controller = ((MediaSessionImpl) sessionHolder.sessionToken).controller;
        Bundle extras = controller.getExtras();
        if (extras == null) {
            return 1;
        }
        CharSequence string = extras.getString("androidx.media.MediaSessionCompat.Extras.KEY_ACCOUNT_TYPE");
        if (TextUtils.isEmpty(string)) {
            return 1;
        }
        // A length mismatch returns 3 at once; the same reference as the literal skips the loop; a
        // differing character passes only when CharUtils.caseFold maps both characters to the same
        // value below 26. Example: "premium" has length 7, not 4, so the result is 3, while "free"
        // itself has no differing character and gives 2.
        if ("free".length() != string.length()) {
            return 3;
        } else if ("free" != string) {
            for (int i = 0; i < "free".length(); i++) {
                char charAt = "free".charAt(i);
                char charAt2 = string.charAt(i);
                if (charAt != charAt2) {
                    int e = CharUtils.caseFold(charAt);
                    if (!(e < 26 && e == CharUtils.caseFold(charAt2))) {
                        return 3;
                    }
                }
            }
        }
        return 2;
    }

}
