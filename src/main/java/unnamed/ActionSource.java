/*
 * Maps each source constant to a fixed protobuf enum number, 0 through 18, with UNRECOGNIZED at -1
 * for values that match no constant; getNumber exposes that number and toString prints it instead
 * of the constant name.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum ActionSource implements Internal.EnumLite {
  UNKNOWN_SOURCE(0),
  /**
   * Deprecated constants keep their numbers, so values already written with them still map back to
   * a constant.
   */
  @Deprecated
  WIDGET(1),
  @Deprecated
  MOBILE_APP(2),
  NOTIFICATION(3),
  HARDWARE_BUTTON(4),
  WEAR(5),
  DEEP_LINK(6),
  TITAN_CREATE_TIMER_ACTIVITY(7),
  TITAN_VIEW_TIMERS_ACTIVITY(8),
  TIMER_RECEIVER(9),
  HANDLE_API_CALLS(10),
  HANDLE_SET_API_CALLS(11),
  WIDGET_PLUS_BUTTON(12),
  WIDGET_DURATION_BUTTON(13),
  SETUP_START_BUTTON(14),
  SETUP_PRESET_BUTTON(15),
  TIMER_SETUP(16),
  TIMER_LIST(17),
  SHORTCUT(18),
  UNRECOGNIZED(-1);

  private final int value;

    ActionSource(int value) {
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
    return Integer.toString(value);
  }
}
