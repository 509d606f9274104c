/*
 * Pairs an Account with a G3AttributionInfo. The five account values go unchanged to the Account
 * constructor, and the attribution object is kept alongside them.
 */
package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

/** Account and its corresponding G3AttributionInfo. */
public final class G3Account extends Account {

  public G3Account(String id,
                   String namespace,
                   String username,
                   String domain,
                   String name,
                   G3AttributionInfo attributionInfo) {
    super(id, namespace, username, domain, name);
    // The attribution object is stored as given, with no null check in this class.
    this.attributionInfo = attributionInfo;
  }

  public final G3AttributionInfo attributionInfo;

}
