/*
 * Reads a proto flag and a boolean from an IndexedFlags over ClearcutConfig.CLIENT. Each lookup
 * resolves against the caller's Context instead of calling get().
 */
package unnamed;

import android.content.Context;

public final class ContextFlagsImpl implements ContextFlags {
    private static final IndexedFlags delegate;

    static {
        FlagNamespace config = ClearcutConfig.CLIENT;
        delegate = new IndexedFlags(config, 5);
    }

    @Override // unnamed.ContextFlags
    public final LogSourceProto getLogSource(Context context) {
        // Builds a new ProtoParser on every call and casts the result to LogSourceProto.
        return (LogSourceProto) delegate.protoFlag(0, "", new ProtoParser(7), "").getValue(context);
    }

    @Override // unnamed.ContextFlags
    public final boolean isContextEnabled(Context context) {
        return ((Boolean) delegate.booleanFlag(4, "", false).getValue(context)).booleanValue();
    }
}
