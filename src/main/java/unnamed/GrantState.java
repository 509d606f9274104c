/*
 * Whether the Wellbeing app holds one of the permissions its sleep data needs, as numbered in the
 * "first" and "second" fields of the PairProto that a sleep-data reply carries.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum GrantState implements Internal.EnumLite {
  UNKNOWN(0),
  GRANTED(1),
  DENIED(2),
  NOT_GRANTED(3),
  UNRECOGNIZED(-1);

  private final int value;

  GrantState(int value) {
    this.value = value;
  }

  /** Returns null for a number that names no state. */
  public static GrantState forNumber(int number) {
    switch (number) {
      case 0:
        return UNKNOWN;
      case 1:
        return GRANTED;
      case 2:
        return DENIED;
      case 3:
        return NOT_GRANTED;
      default:
        return null;
    }
  }

  public static Internal.EnumVerifier verifier() {
    return ThirdEnumChecker.INSTANCE;
  }

  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }
}
