/*
 * Reads two booleans from ClearcutConfig.CLIENT, both defaulting to false, and resolves each
 * against the caller's Context. The static block creates both handles once.
 */
package unnamed;

import android.content.Context;

public final class EventFlagsImpl implements EventFlags {
    private static final FlagValue eventBatchingEnabled;
    private static final FlagValue eventLoggingEnabled;

    static {
        FlagNamespace config = ClearcutConfig.CLIENT;
        // eventLoggingEnabled is created before eventBatchingEnabled, the reverse of their
        // declaration order.
        eventLoggingEnabled = config.booleanFlag("", false);
        eventBatchingEnabled = config.booleanFlag("", false);
    }

    @Override // unnamed.EventFlags
    public final boolean isEventBatchingEnabled(Context context) {
        // The boxed Boolean is cast and unboxed, so a value of another type would throw
        // ClassCastException.
        return ((Boolean) eventBatchingEnabled.getValue(context)).booleanValue();
    }

    @Override // unnamed.EventFlags
    public final boolean isEventLoggingEnabled(Context context) {
        return ((Boolean) eventLoggingEnabled.getValue(context)).booleanValue();
    }
}
