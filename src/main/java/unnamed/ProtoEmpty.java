package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoEmpty extends GeneratedMessageLite<ProtoEmpty, MessageBuilder<ProtoEmpty>> implements MessageLiteOrBuilder {
    public static final ProtoEmpty DEFAULT_INSTANCE;

    static {
        ProtoEmpty protoEmpty = new ProtoEmpty(0);
        DEFAULT_INSTANCE = protoEmpty;
        registerDefaultInstance(ProtoEmpty.class, protoEmpty);
    }

    private ProtoEmpty() {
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
            return new ProtoEmpty(0);
        }
        // proto3: no fields.
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
    }

    public ProtoEmpty(int marker) {
    }
}
