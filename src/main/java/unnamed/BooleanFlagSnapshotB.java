package unnamed;

/**
 * One of the app's boolean flags (BooleanFlagValueImplD, read through CachedBooleanFlagHolderD).
 */
public interface BooleanFlagSnapshotB {
    boolean isEnabled();
}
