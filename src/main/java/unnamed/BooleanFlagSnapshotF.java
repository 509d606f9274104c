package unnamed;

/** The GrowthKit flag (BooleanFlagValueImplK, read through CachedBooleanFlagHolderK). */
public interface BooleanFlagSnapshotF {
    boolean isEnabled();
}
