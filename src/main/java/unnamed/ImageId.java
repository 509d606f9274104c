/*
 * Wraps an album art image ID string; of() maps null or empty input to the shared EMPTY instance,
 * and equality follows the string's content.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

/** A wrapper for a string that represents an album art image ID. */
public final class ImageId {
  public static final ImageId EMPTY = new ImageId("");
  public final String value;

  private ImageId(String value) {
    // Interning makes equal IDs share one String instance.
    this.value = value.intern();
  }

  public static ImageId of(String value) {
    if (TextUtils.isEmpty(value)) {
      return EMPTY;
    }
    return new ImageId(value);
  }

  public boolean isPresent() {
    return !TextUtils.isEmpty(value);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ImageId)) {
      return false;
    }
    ImageId that = (ImageId) obj;
    // Compares by content, so two IDs built separately from the same string are equal.
    return this.value.equals(that.value);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(this.value);
  }

  @Override
  public String toString() {
    return value;
  }
}
