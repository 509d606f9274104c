package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoWithLocation extends GeneratedMessageLite<ProtoWithLocation, MessageBuilder<ProtoWithLocation>> implements MessageLiteOrBuilder {
    public static final ProtoWithLocation DEFAULT_INSTANCE;
    public int count;
    public Location location;
    public String name;

    static {
        ProtoWithLocation protoWithLocation = new ProtoWithLocation();
        DEFAULT_INSTANCE = protoWithLocation;
        registerDefaultInstance(ProtoWithLocation.class, protoWithLocation);
    }

    private ProtoWithLocation() {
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
            return new ProtoWithLocation();
        }
        return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
