/*
 * Wraps a string key, usually built from a Uri, whose equality compares only the last two
 * colon-separated segments.
 */
package unnamed;

import android.net.Uri;

final class UriKey {
  /**
   * Its value is null, so it equals any key whose value is also null, and its toString returns
   * null.
   */
  public static final UriKey EMPTY = new UriKey(null);
  public final String value;

  public UriKey(String value) {
    this.value = value;
  }

  public static UriKey fromUri(Uri uri) {
    // A hierarchical URI with a content id is keyed by that id; an opaque URI, or one without an
    // id, uses its whole string.
    if (uri.isHierarchical()) {
      String str = RingtoneType.getMediaId(uri);
      if (str != null)
        return new UriKey(str); 
    } 
    return new UriKey(uri.toString());
  }

  @Override public final boolean equals(Object other) {
    if (this == other)
      return true; 
    if (other == null || getClass() != other.getClass())
      return false; 
    UriKey otherKey = (UriKey) other;
    if (this.value == null)
      return otherKey.value == null;
    if (otherKey.value == null)
      return false;
    String[] parts = this.value.split(":");
    String[] otherParts = otherKey.value.split(":");
    // A value without a colon never equals another key, not even one with the same text; "x:a:b"
    // equals "y:a:b".
    if (parts.length < 2 || otherParts.length < 2)
      return false;
    // Keys match on their last two colon-separated segments.
    return parts[parts.length - 1].equals(otherParts[otherParts.length - 1])
        && parts[parts.length - 2].equals(otherParts[otherParts.length - 2]);
  }

  @Override public final int hashCode() {
    if (this.value == null)
      return 0;
    String[] parts = this.value.split(":");
    if (parts.length < 2)
      return this.value.hashCode();
    return 31 * parts[parts.length - 2].hashCode() + parts[parts.length - 1].hashCode();
  }

  @Override public final String toString() {
    return this.value;
  }
}
