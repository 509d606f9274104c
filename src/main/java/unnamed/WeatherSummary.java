package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * One place's weather from the weather service: condition texts and code, current, high and low temperatures in one unit, and the day's sunrise and sunset (epoch seconds) in the place's time zone.
 */
public final class WeatherSummary extends GeneratedMessageLite<WeatherSummary, MessageBuilder<WeatherSummary>> implements MessageLiteOrBuilder {
    public static final WeatherSummary DEFAULT_INSTANCE;
    public Internal.ProtobufList<String> conditions = emptyProtobufList();
    public int conditionCode;
    public float current;
    public float high;
    public float low;
    public int temperatureUnit;
    public long sunrise;
    public long sunset;
    public String timeZone = "";

    static {
        WeatherSummary message = new WeatherSummary();
        DEFAULT_INSTANCE = message;
        registerDefaultInstance(WeatherSummary.class, message);
    }

    private WeatherSummary() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                // proto3: repeated string conditions = 1; int32 condition_code = 2; float current = 3; float high = 4; float low = 5; int32 temperature_unit = 6; int64 sunrise = 7; int64 sunset = 8; string time_zone = 9.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0001\u0000\u0001\u021a\u0002\u0004\u0003\u0001\u0004\u0001\u0005\u0001\u0006\u0004\u0007\u0002\b\u0002\t\u0208", new Object[]{"conditions", "conditionCode", "current", "high", "low", "temperatureUnit", "sunrise", "sunset", "timeZone"});
            case 3:
                return new WeatherSummary();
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
