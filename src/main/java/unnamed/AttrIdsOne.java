/*
 * Holds a fixed array of ten integer ids in one public static field.
 */
package unnamed;

public final class AttrIdsOne {
    public static final int[] attrs = {2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293};
}
