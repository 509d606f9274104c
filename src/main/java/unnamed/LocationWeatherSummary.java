package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * One location's entry in WeatherSummariesResponse: its client location id and either the weather (result case 2) or an error (result case 3).
 */
public final class LocationWeatherSummary extends GeneratedMessageLite<LocationWeatherSummary, MessageBuilder<LocationWeatherSummary>> implements MessageLiteOrBuilder {
    public static final LocationWeatherSummary DEFAULT_INSTANCE;
    public String clientLocationId = "";
    public int resultCase;
    public Object result;

    static {
        LocationWeatherSummary message = new LocationWeatherSummary();
        DEFAULT_INSTANCE = message;
        registerDefaultInstance(LocationWeatherSummary.class, message);
    }

    private LocationWeatherSummary() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                // proto3: string client_location_id = 1; oneof result { WeatherSummary success = 2; ProtoEmpty error = 3; }
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002<\u0000\u0003<\u0000", new Object[]{"result", "resultCase", "clientLocationId", WeatherSummary.class, ProtoEmpty.class});
            case 3:
                return new LocationWeatherSummary();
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
