package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

import unnamed.sk;

/**
 * This class represents a G3Stopwatch and the corresponding G3AttributionInfo. It can
 * hold one or more laps.
 */
public final class G3Stopwatch extends Stopwatch {

  /**
   * Constructor for a G3Stopwatch.
   *
   * @param id unique identifier of the stopwatch within its namespace
   * @param namespace the namespace of the stopwatch
   * @param documentScore relative score of this instance compared to other Thing instances of
   *     the same type based on popularity
   * @param creationTimestampMillis creation timestamp of this document (epoch milliseconds)
   * @param ttlMillis how long this document should live (milliseconds)
   * @param schemaType type of this document
   * @param tags tags to allow classification of data
   * @param name value with the stopwatch's name.
   * @param description description of the stopwatch's content
   * @param url url value of the stopwatch
   * @param alternateNames list with alternate names
   * @param elapsedMillis value with the number of milliseconds that have elapsed in total.
   * @param startTimeMillis value of when the stopwatch was started, in milliseconds.
   * @param state value of the state of the stopwatch.
   * @param lapCount number of laps passed so far.
   * @param lastLapMillis duration in milliseconds of the most recent lap.
   * @param laps list of {@link StopwatchLap}s.
   * @param attributionInfo information about attribution of this document (ex. attributionPackage)
   */
  public G3Stopwatch(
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
      long elapsedMillis,
      long startTimeMillis,
      int state,
      int lapCount,
      long lastLapMillis,
      List laps,
      G3AttributionInfo attributionInfo) {
    // laps is a raw List, so the compiler does not check that its elements are StopwatchLap.
    // elapsedMillis, startTimeMillis and lastLapMillis are all long, and state and lapCount are
    // both int, so the order must match Stopwatch's constructor.
    super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags,
        name, description, url, alternateNames, elapsedMillis, startTimeMillis, state, lapCount,
        lastLapMillis, laps);
    // Assigned after super and kept as given.
    this.attributionInfo = attributionInfo;
  }

  /**
   * Public and final; set once in the constructor.
   */
  public final G3AttributionInfo attributionInfo;

  /** Built by DocumentCreator from the builder that also carries the attribution info. */
  public G3Stopwatch(sk builder) {
    super(builder);
    this.attributionInfo = builder.a;
  }
}
