/*
 * Turns media-session callbacks into playback and provider status on the owning BaseMediaBrowser.
 * The metadata handler derives and caches a MediaDescriptionCompat when the metadata has none,
 * then reports its texts and an advertisement flag. The playback-state handler maps the value read
 * into state to a refreshState call and then to applyFallbackState. onSessionReady runs that handler on the
 * controller's current state and recomputes the provider status from its error code.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

final class MediaControllerCallback extends MediaControllerCompat.Callback {

  /** The keys whose texts fill the description when there is no display title, in order. */
  private static final String[] PREFERRED_DESCRIPTION_ORDER = {
    MediaMetadataCompat.METADATA_KEY_TITLE, MediaMetadataCompat.METADATA_KEY_ARTIST,
    MediaMetadataCompat.METADATA_KEY_ALBUM, MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST,
    MediaMetadataCompat.METADATA_KEY_WRITER, MediaMetadataCompat.METADATA_KEY_AUTHOR,
    MediaMetadataCompat.METADATA_KEY_COMPOSER,
  };
  /** The keys tried for the description's icon bitmap, in order. */
  private static final String[] PREFERRED_BITMAP_ORDER = {
    MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, MediaMetadataCompat.METADATA_KEY_ART,
    MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
  };
  /** The keys tried for the description's icon URI, in order. */
  private static final String[] PREFERRED_URI_ORDER = {
    MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, MediaMetadataCompat.METADATA_KEY_ART_URI,
    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
  };

  final BaseMediaBrowser owner;
  /** The last metadata object seen and the description built from it. */
  private MediaMetadataCompat describedMetadata;
  private MediaDescriptionCompat description;

  public MediaControllerCallback(BaseMediaBrowser owner) {
    this.owner = owner;
  }

  @Override
  public final void onMetadataChanged(MediaMetadataCompat metadata) {
    // Missing metadata clears the playback status only when isPlaybackRequested is false.
    if (metadata == null) {
      if (!owner.isPlaybackRequested()) {
        owner.updatePlaybackStatus(false, null, null, null, null, false, false, null);
      }
      return;
    }
    MediaDescriptionCompat descriptionCompat = metadata == describedMetadata ? description : null;
    // The description built below is kept with its metadata, so later calls with the same metadata
    // object reuse it.
    if (descriptionCompat == null) {
      Bitmap bitmap;
      String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
      CharSequence[] texts =
          new CharSequence[] {
            null, null, null,
          };
      CharSequence title = metadata.getText("android.media.metadata.DISPLAY_TITLE");
      // A display title brings its own subtitle and description. Otherwise the first three
      // non-empty texts under the keys in PREFERRED_DESCRIPTION_ORDER fill the slots in key order; for
      // example, text found only under the second and fourth keys lands in texts[0] and texts[1].
      if (!TextUtils.isEmpty(title)) {
        texts[0] = title;
        texts[1] = metadata.getText("android.media.metadata.DISPLAY_SUBTITLE");
        texts[2] = metadata.getText("android.media.metadata.DISPLAY_DESCRIPTION");
      } else {
        int i;
        int count = 0;
        for (i = 0; count < 3 && i < PREFERRED_DESCRIPTION_ORDER.length; ++i) {
          CharSequence text = metadata.getText(PREFERRED_DESCRIPTION_ORDER[i]);
          if (!TextUtils.isEmpty(text)) {
            texts[count++] = text;
          }
        }
      }
      int i;
      // The first key in PREFERRED_BITMAP_ORDER that yields a Bitmap wins; a value that cannot be
      // read as a Bitmap is logged and skipped.
      for (i = 0; ; ++i) {
        if (i >= PREFERRED_BITMAP_ORDER.length) {
          bitmap = null;
          break;
        }
        String key = PREFERRED_BITMAP_ORDER[i];
        try {
          bitmap = (Bitmap) metadata.getBundle().getParcelable(key);
        } catch (Exception ex) {
          Log.w("MediaMetadata", "Failed to retrieve a key as Bitmap.", ex);
          bitmap = null;
        }
        if (bitmap != null) {
          break;
        }
      }
      Uri uri = null;
      Uri artUri;
      i = 0;
      while (true) {
        if (i >= PREFERRED_URI_ORDER.length) {
          artUri = null;
          break;
        }
        String uriString = metadata.getString(PREFERRED_URI_ORDER[i]);
        if (!TextUtils.isEmpty(uriString)) {
          artUri = Uri.parse(uriString);
          break;
        }
        ++i;
      }
      String mediaUriString = metadata.getString("android.media.metadata.MEDIA_URI");
      if (!TextUtils.isEmpty(mediaUriString)) uri = Uri.parse(mediaUriString);
      MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
      builder.setMediaId(mediaId);
      builder.setTitle(texts[0]);
      builder.setSubtitle(texts[1]);
      builder.setDescription(texts[2]);
      builder.setIconBitmap(bitmap);
      builder.setIconUri(artUri);
      builder.setMediaUri(uri);
      Bundle bundle = new Bundle();
      // Each extra is copied only if its key is present, and the bundle is attached only when
      // something was copied.
      if (metadata.containsKey("android.media.metadata.BT_FOLDER_TYPE")) {
        bundle.putLong(
            "android.media.extra.BT_FOLDER_TYPE",
            metadata.getLong("android.media.metadata.BT_FOLDER_TYPE"));
      }
      if (metadata.containsKey("android.media.metadata.DOWNLOAD_STATUS")) {
        bundle.putLong(
            "android.media.extra.DOWNLOAD_STATUS",
            metadata.getLong("android.media.metadata.DOWNLOAD_STATUS"));
      }
      if (!bundle.isEmpty()) {
        builder.setExtras(bundle);
      }
      describedMetadata = metadata;
      description = builder.build();
      descriptionCompat = description;
    }
    Bundle extras = new Bundle(metadata.getBundle());
    Object advertisement = extras.get("android.media.metadata.ADVERTISEMENT");
    // A Long above zero, or a String that Boolean.parseBoolean accepts, marks an advertisement:
    // Long 1 and "TRUE" count, while Long 0 and "yes" do not.
    boolean isAdvertisement =
        (advertisement instanceof Long) && ((Long) advertisement).longValue() > 0L
            || ((advertisement instanceof String)) && Boolean.parseBoolean((String) advertisement);
    Uri iconUri = descriptionCompat.getIconUri();
    Bitmap iconBitmap = descriptionCompat.getIconBitmap();
    String subtitle;
    // With a bitmap, the subtitle becomes the provider's display name, and when fire is connected
    // getBitmapDrawable is called under that name with its result discarded; otherwise the icon
    // Uri string, or null, is used.
    if (iconBitmap != null) {
      subtitle =
          RingtoneType.buildMediaUri(owner.type, "MusicModelDelegate Now Playing")
              .toString();
      if (owner.providerStatus.isFireConnected()) {
        owner.getBitmapDrawable(ActionType.FIRE, subtitle, iconBitmap);
      }
    } else {
      subtitle = iconUri != null ? iconUri.toString() : null;
    }
    MusicDelegate delegate = owner;
    PlaybackStatus playbackStatus = delegate.playbackStatus;
    // fromClock and playing carry over from the previous status, or are false when there is none,
    // and its error message is kept only when that status was not fromClock.
    delegate.updatePlaybackStatus(
        playbackStatus != null && playbackStatus.fromClock,
        null,
        subtitle,
        descriptionCompat.getTitle(),
        descriptionCompat.getSubtitle(),
        playbackStatus != null && playbackStatus.playing,
        isAdvertisement,
        playbackStatus != null && !playbackStatus.fromClock ? playbackStatus.errorMessage : null);
  }

  @Override
  public final void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
    boolean switching = owner.isPlaybackRequested();
    if (playbackState == null) {
      if (!switching) {
        owner.updatePlaybackStatus(false, null, null, null, null, false, false, null);
      }
      return;
    }
    Bundle bundle = playbackState.getExtras();
    boolean playingAndSameStream;
    // This is true only when the extras hold a legacy stream type equal to the current request's
    // stream type; a missing key reads as -1.
    playingAndSameStream =
        bundle != null
            && owner.currentState != null
            && owner.currentState.getDataType().streamType
                == bundle.getInt("android.media.session.extra.LEGACY_STREAM_TYPE", -1);
    int state = playbackState.getState();
    switch (state) {
      // For 1 and 2, a pending request or a current StopRequest also forces the first flag true.
      case 1:
      case 2:
        owner.refreshState(
            playingAndSameStream || switching || owner.currentState instanceof StopRequest, false);
        break;
      case 3:
        // For 3, the controller's metadata is handled first, and a current PlayMusicRequest also
        // forces the first flag; this is the only case that passes true as the second flag.
        onMetadataChanged(owner.controller.getMetadata());
        BaseMediaBrowser delegate = owner;
        if (playingAndSameStream
            || switching
            || delegate.currentState instanceof PlayMusicRequest) {
          playingAndSameStream = true;
        } else {
          playingAndSameStream = false;
        }
        delegate.refreshState(playingAndSameStream, true);
        break;
      case 4:
      case 9:
      case 10:
      case 11:
        owner.refreshState(playingAndSameStream, false);
        break;
      case 7:
        // For 7, an error code of 3 sets not-logged-in and returns before the final status update.
        // Otherwise a pending request gets a cleared status carrying the error message, and with no
        // request the state refreshes with both flags false.
        if (playbackState.getErrorCode() == 3) {
          delegate = owner;
          delegate.updateProviderStatus(delegate.providerStatus.withNotLoggedIn());
          return;
        } else if (switching) {
          owner.updatePlaybackStatus(
              false, null, null, null, null, false, false, playbackState.getErrorMessage());
        } else {
          owner.refreshState(false, false);
        }
        break;
      default:
        // Other values also keep the stream when the previous status came from the clock.
        playingAndSameStream =
            playingAndSameStream || owner.playbackStatus != null && owner.playbackStatus.fromClock;
        owner.refreshState(playingAndSameStream, false);
        break;
    }
    owner.updateProviderStatus(owner.applyFallbackState(owner.providerStatus, state));
  }

  @Override
  public final void onSessionDestroyed() {
    owner.updateProviderStatus(owner.providerStatus.withDefaults());
  }

  @Override
  public final void onSessionReady() {
    // Handling the state already updates the provider status; the status computed here then
    // overwrites it, and when the state is 7 it is built from the error code.
    PlaybackStateCompat playbackState = owner.controller.getPlaybackState();
    onPlaybackStateChanged(playbackState);
    if (playbackState == null) {
      // No state set yet: the session is ready all the same, so the APIs connecting become
      // connected.
      owner.updateProviderStatus(owner.applyFallbackState(owner.providerStatus, 0));
      return;
    }
    BaseMediaBrowser browser = owner;
    ProviderStatus status = browser.providerStatus;
    int state = playbackState.getState();
    if (state == 7) {
      int errorCode = playbackState.getErrorCode();
      CharSequence errorMessage = playbackState.getErrorMessage();
      owner.getLogger().info("Error connecting to %s; code: %s, message: %s", owner.type, errorCode, errorMessage);
      if (errorCode == 3) {
        status = status.withNotLoggedIn();
      } else if (errorCode == 4) {
        // Code 4 builds a new status with appState 8 unless the current status already has
        // appState 8 and reports APIs unavailable.
        if (status.appState != 8 || !status.allApisUnavailable()) {
          status = new ProviderStatus(status.provider, 8, 1, 1, 1, status.accountType);
        }
      } else {
        status = status.withUnreachable();
      }
    } else {
      status = browser.applyFallbackState(status, state);
    }
    owner.updateProviderStatus(status);
  }
}
