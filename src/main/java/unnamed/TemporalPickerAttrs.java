/*
 * Exposes a fixed table of seven integer attribute identifiers.
 */
package unnamed;

public final class TemporalPickerAttrs {
    public static final int[] attrs = {2130969116, 2130969118, 2130969120, 2130969122, 2130969125, 2130969127, 2130969129};
}
