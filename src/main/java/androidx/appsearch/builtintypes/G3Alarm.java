package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

import unnamed.rz;

/** Alarm and its corresponding G3AttributionInfo. */
public final class G3Alarm extends Alarm {

  /**
   * Constructor for an alarm.
   *
   * @param id unique identifier of the alarm within its namespace
   * @param namespace the namespace of the alarm
   * @param documentScore relative score of this instance compared to other Thing instances of
   *     the same type based on popularity
   * @param creationTimestampMillis creation timestamp of this document (epoch milliseconds)
   * @param ttlMillis how long this document should live (milliseconds)
   * @param schemaType type of this document
   * @param tags tags to allow classification of data
   * @param name value with the alarm's name
   * @param description description of the alarm's content
   * @param url value with the url for the alarm
   * @param alternateNames list with alternate names
   * @param enabled boolean of the alarm's enabled status
   * @param daysOfWeek integers of the days of the week for the alarm
   * @param hour integer with the hour of the alarm's occurrence
   * @param minute integer with the minute of the hour
   * @param label String containing the user label of the alarm
   * @param ringtoneTitle String with the ringtone title of the alarm
   * @param ringtoneUrl String with the ringtone uri of the alarm
   * @param vibrate whether the alarm vibrates
   * @param nextAlarmInstance AlarmInstance representing the next scheduled instance of this alarm
   * @param lastAlarmInstance AlarmInstance representing the last instance of this alarm
   * @param snoozeDurationMinutes integer with the length of an alarm's snooze in minutes
   * @param attributionInfo information about attribution of this document (ex. attributionPackage)
   */
  public G3Alarm(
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
      boolean enabled,
      int[] daysOfWeek,
      int hour,
      int minute,
      String label,
      String ringtoneTitle,
      String ringtoneUrl,
      boolean vibrate,
      AlarmInstance nextAlarmInstance,
      AlarmInstance lastAlarmInstance,
      int snoozeDurationMinutes,
      G3AttributionInfo attributionInfo) {
    // Arguments go to Alarm by position. Several neighbours share a type (label, ringtoneTitle and
    // ringtoneUrl; hour, minute and snoozeDurationMinutes; nextAlarmInstance and
    // lastAlarmInstance), so a swapped pair still compiles and silently stores values in the wrong
    // fields.
    super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags,
        name, description, url, alternateNames,
        enabled, daysOfWeek, hour, minute, label, ringtoneTitle, ringtoneUrl, vibrate,
        nextAlarmInstance, lastAlarmInstance, snoozeDurationMinutes);
    // Assigned after super because Java runs the superclass constructor first; the attribution is
    // stored as given, with no null check.
    this.attributionInfo = attributionInfo;
  }

  /**
   * Final and public: fixed at construction and read directly, with no getter.
   */
  public final G3AttributionInfo attributionInfo;

  /** Built by DocumentCreator from the builder that also carries the attribution info. */
  public G3Alarm(rz builder) {
    super(builder);
    this.attributionInfo = builder.l;
  }
}
