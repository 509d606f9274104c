/*
 * Wraps an Organization so that it also carries the G3AttributionInfo it came with. Every
 * Organization value, including the logo image, is passed to the Organization constructor in the
 * same order. The attribution object is the only state this class keeps itself.
 */
package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

/** Organization and its corresponding G3AttributionInfo. */
public final class G3Organization extends Organization {

  public G3Organization(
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
      ImageObject logo,
      G3AttributionInfo attributionInfo) {
    super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags, name,
        description, url, alternateNames, logo);
    this.attributionInfo = attributionInfo;
  }

  public final G3AttributionInfo attributionInfo;
}
