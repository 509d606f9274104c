/*
 * Holds one shared MultiModeLambda built with mode 13, created once when the class loads.
 */
package unnamed;

public final class WorkProfileConstants {
    public static final MultiModeLambda DEFAULT_SORTER;

    static {
        DEFAULT_SORTER = new MultiModeLambda(13);
    }
}
