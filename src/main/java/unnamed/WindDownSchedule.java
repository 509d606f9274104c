package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import java.time.DayOfWeek;

/**
 * The wellbeing bedtime schedule: bedtime, wake-up and its days (day-of-week numbers, Monday 1 to Sunday 7; read through DAYS_CONVERTER).
 *
 * <p>The wellbeing provider's field numbers are not known here, so the message info declares no
 * fields: a reply parses with its fields kept as unknown fields, and these fields read as unset.
 */
public final class WindDownSchedule extends GeneratedMessageLite<WindDownSchedule, MessageBuilder<WindDownSchedule>> implements MessageLiteOrBuilder {
    public static final WindDownSchedule DEFAULT_INSTANCE;
    /** Day-of-week numbers to DayOfWeek; 0 (unspecified) and unknown numbers give null. */
    public static final Internal.ListAdapter.Converter<Integer, DayOfWeek> DAYS_CONVERTER =
            number -> number >= 1 && number <= 7 ? DayOfWeek.of(number) : null;
    public ClockTime bedtime;
    public ClockTime wakeup;
    public Internal.IntList days = emptyIntList();

    static {
        WindDownSchedule message = new WindDownSchedule();
        DEFAULT_INSTANCE = message;
        registerDefaultInstance(WindDownSchedule.class, message);
    }

    private WindDownSchedule() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new WindDownSchedule();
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
