package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

/** Nickname and its corresponding G3AttributionInfo. */
public final class G3Nickname extends Nickname {

    /**
     * Constructor for a G3Nickname.
     *
     * @param name value with the nickname
     * @param identifier value with the identifier for the origin of the nickname
     * @param alternateNames list of alternate names
     * @param label value of the label
     * @param attributionInfo information about attribution of this document (ex.
     * attributionPackage)
     */
  public G3Nickname(
      String name,
      String identifier,
      List<String> alternateNames,
      String label,
      G3AttributionInfo attributionInfo) {
    // Nickname passes name, identifier and label to Checks.checkNotNull and turns a null
    // alternateNames into an empty list.
    super(name, identifier, alternateNames, label);
    this.attributionInfo = attributionInfo;
  }

  /**
   * Nickname's equals and hashCode are final and ignore this field, so two G3Nicknames differing
   * only here compare equal.
   */
  public final G3AttributionInfo attributionInfo;
}
