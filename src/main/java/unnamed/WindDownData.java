package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The wellbeing provider's reply to get_wind_down_data: the wind-down schedule (result case 1; case 2 carries an error code), and, marked by bits 1 and 2 of bitField, the sleep sound's title and names.
 *
 * <p>The wellbeing provider's field numbers are not known here, so the message info declares no
 * fields: a reply parses with its fields kept as unknown fields, and these fields read as unset.
 */
public final class WindDownData extends GeneratedMessageLite<WindDownData, MessageBuilder<WindDownData>> implements MessageLiteOrBuilder {
    public static final WindDownData DEFAULT_INSTANCE;
    public int bitField;
    /** 1: result is the WindDownResult; 2: result is an error code (Integer). */
    public int resultCase;
    public Object result;
    public String sleepSoundTitle = "";
    public SleepSoundNames sleepSoundNames;

    static {
        WindDownData message = new WindDownData();
        DEFAULT_INSTANCE = message;
        registerDefaultInstance(WindDownData.class, message);
    }

    private WindDownData() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new WindDownData();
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
