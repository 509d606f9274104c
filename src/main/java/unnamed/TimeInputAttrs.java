/*
 * Exposes a one-element table holding a single integer attribute identifier.
 */
package unnamed;

public final class TimeInputAttrs {
    public static final int[] attrs = {2130969146};
}
