package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

/** ContactPoint and its corresponding G3AttributionInfo. */
public final class G3ContactPoint extends ContactPoint {

  /**
   * Constructor for a contactpoint.
   *
   * @param id unique identifier of the contactpoint within its namespace
   * @param namespace the namespace of the contactpoint
   * @param documentScore relative score of this instance compared to other Thing instances of
   *     the same type based on popularity
   * @param creationTimestampMillis creation timestamp of this document (epoch milliseconds)
   * @param ttlMillis how long this document should live (milliseconds)
   * @param schemaType type of this document
   * @param tags tags to allow classification of data
   * @param name value with the contact's name
   * @param description description of the contact's content
   * @param url value with the url for the contact
   * @param alternateNames list with alternate names
   * @param contactType String describing the context of the contact
   * @param emails List of Strings with emails for the contactpoint
   * @param phones List of Strings with phone numbers for the contactpoint
   * @param languages List of Strings with the languages for the contactpoint
   * @param attributionInfo information about attribution of this document (ex. attributionPackage)
   */
  public G3ContactPoint(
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
      String contactType,
      List<String> emails,
      List<String> phones,
      List<String> languages,
      G3AttributionInfo attributionInfo
  ) {
    // Order must match ContactPoint's constructor. emails, phones and languages are all
    // List<String>, as are tags and alternateNames, so swapping any two compiles but puts, for
    // example, phone numbers into the email field.
    super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags,
        name, description, url, alternateNames, contactType, emails, phones, languages);
    // Stored as given; the attribution is not checked for null.
    this.attributionInfo = attributionInfo;
  }

  /**
   * Public final field, fixed for the lifetime of the object.
   */
  public final G3AttributionInfo attributionInfo;
}
