package unnamed;

import com.google.common.collect.ImmutableSet;

/**
 * Flag codes whose flag entries are marked as enabled.
 */
public final class FlagCodeSet {

  public static final ImmutableSet<Integer> FLAG_CODES;

  static {
    FLAG_CODES = ImmutableSet.of(
            109303191,
            125364346,
            68784202,
            70096748,
            96218598,
            99803183,
            new Integer[] {101794855});
  }
}
