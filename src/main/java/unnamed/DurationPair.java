/*
 * Protobuf-lite message holding an int and two Duration fields, with a shared default instance
 * registered for the runtime in the static block.
 */
package unnamed;

import com.google.protobuf.Duration;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DurationPair extends GeneratedMessageLite<DurationPair, MessageBuilder<DurationPair>> implements MessageLiteOrBuilder {
    public static final DurationPair instance = new DurationPair(0);
    public int b;
    public Duration c;
    public Duration d;

    static {
        registerDefaultInstance(DurationPair.class, instance);
    }

    private DurationPair() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke i, Object obj, Object unusedArg1) {
        // The runtime passes a MethodToInvoke. Ordinal 0 reports the message as initialized, 2
        // supplies field metadata, 3 a fresh empty instance, 4 a builder, 5 the default instance
        // and 6 a parser; other ordinals return null.
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(instance, "", new Object[]{"", "", ""});
            case 3:
                return new DurationPair(0);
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

    public DurationPair(int i) {
    }
}
