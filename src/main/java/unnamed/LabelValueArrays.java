/*
 * Parallel label and value arrays, where index i of one pairs with index i of the other.
 */
package unnamed;

import android.text.TextUtils;

public final class LabelValueArrays {
  public final CharSequence[] labels;
  public final CharSequence[] values;

  public LabelValueArrays(CharSequence[] labels, CharSequence[] values) {
    this.labels = labels;
    this.values = values;
  }

  /**
   * Returns true only when some label equals the text and the value at that index is non-null; the
   * first matching label decides.
   */
  public final boolean containsLabel(String href) {
    CharSequence at = null;
    for (int i = 0; i < labels.length; ++i) {
      if (TextUtils.equals(href, labels[i])) {
        at = values[i];
        break;
      }
    }
    return at != null;
  }
}
