/*
 * Numbers the widget and surface kinds 0 through 10 for protobuf, with UNRECOGNIZED at -1;
 * getNumber and toString both read the same stored value.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum WidgetKind implements Internal.EnumLite {
  UNSPECIFIED(0),
  DESKCLOCK(1),
  NOTIFICATION(2),
  DEEP_LINK(3),
  ANALOG_CLOCK_WIDGET(4),
  DIGITAL_CLOCK_WIDGET(5),
  DIGITAL_STACKED_CLOCK_WIDGET(6),
  DIGITAL_CITIES_WIDGET(7),
  STOPWATCH_WIDGET(8),
  LEGACY_ANALOG_CLOCK_WIDGET(9),
  LEGACY_DIGITAL_CLOCK_WIDGET(10),
  UNRECOGNIZED(-1);

  private final int value;

    WidgetKind(int value) {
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
    // toString yields digits, for example "7" for DIGITAL_CITIES_WIDGET, not the constant name.
    return Integer.toString(value);
  }
}
