/*
 * Reads four longs and one boolean from an IndexedFlags built with 9 over ClearcutConfig.CLIENT.
 * Each value resolves against the caller's Context.
 */
package unnamed;

import android.content.Context;

public final class StorageFlagsImpl implements StorageFlags {
    private static final IndexedFlags delegate;

    static {
        FlagNamespace config = ClearcutConfig.CLIENT;
        delegate = new IndexedFlags(config, 9);
    }

    @Override // unnamed.StorageFlags
    public final long getMaxStorageBytes(Context context) {
        // Slot 0, default 1000.
        return ((Long) delegate.longFlag(0, "", 1000L).getValue(context)).longValue();
    }

    @Override // unnamed.StorageFlags
    public final long getMaxEntries(Context context) {
        // Slot 1, default 102400.
        return ((Long) delegate.longFlag(1, "", 102400L).getValue(context)).longValue();
    }

    @Override // unnamed.StorageFlags
    public final long getMaxFileBytes(Context context) {
        return ((Long) delegate.longFlag(2, "", 100L).getValue(context)).longValue();
    }

    @Override // unnamed.StorageFlags
    public final long getFlushIntervalMillis(Context context) {
        // Slot 6, default 524288, the highest index used here.
        return ((Long) delegate.longFlag(6, "", 524288L).getValue(context)).longValue();
    }

    @Override // unnamed.StorageFlags
    public final boolean isStorageEnabled(Context context) {
        // Slot 3, default false; the switch sits between long slots 2 and 6.
        return ((Boolean) delegate.booleanFlag(3, "", false).getValue(context)).booleanValue();
    }
}
