package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoWithCount extends GeneratedMessageLite<ProtoWithCount, MessageBuilder<ProtoWithCount>> implements MessageLiteOrBuilder {
    public static final ProtoWithCount DEFAULT_INSTANCE;
    public int payload;

    static {
        ProtoWithCount protoWithCount = new ProtoWithCount(0);
        DEFAULT_INSTANCE = protoWithCount;
        registerDefaultInstance(ProtoWithCount.class, protoWithCount);
    }

    private ProtoWithCount() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg, Object unusedArg1) {
        int n2 = method.ordinal();
        if (n2 != 2) {
            if (n2 != 3) {
                if (n2 != 4) {
                    if (n2 != 5) {
                        if (n2 != 6) {
                            return n2 == 0 ? Byte.valueOf((byte) 1) : null;
                        }
                        return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            }
            return new ProtoWithCount(0);
        }
        // proto3: enum status = 1 (payload).
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", new Object[]{"payload"});
    }

    public ProtoWithCount(int marker) {
    }
}
