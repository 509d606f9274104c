package unnamed;

/**
 * One of the app's boolean flags (BooleanFlagValueImplE, read through CachedBooleanFlagHolderE).
 */
public interface BooleanFlagSnapshotC {
    boolean isEnabled();
}
