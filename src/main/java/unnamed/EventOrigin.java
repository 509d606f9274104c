/*
 * Numbers each event origin, 0 through 6, for protobuf; getNumber throws for UNRECOGNIZED.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum EventOrigin implements Internal.EnumLite {
  UNKNOWN_SOURCE(0),
  MOBILE_APP(1),
  NOTIFICATION(2),
  DEEP_LINK(3),
  STOPWATCH_RECEIVER(4),
  WIDGET(5),
  SHORTCUT(6),
  UNRECOGNIZED(-1);

  private final int value;

    EventOrigin(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    } else {
      return this.value;
    }
  }

  @Override
  public final String toString() {
    // Returns the decimal number, so UNRECOGNIZED prints as -1 and WIDGET as 5, never the constant
    // name.
    return Integer.toString(value);
  }
}
