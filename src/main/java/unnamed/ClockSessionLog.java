package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClockSessionLog extends GeneratedMessageLite<ClockSessionLog, MessageBuilder<ClockSessionLog>> implements MessageLiteOrBuilder {
    private ClockSessionLog() {}

    public int sessionCount;

    public int startTimeMillis;
    public int endTimeMillis;
    public int durationMillis;
    public int triggerSource;
    public int musicSource;
    public int flags;
    public int bitFlags = 0;

    public Object payload;

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
        int index = methodToInvoke.ordinal();
        switch (index) {
            case 2:
                Object[] objects = new Object[] {"", "", "", "", "", "", "", "", SessionEvent.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ClockSessionLog();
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

    public static final ClockSessionLog DEFAULT_INSTANCE = new ClockSessionLog();

    static {
        registerDefaultInstance(ClockSessionLog.class, DEFAULT_INSTANCE);
    }
}
