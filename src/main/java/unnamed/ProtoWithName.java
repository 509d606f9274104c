package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoWithName extends GeneratedMessageLite<ProtoWithName, MessageBuilder<ProtoWithName>> implements MessageLiteOrBuilder {
    public static final ProtoWithName DEFAULT_INSTANCE;
    public String name;

    static {
        ProtoWithName protoWithName = new ProtoWithName();
        DEFAULT_INSTANCE = protoWithName;
        registerDefaultInstance(ProtoWithName.class, protoWithName);
    }

    private ProtoWithName() {
        this.name = "";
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
            return new ProtoWithName();
        }
        // proto3: string name = 1 (the caller's package).
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"name"});
    }
}
