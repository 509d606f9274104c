package unnamed;

/**
 * One of the app's boolean flags (BooleanFlagValueImplF, read through CachedBooleanFlagHolderF).
 */
public interface BooleanFlagSnapshotD {
    boolean isEnabled();
}
