package unnamed;

/**
 * One of the app's boolean flags (BooleanFlagValueImplM, read through CachedBooleanFlagHolderM).
 */
public interface BooleanFlagSnapshotH {
    boolean isEnabled();
}
