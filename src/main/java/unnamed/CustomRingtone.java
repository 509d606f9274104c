package unnamed;

import android.net.Uri;

import java.util.Locale;

/** A Ringtone that is saved in the app's list of custom ringtones. */
public final class CustomRingtone implements Comparable<CustomRingtone> {

  /**
   * The id alone defines equality and the hash code.
   */
  public final long id;

  /** The ringtone {@link Uri} */
  public final Uri uri;

  /** The {@link ImageId} to display for this ringtone. */
  public final ImageId imageId;

  /** The provider of this {@link Uri}, if it is a music content. */
  public final RingtoneType provider;

  /** The display name for this ringtone to users */
  public final String title;

  /** The artist of this track, if the {@link Uri} is a music content. */
  public final String artist;

  /** Whether this ringtone can be played */
  public final boolean isPlayable;

  /** The album for this track */
  public final String album;

  public CustomRingtone(RingtoneType provider, long id, Uri uri, String title, String artist,
      ImageId imageId, boolean isPlayable, String album) {
    this.id = id;
    this.uri = uri;
    Checks.checkNotNull(imageId, "imageId may not be null");
    this.imageId = imageId;
    this.provider = provider;
    this.title = title;
    this.artist = artist;
    this.isPlayable = isPlayable;
    this.album = album;
  }

  @Override
  public final int compareTo(CustomRingtone another) {
    return title.compareToIgnoreCase(another.title);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    CustomRingtone that = (CustomRingtone) obj;
    return id == that.id;
  }

  @Override
  public int hashCode() {
    // This folds the 64-bit id into an int the same way Long.hashCode does.
    return (int) (id ^ (id >>> 32));
  }

  @Override
  public String toString() {
    return String.format(Locale.US, "CustomRingtone {id=%d, uri=%s, isPlayable=%s}",
        id, uri, isPlayable);
  }
}
