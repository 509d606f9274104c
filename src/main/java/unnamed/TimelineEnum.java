/*
 * The enum value that a Timeline's payload holds in place of its sleep spans (payload case other
 * than 3). Only the default number is known here.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum TimelineEnum implements Internal.EnumLite {
  UNSPECIFIED(0),
  UNRECOGNIZED(-1);

  private final int value;

  TimelineEnum(int value) {
    this.value = value;
  }

  /** Returns null for a number that names no value. */
  public static TimelineEnum forNumber(int number) {
    return number == 0 ? UNSPECIFIED : null;
  }

  public static Internal.EnumVerifier verifier() {
    return SecondEnumChecker.INSTANCE;
  }

  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }
}
