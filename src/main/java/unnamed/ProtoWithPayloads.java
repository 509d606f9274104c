package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoWithPayloads extends GeneratedMessageLite<ProtoWithPayloads, MessageBuilder<ProtoWithPayloads>> implements MessageLiteOrBuilder {
    public static final ProtoWithPayloads DEFAULT_INSTANCE;
    public Object payload;
    public int payloadCase;

    static {
        ProtoWithPayloads protoWithPayloads = new ProtoWithPayloads();
        DEFAULT_INSTANCE = protoWithPayloads;
        registerDefaultInstance(ProtoWithPayloads.class, protoWithPayloads);
    }

    private ProtoWithPayloads() {
        this.payloadCase = 0;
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
            return new ProtoWithPayloads();
        }
        // proto3: oneof payload { WeatherSummary success = 1; ProtoEmpty error = 2; }
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000", new Object[]{"payload", "payloadCase", WeatherSummary.class, ProtoEmpty.class});
    }
}
