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
                            return null;
                        }
                        return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            }
            return new ProtoWithCount(0);
        }
        return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
    }

    public ProtoWithCount(int marker) {
    }
}
