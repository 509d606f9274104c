package unnamed;

/**
 * One of the app's boolean flags (BooleanFlagValueImplL, read through CachedBooleanFlagHolderL).
 */
public interface BooleanFlagSnapshotG {
    boolean isEnabled();
}
