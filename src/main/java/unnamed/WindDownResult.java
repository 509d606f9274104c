package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * A successful wind-down reply: the wellbeing bedtime schedule.
 *
 * <p>The wellbeing provider's field numbers are not known here, so the message info declares no
 * fields: a reply parses with its fields kept as unknown fields, and these fields read as unset.
 */
public final class WindDownResult extends GeneratedMessageLite<WindDownResult, MessageBuilder<WindDownResult>> implements MessageLiteOrBuilder {
    public static final WindDownResult DEFAULT_INSTANCE;
    public WindDownSchedule schedule;

    static {
        WindDownResult message = new WindDownResult();
        DEFAULT_INSTANCE = message;
        registerDefaultInstance(WindDownResult.class, message);
    }

    private WindDownResult() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new WindDownResult();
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
