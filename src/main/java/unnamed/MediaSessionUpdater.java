/*
 * Turns a media session's metadata and playback-state changes into calls on one delegate, which it
 * reads both as a MusicModelDelegate and as a MediaBrowserMusicModelDelegate. updateMetadata
 * reuses a description already stored on the metadata, or builds one from its keys and stores it
 * back. It then works out the image and advertisement flag and pushes them with the delegate's
 * current playback info. onPlaybackStateChanged maps the session state to a notifyState call,
 * re-reading metadata when playing, and then updates the provider status from the account type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import java.util.Objects;

/**
 * The media controller callback of a MediaBrowserMusicModelDelegate (moved out of ViewBridge, where
 * the decompiler had merged it): pushes the provider's media session metadata and playback state
 * into the delegate.
 */
public final class MediaSessionUpdater {

    /**
     * Cast to both delegate types in every method, so the client passed in must be usable as
     * either.
     */
    public final Object instance;

    /**
     * A null client fails here with a NullPointerException rather than later inside a callback.
     */
    public MediaSessionUpdater(MediaBrowserMusicModelDelegate client) {
        this.instance = Objects.requireNonNull(client);
    }

    public final void updateMetadata(MediaMetadataCompat metadata) {
        // No metadata clears the now-playing info, but only while the delegate reports no active
        // playback.
        if (metadata == null) {
            MusicModelDelegate delegate = (MusicModelDelegate) instance;
            if (!delegate.isPlaybackActive()) {
                delegate.updatePlaybackState(
                        false, null, ImageId.EMPTY, null, null, false, false, null, 0);
            }
            return;
        }

        // The description built below is stored back on the metadata, so later calls with the same
        // metadata skip this block.
        MediaDescriptionCompat description = metadata.f;
        if (description == null) {
            String mediaId = metadata.d("android.media.metadata.MEDIA_ID");
            CharSequence[] text = new CharSequence[3];
            CharSequence displayTitle = metadata.c("android.media.metadata.DISPLAY_TITLE");
            if (TextUtils.isEmpty(displayTitle)) {
                // The title hasn't been written so we will need to build it.
                int textIndex = 0;
                // Takes the first three non-empty texts in key order; if only the first and third
                // keys have text, they fill slots 0 and 1 and slot 2 stays null.
                for (int i = 0; textIndex < 3 && i < MediaMetadataCompat.b.length; i++) {
                    CharSequence next = metadata.c(MediaMetadataCompat.b[i]);
                    if (!TextUtils.isEmpty(next)) {
                        text[textIndex++] = next;
                    }
                }
            } else {
                // Fill in the title, subtitle and description with the display ones.
                text[0] = displayTitle;
                text[1] = metadata.c("android.media.metadata.DISPLAY_SUBTITLE");
                text[2] = metadata.c("android.media.metadata.DISPLAY_DESCRIPTION");
            }

            Bitmap bitmap = null;

            // The first key that yields a non-null bitmap wins; a failed cast is logged and the
            // next key is tried.
            for (int i = 0; i < MediaMetadataCompat.c.length; i++) {
                String key = MediaMetadataCompat.c[i];
                try {
                    bitmap = (Bitmap) metadata.e.getParcelable(key);
                } catch (Exception e) {
                    Log.w("MediaMetadata", "Failed to retrieve a key as Bitmap.", e);
                    bitmap = null;
                }
                if (bitmap != null) {
                    break;
                }
            }

            Uri iconUri = null;
            for (int i = 0; i < MediaMetadataCompat.d.length; i++) {
                String key = metadata.d(MediaMetadataCompat.d[i]);
                if (!TextUtils.isEmpty(key)) {
                    iconUri = Uri.parse(key);
                    break;
                }
            }

            String mediaUri = metadata.d("android.media.metadata.MEDIA_URI");
            Uri mediaUri2 = TextUtils.isEmpty(mediaUri) ? null : Uri.parse(mediaUri);

            // The extras bundle is made only when one of the two keys is present, so it stays null
            // otherwise.
            Bundle extras = null;
            Bundle metaBundle = metadata.e;
            if (metaBundle.containsKey("android.media.metadata.BT_FOLDER_TYPE")) {
                extras = new Bundle();
                extras.putLong(
                        "android.media.extra.BT_FOLDER_TYPE",
                        metadata.a("android.media.metadata.BT_FOLDER_TYPE"));
            }
            if (metaBundle.containsKey("android.media.metadata.DOWNLOAD_STATUS")) {
                if (extras == null) {
                    extras = new Bundle();
                }
                extras.putLong(
                        "android.media.extra.DOWNLOAD_STATUS",
                        metadata.a("android.media.metadata.DOWNLOAD_STATUS"));
            }

            description =
                    new MediaDescriptionCompat(
                            mediaId, text[0], text[1], text[2], bitmap, iconUri, extras, mediaUri2);
            metadata.f = description;
        }
        Bundle extras = metadata.e;
        Object advertisement = new Bundle(extras).get("android.media.metadata.ADVERTISEMENT");
        // A Long above zero or a String that parses as true counts as an advertisement; a missing
        // key or any other type counts as false.
        boolean isAdvertisement =
                (advertisement instanceof Long)
                        ? (((Long) advertisement) > 0)
                        : (advertisement instanceof String)
                                ? Boolean.parseBoolean((String) advertisement)
                                : false;

        ImageId image = null;
        Bitmap icon = description.d;
        Uri iconUri = description.e;
        // A bitmap gets a generated URI as its image id; the bitmap itself is handed over only
        // while the provider status is online.
        if (icon != null) {
            MediaBrowserMusicModelDelegate browserDelegate = (MediaBrowserMusicModelDelegate) instance;
            image =
                    ImageId.of(
                            RingtoneType.createUri(
                                            browserDelegate.context,
                                            "MusicModelDelegate Now Playing")
                                    .toString());
            if (((MusicModelDelegate) instance).providerStatus.isFireOnline()) {
                browserDelegate.bitmapToDrawable(Session.FIRE, image, icon);
            }
        } else {
            // Without a bitmap, the icon URI's text is the image id, or null when there is no URI.
            image = ImageId.of(Objects.toString(iconUri, null));
        }

        MusicModelDelegate delegate = (MusicModelDelegate) instance;
        PlaybackInfo info = delegate.playbackState;
        // The clock flag, playing flag, error and position come from the delegate's current
        // playback info; the error and position are kept only for info that is not from the clock,
        // and fall back to null and 0.
        delegate.updatePlaybackState(
                info != null && info.isFromClock,
                null,
                image,
                description.b,
                description.c,
                info != null && info.isPlaying,
                isAdvertisement,
                info != null && !info.isFromClock ? info.errorMessage : null,
                info != null && !info.isFromClock ? info.positionMs : 0);
    }

    /**
     * A null state, like null metadata, clears the now-playing info only while no playback is
     * active, and also skips the account-type update.
     */
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        MusicModelDelegate delegate = (MusicModelDelegate) instance;
        boolean isPlaybackActive = delegate.isPlaybackActive();
        if (state == null) {
            if (!isPlaybackActive) {
                delegate.updatePlaybackState(
                        false, null, ImageId.EMPTY, null, null, false, false, null, 0);
            }
            return;
        }

        // True when the session's legacy stream type is that of the pending request.
        Bundle extras = state.k;
        PlaybackRequest request;
        // False when there are no extras or no pending request; a missing stream-type key reads as
        // -1 and so matches no request's stream type.
        boolean haveNonTransientStreamType =
                extras != null
                        && (request = ((MediaBrowserMusicModelDelegate) instance).pendingRequest) != null
                        && request.getDataType().streamType
                                == extras.getInt("android.media.session.extra.LEGACY_STREAM_TYPE", -1);

        MediaBrowserMusicModelDelegate browserDelegate = (MediaBrowserMusicModelDelegate) instance;
        int state1 = state.a;
        switch (state1) {
            case 1: /* stopped */
            case 2: /* paused */
                browserDelegate.notifyState(
                        haveNonTransientStreamType
                                || isPlaybackActive
                                || browserDelegate.pendingRequest instanceof PlaybackRequest2,
                        false);
                break;
            case 3: /* playing */
                {
                    MediaContext mediaContext = browserDelegate.mediaContext;
                    // A destroyed media context throws instead of reading its controller.
                    if (mediaContext.destroyed) {
                        throw new IllegalStateException("MediaContext is destroyed");
                    }
                    MediaMetadata metadata =
                            ((MediaController)
                                            ((ControllerHolder) mediaContext.browser.controllerHolder)
                                                    .controller)
                                    .getMetadata();
                    // Re-reads the controller's current metadata so the now-playing info is
                    // refreshed before the playing state is reported.
                    updateMetadata(metadata != null ? MediaMetadataCompat.b(metadata) : null);
                    browserDelegate.notifyState(
                            haveNonTransientStreamType
                                    || isPlaybackActive
                                    || browserDelegate.pendingRequest instanceof PlayMusicRequest,
                            true);
                    break;
                }
            case 4: /* fast forwarding */
            case 9: /* skipping */
            case 10:
            case 11:
                browserDelegate.notifyState(haveNonTransientStreamType, false);
                break;
            case 7: /* error */
                {
                    int errorCode = state.f;
                    // Error code 3 only moves the provider status and returns, so the account-type
                    // update after the switch does not run for it.
                    if (errorCode == 3) {
                        delegate.setProviderStatus(delegate.providerStatus.withStateSix());
                        return;
                    }
                    // While playback is active, the error is shown through the playback state with
                    // a status mapped from the code; otherwise only an inactive state is reported.
                    if (isPlaybackActive) {
                        CharSequence errorMessage = state.g;
                        int status = MediaBrowserMusicModelDelegate.toUiStatus(errorCode);
                        delegate.updatePlaybackState(
                                false, null, ImageId.EMPTY, null, null, false, false, errorMessage, status);
                        break;
                    }
                    browserDelegate.notifyState(false, false);
                    break;
                }
            default:
                {
                    PlaybackInfo info = delegate.playbackState;
                    // Other states count as active only for a matching stream type or when the
                    // current playback info is from the clock.
                    browserDelegate.notifyState(
                            haveNonTransientStreamType || (info != null && info.isFromClock), false);
                    break;
                }
        }

        // Update any account type change.
        delegate.setProviderStatus(
                ((MediaBrowserMusicModelDelegate) instance)
                        .applyAccountType(delegate.providerStatus, state1));
    }
}
