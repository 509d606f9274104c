/*
 * Attaches a G3AttributionInfo to a WebPage document. All other arguments go to the WebPage
 * constructor in order, and the attribution object is the only state this class adds.
 */
package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

/** WebPage and its corresponding G3AttributionInfo. */
public final class G3WebPage extends WebPage {

  public G3WebPage(
      String id,
      String namespace,
      int documentScore,
      long creationTimestampMillis,
      long ttlMillis,
      String schemaType,
      List<String> tags,
      String name,
      String description,
      String url,
      List<String> alternateNames,
      ImageObject image,
      String pageUrl,
      G3AttributionInfo attributionInfo) {
    // url is passed on to Thing, while WebPage keeps pageUrl in its own url field, so the two
    // values may differ.
    super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags,
        name, description, url, alternateNames, image, pageUrl);
    this.attributionInfo = attributionInfo;
  }

  public final G3AttributionInfo attributionInfo;
}
