package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

import unnamed.sa;

/** Alarm instance and its corresponding G3AttributionInfo. */
public final class G3AlarmInstance extends AlarmInstance {

  /**
   * Constructor for an alarm instance.
   *
   * @param id unique identifier of the alarm instance within its namespace
   * @param namespace the namespace of the alarm instance
   * @param documentScore relative score of this instance compared to other Thing instances of
   *     the same type based on popularity
   * @param creationTimestampMillis creation timestamp of this document (epoch milliseconds)
   * @param ttlMillis how long this document should live (milliseconds)
   * @param schemaType type of this document
   * @param tags tags to allow classification of data
   * @param name value with the alarm instance's name
   * @param description description of the alarm instance's content
   * @param url value with the url for the alarm
   * @param alternateNames list with alternate names
   * @param state String containing the state of the alarm
   * @param repeatCount integer with the number of times an alarm instance has been repeated
   * @param timestampMillis long with the ms value of the alarm's time
   * @param attributionInfo information about attribution of this document (ex. attributionPackage)
   */
  public G3AlarmInstance(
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
      String state,
      int repeatCount,
      long timestampMillis,
      G3AttributionInfo attributionInfo) {
    // Forwarded to AlarmInstance in its declared order. creationTimestampMillis, ttlMillis and
    // timestampMillis are all long, and name, description and url are all String, so a misordered
    // argument compiles without error.
    super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags,
        name, description, url, alternateNames, state, repeatCount, timestampMillis);
    // Stored as given, not checked for null.
    this.attributionInfo = attributionInfo;
  }

  /**
   * Set once in the constructor; the only state this class adds to AlarmInstance.
   */
  public final G3AttributionInfo attributionInfo;

  /** Built by DocumentCreator from the builder that also carries the attribution info. */
  public G3AlarmInstance(sa builder) {
    super(builder);
    this.attributionInfo = builder.d;
  }
}
