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
                            return n2 == 0 ? Byte.valueOf((byte) 1) : null;
                        }
                        return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            }
            return new ProtoWithLocation();
        }
        // proto3: string name = 1; Location location = 2 (has-bit in count).
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u1009\u0000", new Object[]{"count", "name", "location"});
    }
}
