package unnamed;

import java.util.Set;

/**
 * The flag namespace of a package: its name and the log sources whose experiments may set its
 * flags. The indexed flag blocks of the app (IndexedFlags) belong to one namespace.
 */
public final class FlagNamespace {
    public final String packageName;
    public final Set<String> logSources;

    public FlagNamespace(String packageName, Set<String> logSources) {
        this.packageName = packageName;
        this.logSources = logSources;
    }

    /** A boolean flag of this namespace, read through get() or getValue(Context). */
    public final FlagValue booleanFlag(String name, boolean defaultValue) {
        return new FlagValue(Boolean.valueOf(defaultValue));
    }

    /** A whole-number flag of this namespace, read through get() or getValue(Context). */
    public final FlagValue longFlag(String name, long defaultValue) {
        return new FlagValue(Long.valueOf(defaultValue));
    }
}
