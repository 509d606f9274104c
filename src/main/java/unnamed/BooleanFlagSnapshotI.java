package unnamed;

/**
 * A pair of the app's boolean flags (FlagValueImplN, read through CachedFlagHolderN).
 */
public interface BooleanFlagSnapshotI {
    boolean isEnabled();

    boolean isActive();
}
