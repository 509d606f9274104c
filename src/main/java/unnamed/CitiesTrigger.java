/*
 * Lists the triggers as protobuf enum constants numbered 0 through 14, plus UNRECOGNIZED at -1;
 * the int passed to each constructor is the number written on the wire.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum CitiesTrigger implements Internal.EnumLite {
  UNSPECIFIED (0),
  NEW_CITIES(1),
  MIGRATED_CITIES(2),
  PRELOAD_ALARM_WEATHER(3),
  PACKAGE_REPLACED_BROADCAST(4),
  TIME_CHANGED_BROADCAST(5),
  HANDLER_CALLBACK(6),
  CLOCK_FRAGMENT_CREATION(7),
  ALARM_FRAGMENT_CREATION(8),
  CITIES_WIDGET_REFRESH(9),
  RECEIVER_ACTION_DATA_UPDATE(10),
  RECEIVER_ACTION_RUNTIME_DATA_UPDATE(11),
  RECEIVER_ACTION_TIMED_CALLBACK(12),
  TIMEZONE_CHANGED_BROADCAST(13),

  TITAN_VIEW_ALARMS_ACTIVITY_CREATION(14),
  UNRECOGNIZED(-1);

  private final int value;

  CitiesTrigger(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    // UNRECOGNIZED holds -1 only as a marker, so asking for its number throws
    // IllegalArgumentException rather than returning -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    } else {
      return this.value;
    }
  }

  @Override
  public final String toString() {
    return Integer.toString(value);
  }
}
