/*
 * Holds an immutable snapshot of a track's playback from a provider: its texts, image, play state,
 * start time and position. The constructor rejects a null image ID and any status that is both
 * from Clock and carries an error. isSpecialCueAt checks whether a time falls in a fixed window
 * after one particular track starts. Equality covers every field except start time and position.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Objects;

import java.util.Locale;

/**
 * Represents media playback status of a track from a provider. Contains {@link Uri}, source, and
 * UI {@link String}s for the playing song.
 */
public final class MusicPlaybackStatus {
  public final RingtoneType provider;
  public final boolean isFromClock;
  public final Uri musicUri;
  public final String primaryText;
  public final String secondaryText;
  public final ImageId imageId;
  public final boolean isPlaying;
  public final boolean isAdvertisement;
  public final String errorMessage;
  public final Long startTime;
  public final int positionMs;

  /** Creates an instance using the given values. */
  public MusicPlaybackStatus(RingtoneType provider, boolean isFromClock, Uri musicUri, ImageId imageId,
      String primaryText, String secondaryText, Long startTime, boolean isPlaying,
      boolean isAdvertisement, CharSequence errorMessage, int positionMs) {
    this.provider = provider;
    this.isFromClock = isFromClock;
    this.musicUri = musicUri;
    // A missing image must be passed as ImageId.EMPTY, not null.
    Checks.checkNotNull(imageId, "imageId may not be null");
    this.imageId = imageId;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.startTime = startTime;
    this.isPlaying = isPlaying;
    this.isAdvertisement = isAdvertisement;
    // Any CharSequence is stored in its String form; null stays null rather than becoming "null".
    this.errorMessage = Objects.toString(errorMessage, null);
    this.positionMs = positionMs;
    // The check runs after every field is assigned, but the constructor throws, so the half-built
    // instance is never returned.
    if (isFromClock && errorMessage != null) {
      throw new IllegalStateException("Playback status cannot have an error and be from Clock");
    }
  }

  /** Whether the specified timestamp is within the "special cue" for this track. */
  public boolean isSpecialCueAt(long timeMillis) {
    // Only a playing Clock status that has both texts and a start time can match.
    if (!isPlaying || !isFromClock || primaryText == null || secondaryText == null
        || startTime == null) {
      return false;
    }

    // The fixed artist string must equal one of the two texts exactly, while the fixed title only
    // needs to be contained in either one.
    if (!"Pixies".equals(primaryText) && !"Pixies".equals(secondaryText)) {
      return false;
    }

    String cueTitle = "Where Is My Mind?";
    if (!primaryText.contains(cueTitle) && !secondaryText.contains(cueTitle)) {
      return false;
    }

    long startMs = 2000;
    long endMs = 6000;
    // With startTime 10000 and timeMillis 13000, elapsed time is 3000, which is inside the
    // inclusive 2000 to 6000 window, so the result is true. A timeMillis of 17000 gives 7000 and
    // returns false.
    long currentMs = timeMillis - startTime;

    return currentMs >= startMs && currentMs <= endMs;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MusicPlaybackStatus)) {
      return false;
    }
    MusicPlaybackStatus that = (MusicPlaybackStatus) obj;
    // startTime and positionMs are left out, so statuses that differ only in timing are equal;
    // hashCode uses the same fields.
    return this.provider == that.provider
        && this.isFromClock == that.isFromClock
        && Objects.equals(this.musicUri, that.musicUri)
        && this.isPlaying == that.isPlaying
        && this.isAdvertisement == that.isAdvertisement
        && Objects.equals(this.errorMessage, that.errorMessage)
        && TextUtils.equals(this.primaryText, that.primaryText)
        && TextUtils.equals(this.secondaryText, that.secondaryText)
        && Objects.equals(this.imageId, that.imageId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(provider, isFromClock, musicUri, isPlaying, isAdvertisement,
        errorMessage, primaryText, secondaryText, imageId);
  }

  @Override
  public String toString() {
    return String.format(Locale.US, "MusicPlaybackStatus {provider=%s, isFromClock=%s, musicUri=%s,"
        + " primaryText=%s, secondaryText=%s, imageId=%s, isPlaying=%s, isAdvertisement=%s,"
        + " errorMessage=%s}", provider, isFromClock, musicUri, primaryText, secondaryText, imageId,
        isPlaying, isAdvertisement, errorMessage);
  }
}
