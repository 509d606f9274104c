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
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.IMediaSession;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

class MediaControllerWrapper implements PlaybackController {
    private final MediaControllerCompat mediaController;
    private final MediaControllerCompat.TransportControls transportControls;

    /**
     * The single registered callback or null; registerCallback replaces it and release clears it.
     */
    private MediaControllerCompat.Callback callback;
    /**
     * Set by release; every command checks it first.
     */
    private boolean destroyed;

    /**
     * The browser must already be connected because its session token is read here.
     */
    public MediaControllerWrapper(Context context, MediaBrowserCompat browser) {
        mediaController = new MediaControllerCompat(context, browser.getSessionToken());
        transportControls = mediaController.getTransportControls();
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
        Bundle extras = mediaController.getExtras();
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
                            int letter = letterIndex(expected);
                            if (letter >= 26 || letter != letterIndex(actual)) {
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

    /** Alphabet index of an ASCII letter of either case (a and A give 0); other chars give 26 or more. */
    private static int letterIndex(char c) {
        return (char) ((c | 0x20) - 'a');
    }

    @Override
    public final MediaMetadataCompat getMetadata() {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        MediaMetadata metadata = ((MediaController) mediaController.getMediaController()).getMetadata();
        return metadata != null ? MediaMetadataCompat.fromMediaMetadata(metadata) : null;
    }

    @Override
    public final PlaybackStateCompat getPlaybackState() {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        MediaControllerCompat mc = mediaController;
        IMediaSession sessionBinder = mc.getSessionToken().getExtraBinder();
        PlaybackStateCompat state = null;
        if (sessionBinder != null) {
            try {
                // Ask the session directly over its binder.
                IMediaSession binder = mc.getSessionToken().getExtraBinder();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    binder.asBinder().transact(28, data, reply, 0);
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

        PlaybackState playbackState = ((MediaController) mc.getMediaController()).getPlaybackState();
        if (playbackState != null) {
            return PlaybackStateCompat.fromPlaybackState(playbackState);
        }
        return state;
    }

    @Override
    public final void playFromMediaId(String mediaId, Bundle extras) {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        transportControls.playFromMediaId(mediaId, extras);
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
        MediaControllerCompat.Callback callback = this.callback;
        if (callback != null) {
            try {
                // The controller warns when the callback was never registered, unregisters it
                // from the platform controller and the session binder (or its pending list), and
                // always clears the callback's handler.
                mediaController.unregisterCallback(callback);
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
        transportControls.play();
    }

    @Override
    public final void registerCallback(MediaControllerCompat.Callback callback) {
        unregisterCallback();
        this.callback = callback;
        // The controller warns about a repeat registration, gives the callback a handler on this
        // thread, and adds it to the platform controller and then either to the session binder as
        // a stub or to a pending list when no binder exists.
        mediaController.registerCallback(callback, new Handler());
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
        transportControls.sendCustomAction("ACTION_ALARM_SELECTED", extras);
    }

    @Override
    public final void stop() {
        if (destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        transportControls.stop();
    }
}
