package unnamed;

/**
 * One block of flags of a namespace. Each flag is addressed by its index in the block (the names
 * are not kept). The values come from the flag service's configuration; this app is not
 * registered with a flag service, so every flag keeps the default value its caller declares. A
 * flag's value is worked out on first read and then kept, so a flag never changes while the
 * process runs.
 */
public final class IndexedFlags {
    public final FlagNamespace namespace;
    private final ise[] flags;

    /** A block of count flags, indexed 0 to count - 1. */
    public IndexedFlags(FlagNamespace namespace, int count) {
        this.namespace = namespace;
        this.flags = new ise[count];
    }

    public final ise booleanFlag(int index, String name, boolean defaultValue) {
        return flag(index, Boolean.valueOf(defaultValue));
    }

    public final ise longFlag(int index, String name, long defaultValue) {
        return flag(index, Long.valueOf(defaultValue));
    }

    public final ise stringFlag(int index, String name, String defaultValue) {
        return flag(index, defaultValue);
    }

    public final ise doubleFlag(int index, String name, double defaultValue) {
        return flag(index, Double.valueOf(defaultValue));
    }

    private synchronized ise flag(int index, Object defaultValue) {
        ise flag = this.flags[index];
        if (flag == null) {
            flag = new ish(defaultValue);
            this.flags[index] = flag;
        }
        return flag;
    }
}
