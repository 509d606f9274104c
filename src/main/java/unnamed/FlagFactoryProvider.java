package unnamed;

import android.util.Base64;

/**
 * Makes the app's configuration flags, all in the app's namespace (DeskClockFlags.config).
 */
public final class FlagFactoryProvider {
    public static final FlagFactoryProvider factory = new FlagFactoryProvider(DeskClockFlags.config);

    public final FlagNamespace namespace;

    private FlagFactoryProvider(FlagNamespace namespace) {
        this.namespace = namespace;
    }

    public final ConfigFlag createBooleanFlag(String name, boolean defaultValue) {
        return new ConfigFlag(name, Boolean.valueOf(defaultValue));
    }

    /** A boolean flag that is off unless the flag service sets it. */
    public final ConfigFlag createBooleanFlagWithoutDefault(String name) {
        return createBooleanFlag(name, false);
    }

    public final ConfigFlag createLongFlag(String name, long defaultValue) {
        return new ConfigFlag(name, Long.valueOf(defaultValue));
    }

    /** A message flag: parser turns the Base64 default (empty: the empty message) into the message. */
    public final ConfigFlag createParsedFlag(String name, FlagValueParser parser, String defaultValue) {
        return new ConfigFlag(name, parser.apply(Base64.decode(defaultValue, Base64.DEFAULT)));
    }
}
