package unnamed;

import android.content.Context;

/**
 * Four Context-taking long limits and one switch, served by StorageFlagsImpl from
 * ClearcutConfig.CLIENT.
 */
public interface StorageFlags {
    long getFlushIntervalMillis(Context context);

    long getMaxEntries(Context context);

    long getMaxFileBytes(Context context);

    long getMaxStorageBytes(Context context);

    boolean isStorageEnabled(Context context);
}
