package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

import unnamed.sn;

/**
 * A G3Timer that holds a label, a trigger time at which the timer should expire, a sound
 * to play when the timer expires, and the corresponding G3AttributionInfo.
 */
public final class G3Timer extends Timer {

  /**
   * Constructor for a G3Timer.
   *
   * @param id unique identifier of the timer within its namespace
   * @param namespace the namespace of the timer
   * @param documentScore relative score of this instance compared to other Thing instances of
   *     the same type based on popularity
   * @param creationTimestampMillis creation timestamp of this document (epoch milliseconds)
   * @param ttlMillis how long this document should live (milliseconds)
   * @param schemaType type of this document
   * @param tags tags to allow classification of data
   * @param name value with the timer's name.
   * @param description description of the timer's content
   * @param url url value of the timer
   * @param alternateNames list with alternate names
   * @param originalDurationMillis long value with the original duration of the timer in
   *     milliseconds.
   * @param remainingDurationMillis long value with the remaining duration of the timer in
   *     milliseconds.
   * @param startTimeMillis long value with the start time of the timer in milliseconds.
   * @param pausedTimeMillis long value with the paused time of the timer in milliseconds.
   * @param expireTimeMillis long with the time at which this timer expired.
   * @param state of the timer.
   * @param triggerTimeMillis long value of the time in milliseconds at which the timer should
   *     trigger.
   * @param sound String value with the sound to play when the timer expires.
   * @param repeatCount integer with the number of times a timer should repeat.
   * @param isRepeating boolean for whether or not the timer is repeating.
   * @param attributionInfo information about attribution of this document (ex. attributionPackage)
   */
  public G3Timer(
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
      long originalDurationMillis,
      long remainingDurationMillis,
      long startTimeMillis,
      long pausedTimeMillis,
      long expireTimeMillis,
      int state,
      long triggerTimeMillis,
      String sound,
      int repeatCount,
      boolean isRepeating,
      G3AttributionInfo attributionInfo) {
    // Twenty-one arguments go to Timer by position. Five longs run in a row from
    // originalDurationMillis to expireTimeMillis, triggerTimeMillis is also long, and state and
    // repeatCount are both int. A misordering still compiles and, for instance, puts the remaining
    // duration where the original belongs.
    super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags,
        name, description, url, alternateNames, originalDurationMillis, remainingDurationMillis,
        startTimeMillis, pausedTimeMillis, expireTimeMillis, state, triggerTimeMillis, sound,
        repeatCount, isRepeating);
    // Stored as given, after the superclass constructor runs.
    this.attributionInfo = attributionInfo;
  }

  /**
   * Public final; the one field added to Timer.
   */
  public final G3AttributionInfo attributionInfo;

  /** Built by DocumentCreator from the builder that also carries the attribution info. */
  public G3Timer(sn builder) {
    super(builder);
    this.attributionInfo = builder.a;
  }
}
