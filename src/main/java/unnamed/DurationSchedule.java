/*
 * Protobuf-lite message with two ints, a list, a Duration, a Timestamp and a boolean; the static
 * block registers its default instance with the runtime.
 */
package unnamed;

import com.google.protobuf.Duration;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.Timestamp;

public final class DurationSchedule extends GeneratedMessageLite<DurationSchedule, MessageBuilder<DurationSchedule>> implements MessageLiteOrBuilder {
    public static final DurationSchedule instance = new DurationSchedule();
    public int b;
    public int c;
    public ProtobufList f;
    public Duration d;
    public Timestamp e;
    public boolean g;

    static {
        registerDefaultInstance(DurationSchedule.class, instance);
    }

    private DurationSchedule() {
        // The list starts as the shared empty protobuf list instead of null.
        this.f = emptyProtobufList();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke i, Object obj, Object unusedArg1) {
        // The ordinals map as in DurationPair. The metadata array for ordinal 2 also carries
        // DurationPair.class, telling the runtime which message type to build for a nested field.
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(instance, "", new Object[]{"", "", "", "", "", DurationPair.class, ""});
            case 3:
                return new DurationSchedule();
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
}
