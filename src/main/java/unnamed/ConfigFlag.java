package unnamed;

/**
 * One of the app's configuration flags (LongFlagValueImpl, BooleanFlagValueImpl ...), made by
 * FlagFactoryProvider. Its name is the flag service's key. The app is not registered with a flag
 * service (see IndexedFlags), so the value is the default its caller declares, and it never
 * changes while the process runs.
 */
public final class ConfigFlag {
    public final String name;
    private final Object value;

    ConfigFlag(String name, Object defaultValue) {
        this.name = name;
        this.value = defaultValue;
    }

    public final Object get() {
        return this.value;
    }
}
