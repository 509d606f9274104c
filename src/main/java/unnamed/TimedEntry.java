/*
 * Protobuf-lite message with two ints, a long, a Timestamp and a Duration, with a registered
 * default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Duration;
import com.google.protobuf.Timestamp;

public final class TimedEntry extends GeneratedMessageLite<TimedEntry, MessageBuilder<TimedEntry>> implements MessageLiteOrBuilder {
    /**
     * The default instance is built through the public int constructor, which, like the private
     * one, sets nothing.
     */
    public static final TimedEntry instance = new TimedEntry(0);
    public int b;
    public long c;
    public int d;
    public Timestamp e;
    public Duration f;

    static {
        registerDefaultInstance(TimedEntry.class, instance);
    }

    private TimedEntry() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke i, Object obj, Object unusedArg1) {
        // Ordinal 0 returns 1 for initialized, 2 the field metadata, 3 a fresh instance, 4 a
        // builder, 5 the shared default and 6 a parser; other ordinals return null.
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(instance, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new TimedEntry(0);
            case 4:
                return new MessageBuilder<>(instance);
            case 5:
                return instance;
            case 6:
                return new DefaultInstanceBasedParser<>(instance);
            default:
                return null;
        }
    }

    public TimedEntry(int i) {
    }
}
