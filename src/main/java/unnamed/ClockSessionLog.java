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
            case 0:
                // No required fields: always initialized.
                return (byte) 1;
            case 2:
                Object[] objects = new Object[] {"payload", "sessionCount", "flags", "startTimeMillis", "endTimeMillis", "durationMillis", "triggerSource", "musicSource", SessionEvent.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0001\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u003f\u0000\u0003\u100c\u0001\u0004\u100c\u0002\u0005\u100c\u0003\u0006\u000c\u0007\u003c\u0000", objects);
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
