package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * A point on the map sent to the weather service: latitude and longitude in degrees.
 */
public final class Location extends GeneratedMessageLite<Location, MessageBuilder<Location>> implements MessageLiteOrBuilder {
    public static final Location DEFAULT_INSTANCE;
    public float latitude;
    public float longitude;

    static {
        Location message = new Location();
        DEFAULT_INSTANCE = message;
        registerDefaultInstance(Location.class, message);
    }

    private Location() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                // proto3: float latitude = 1; float longitude = 2.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0001\u0002\u0001", new Object[]{"latitude", "longitude"});
            case 3:
                return new Location();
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
