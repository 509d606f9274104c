/*
 * Assigns each interaction type a protobuf enum number from 0 to 12; UNRECOGNIZED at -1 stands for
 * any number with no matching constant.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum InteractionType implements Internal.EnumLite {
  UNSPECIFIED(0),
  TAP(1),
  INTENT(2),
  NOTIFICATION(3),
  SHORTCUT(4),
  DEEP_LINK(5),
  DESKCLOCK(6),
  KEYBOARD(7),
  DIGITAL_CITIES_WIDGET(8),
  LEGACY_DIGITAL_CLOCK_WIDGET(9),
  STOPWATCH_WIDGET(10),
  BEDTIME_PROMO(11),
  COUGH_AND_SNORE_PROMO(12),
  UNRECOGNIZED(-1);

  private final int value;

    InteractionType(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    // Guards the -1 marker: callers must check for UNRECOGNIZED before asking for a number, or
    // catch IllegalArgumentException.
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
