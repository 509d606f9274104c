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
                            return null;
                        }
                        return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            }
            return new ProtoWithCountAndName();
        }
        return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
    }
}
