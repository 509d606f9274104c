package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

/** ImageObject and its corresponding G3AttributionInfo. */
public final class G3ImageObject extends ImageObject {

  /**
   * Constructor for G3ImageObject.
   *
   * @param contentUrl Url of the image
   * @param encodingFormat Encoding format of the image
   * @param thumbnail Downsampled byte data of the image used as thumbnail
   * @param attributionInfo information about attribution of this document (ex. attributionPackage)
   *
   */
  public G3ImageObject(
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
      List captions,
      String contentUrl,
      String encodingFormat,
      byte[] thumbnail,
      G3AttributionInfo attributionInfo) {
    // captions is a raw List, so its element type is not checked here; the same list reaches
    // ImageObject unchanged. Argument order must match ImageObject's.
    super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags,
        name, description, url, alternateNames, captions, contentUrl, encodingFormat, thumbnail);
    // Stored as given, after super.
    this.attributionInfo = attributionInfo;
  }

  public final G3AttributionInfo attributionInfo;
}
