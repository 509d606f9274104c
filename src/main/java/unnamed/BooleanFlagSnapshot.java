package unnamed;

/**
 * One of the app's boolean flags (BooleanFlagValueImplC, read through CachedBooleanFlagHolderC).
 */
public interface BooleanFlagSnapshot {
    boolean isEnabled();
}
