package unnamed;

/**
 * The alarm list's flag (BooleanFlagValueImplI, read through CachedBooleanFlagHolderI): when on,
 * the list's rows are replaced without a computed diff.
 */
public interface BooleanFlagSnapshotE {
    boolean isEnabled();
}
