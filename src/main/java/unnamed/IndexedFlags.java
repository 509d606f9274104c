package unnamed;

import android.util.Base64;

/**
 * One block of flags of a namespace. Each flag is addressed by its index in the block (the names
 * are not kept). The values come from the flag service's configuration; this app is not
 * registered with a flag service, so every flag keeps the default value its caller declares. A
 * flag's value is worked out on first read and then kept, so a flag never changes while the
 * process runs.
 */
public final class IndexedFlags {
    public final FlagNamespace namespace;
    private final FlagValue[] flags;

    /** A block of count flags, indexed 0 to count - 1. */
    public IndexedFlags(FlagNamespace namespace, int count) {
        this.namespace = namespace;
        this.flags = new FlagValue[count];
    }

    public final FlagValue booleanFlag(int index, String name, boolean defaultValue) {
        return flag(index, Boolean.valueOf(defaultValue));
    }

    public final FlagValue longFlag(int index, String name, long defaultValue) {
        return flag(index, Long.valueOf(defaultValue));
    }

    public final FlagValue stringFlag(int index, String name, String defaultValue) {
        return flag(index, defaultValue);
    }

    public final FlagValue doubleFlag(int index, String name, double defaultValue) {
        return flag(index, Double.valueOf(defaultValue));
    }

    /**
     * A message flag: its default is the message's serialized bytes in Base64 (an empty default is
     * the empty message), which parser turns into the message.
     */
    public final synchronized FlagValue protoFlag(int index, String name, FlagValueParser parser, String defaultValue) {
        FlagValue flag = this.flags[index];
        return flag != null ? flag : flag(index, parser.apply(Base64.decode(defaultValue, Base64.DEFAULT)));
    }

    private synchronized FlagValue flag(int index, Object defaultValue) {
        FlagValue flag = this.flags[index];
        if (flag == null) {
            flag = new FlagValue(defaultValue);
            this.flags[index] = flag;
        }
        return flag;
    }
}
