package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The weather service's GetWeatherSummary response: one summary per requested location.
 */
public final class WeatherSummariesResponse extends GeneratedMessageLite<WeatherSummariesResponse, MessageBuilder<WeatherSummariesResponse>> implements MessageLiteOrBuilder {
    public static final WeatherSummariesResponse DEFAULT_INSTANCE;
    public Internal.ProtobufList<LocationWeatherSummary> weatherSummaries = emptyProtobufList();

    static {
        WeatherSummariesResponse message = new WeatherSummariesResponse();
        DEFAULT_INSTANCE = message;
        registerDefaultInstance(WeatherSummariesResponse.class, message);
    }

    private WeatherSummariesResponse() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                // proto3: repeated LocationWeatherSummary weather_summaries = 1.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"weatherSummaries", LocationWeatherSummary.class});
            case 3:
                return new WeatherSummariesResponse();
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
