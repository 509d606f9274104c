package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

import unnamed.sl;

/**
 * This class represents a G3StopwatchLap and the corresponding G3AttributionInfo. Each
 * G3StopwatchLap document contains information about one lap.
 */
public final class G3StopwatchLap extends StopwatchLap {

  /**
   * Constructor for a G3StopwatchLap.
   *
   * @param id unique identifier of the lap within its namespace
   * @param namespace the namespace of the lap
   * @param documentScore relative score of this instance compared to other StopwatchLap instances
   *     based on popularity
   * @param creationTimestampMillis creation timestamp of this document (epoch milliseconds)
   * @param ttlMillis how long this document should live (milliseconds)
   * @param schemaType type of this document
   * @param tags tags to allow classification of data
   * @param name value with the lap's name.
   * @param description description of the lap's content
   * @param url url value of the lap
   * @param alternateNames list with alternate names
   * @param lapNumber value with the number of this lap.
   * @param lapDurationMillis duration of this lap in milliseconds.
   * @param totalMillis total elapsed time in milliseconds of the stopwatch after this lap
   *     has completed.
   * @param attributionInfo information about attribution of this document (ex. attributionPackage)
   */
  public G3StopwatchLap(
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
      int lapNumber,
      long lapDurationMillis,
      long totalMillis,
      G3AttributionInfo attributionInfo) {
    // lapDurationMillis and totalMillis are both long, next to the long timestamps. A misordered
    // call still compiles and swaps a lap's own duration with the running total, e.g. storing
    // 90000 as the lap and 30000 as the total.
    super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags, name,
        description, url, alternateNames, lapNumber, lapDurationMillis, totalMillis);
    // Stored as given, with no null check.
    this.attributionInfo = attributionInfo;
  }

  /**
   * Public final field, fixed at construction.
   */
  public final G3AttributionInfo attributionInfo;

  /** Built by DocumentCreator from the builder that also carries the attribution info. */
  public G3StopwatchLap(sl builder) {
    super(builder);
    this.attributionInfo = builder.a;
  }
}
