package androidx.appsearch.builtintypes;

import android.net.Uri;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

/** MobileApplication and its corresponding G3AttributionInfo. */
public final class G3MobileApplication extends MobileApplication {

  /**
   * Constructor for a mobile application.
   *
   * @param id unique identifier of the mobile application within its namespace
   * @param namespace the namespace of the mobile application
   * @param documentScore relative score of this instance compared to other Thing instances of
   *     the same type based on popularity
   * @param creationTimestampMillis creation timestamp of this document (epoch milliseconds)
   * @param ttlMillis how long this document should live (milliseconds)
   * @param schemaType type of this document
   * @param tags tags to allow classification of data
   * @param name value with the mobile application's name
   * @param description description of the mobile application's content
   * @param url value with the url for the mobile application
   * @param alternateNames list with alternate names
   * @param installUrl String with the install url
   * @param packageId String with the mobile application's unique package ID
   * @param icon Uri of the mobile app's icon
   * @param screenshot bytes of a screenshot of the mobile app
   * @param sizeInBytes value with the size of the mobile app, in bytes
   * @param version String with the version for the mobile app
   * @param attributionInfo information about attribution of this document (ex. attributionPackage)
   */
  public G3MobileApplication(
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
      String installUrl,
      String packageId,
      Uri icon,
      byte[] screenshot,
      long sizeInBytes,
      String version,
      G3AttributionInfo attributionInfo
  ) {
    // Order must match MobileApplication's constructor. installUrl, packageId and version are all
    // String, and sizeInBytes shares the long type with the two timestamps, so a misplaced
    // argument still compiles. screenshot is passed on as the same array reference.
    super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags,
        name, description, url, alternateNames, installUrl, packageId, icon, screenshot,
        sizeInBytes, version);
    // Assigned after super, since Java runs the superclass constructor first; no null check.
    this.attributionInfo = attributionInfo;
  }

  /**
   * Public final: the one field this subclass adds.
   */
  public final G3AttributionInfo attributionInfo;
}
