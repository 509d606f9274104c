package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The weather service's GetWeatherSummary request: the cities' locations, each labelled with its client location id, and the caller's package.
 */
public final class ProtoWithLocations extends GeneratedMessageLite<ProtoWithLocations, MessageBuilder<ProtoWithLocations>> implements MessageLiteOrBuilder {
    public static final ProtoWithLocations DEFAULT_INSTANCE;
    public Internal.ProtobufList<ProtoWithLocation> locations = emptyProtobufList();
    public String packageName = "";

    static {
        ProtoWithLocations message = new ProtoWithLocations();
        DEFAULT_INSTANCE = message;
        registerDefaultInstance(ProtoWithLocations.class, message);
    }

    private ProtoWithLocations() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                // proto3: repeated ProtoWithLocation locations = 1; string package_name = 2.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0208", new Object[]{"locations", ProtoWithLocation.class, "packageName"});
            case 3:
                return new ProtoWithLocations();
            case 4:
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
