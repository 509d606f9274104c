/*
 * Holds a fixed array of eleven integer ids in one public static field.
 */
package unnamed;

public final class AttrIdsTwo {
    public static final int[] attrs = {2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130970001, 2130970012, 2130970107, 2130970108};
}
