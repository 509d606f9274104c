package unnamed;

/**
 * One of the app's boolean flags (CachedBooleanFlag, on by default).
 */
public interface BooleanFlagSource {
    boolean isEnabled();
}
