/*
 * Holds one playable audio item of a MusicSection. Its text fields are trimmed, its uri is
 * normalized by the section's provider, and it is identified by that uri together with its
 * section.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

/**
 * An entry in a music section.
 */
public final class MusicEntry {

  /** The containing section. */
  public final MusicSection section;

  /** The uri of the audio item. */
  public final Uri uri;

  /** The title of the audio item. */
  public final String title;

  /** The first description line of the audio item, or empty. */
  public final String artist;

  /** The second description line of the audio item, or empty. */
  public final String subtitle;

  /** A summary of the audio item, or empty. */
  public final String source;

  public MusicEntry(MusicSection section, Uri uri, CharSequence title,
                    CharSequence subtitle, CharSequence autogenSummary, String summary) {
    this.section = section;
    // Normalizing first lets two spellings of the same item compare equal in equals, hashCode and
    // MusicSection.addEntry.
    this.uri = section.provider.normalizeUri(uri);
    // title must be non-null. The other text arguments fall back to an empty string, and summary
    // is kept untrimmed.
    this.title = title.toString().trim();
    this.artist = subtitle == null ? "" : subtitle.toString().trim();
    this.subtitle = autogenSummary == null ? "" : autogenSummary.toString().trim();
    this.source = summary == null ? "" : summary;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    MusicEntry that = (MusicEntry) o;
    return Objects.equals(uri, that.uri) &&
        Objects.equals(section, that.section);
  }

  @Override
  public final int hashCode() {
    // Consistent with equals. The section's hash ignores its entries, so this call does not
    // recurse.
    int result = uri.hashCode();
    result = 31 * result + section.hashCode();
    return result;
  }

  public final RingtoneType getProvider() {
    return section.provider;
  }

  public final AudioCategory getCategory() {
    return section.category;
  }
}
