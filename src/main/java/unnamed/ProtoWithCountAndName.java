package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoWithCountAndName extends GeneratedMessageLite<ProtoWithCountAndName, MessageBuilder<ProtoWithCountAndName>> implements MessageLiteOrBuilder {
    public static final ProtoWithCountAndName DEFAULT_INSTANCE;
    public int payload;
    public String name;

    static {
        ProtoWithCountAndName protoWithCountAndName = new ProtoWithCountAndName();
        DEFAULT_INSTANCE = protoWithCountAndName;
        registerDefaultInstance(ProtoWithCountAndName.class, protoWithCountAndName);
    }

    private ProtoWithCountAndName() {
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
            return new ProtoWithCountAndName();
        }
        // proto3: enum feature = 1 (payload); string name = 2 (the caller's package).
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208", new Object[]{"payload", "name"});
    }
}
