/*
 * Holds one search result prepared for display. The URI is passed through the section's provider,
 * the texts are trimmed, and a missing subtitle or caption becomes an empty string. Identity is
 * the resolved URI together with the section.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

/**
 * Album art, source {@link Uri}, source {@link RingtoneType}, and text Strings representing a
 * single search result.
 */
public final class SearchItem {
  public final SearchSection section;
  public final Uri uri;
  public final String title;
  public final String subtitle;
  public final String caption;
  public final ImageId imageId;

  public SearchItem(
      SearchSection section,
      Uri uri,
      CharSequence title,
      CharSequence subtitle,
      CharSequence caption,
      ImageId imageId
      ) {
    this.section = section;
    this.uri = section.provider.resolve(uri);
    // title is required, because toString is called on it directly, while subtitle and caption may
    // be null.
    this.title = title.toString().trim();
    this.subtitle = Objects.toString(subtitle, "").trim();
    this.caption = Objects.toString(caption, "").trim();
    Checks.checkNotNull(imageId, "imageId may not be null");
    this.imageId = imageId;
  }

  public RingtoneType getProvider() {
    return section.provider;
  }

  public RingtoneDataType getDataType() {
    return section.dataType;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    SearchItem that = (SearchItem) obj;
    // SearchSection.addItem relies on this equality to replace an item with the same URI instead
    // of appending a duplicate.
    return Objects.equals(this.uri, that.uri) && Objects.equals(this.section, that.section);
  }

  @Override
  public int hashCode() {
    int result = uri.hashCode();
    result = 31 * result + section.hashCode();
    return result;
  }
}
