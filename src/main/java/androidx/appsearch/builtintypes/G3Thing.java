/*
 * Adds a G3AttributionInfo to a plain Thing document. The eleven Thing values are forwarded
 * unchanged to the Thing constructor. The attribution object is held in a public final field that
 * cannot be reassigned after construction.
 */
package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

/** Thing and its corresponding G3AttributionInfo. */
public final class G3Thing extends Thing {

  public G3Thing(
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
      G3AttributionInfo attributionInfo) {
    super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags,
        name, description, url, alternateNames);
    this.attributionInfo = attributionInfo;
  }

  public final G3AttributionInfo attributionInfo;
}
