/*
 * Reads two boolean flags from DeskClockFlags.config, both defaulting to true. The static block
 * creates the handles once, and each getter unboxes the current value.
 */
package unnamed;

public final class AuthFlagsImpl implements AuthFlags {
    private static final FlagValue authEnabled;
    private static final FlagValue tokenCacheEnabled;

    static {
        // Reading DeskClockFlags.config here makes that class initialize first when AuthFlagsImpl
        // loads.
        FlagNamespace config = DeskClockFlags.config;
        authEnabled = config.booleanFlag("", true);
        tokenCacheEnabled = config.booleanFlag("", true);
    }

    @Override // unnamed.AuthFlags
    public final boolean isAuthEnabled() {
        return ((Boolean) authEnabled.get()).booleanValue();
    }

    @Override // unnamed.AuthFlags
    public final boolean isTokenCacheEnabled() {
        return ((Boolean) tokenCacheEnabled.get()).booleanValue();
    }
}
