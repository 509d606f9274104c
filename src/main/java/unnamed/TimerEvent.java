package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TimerEvent extends GeneratedMessageLite<TimerEvent, MessageBuilder<TimerEvent>> implements MessageLiteOrBuilder {
    private TimerEvent() {}

    public TimerEvent(int unused) {}

    public int timerId;
    public int durationSeconds;
    public int remainingSeconds;
    public int startedAt;
    public int pausedAt;
    public int state;

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
        int index = methodToInvoke.ordinal();
        switch (index) {
            case 0:
                // No required fields: always initialized.
                return (byte) 1;
            case 2:
                Object[] objects = new Object[] {"timerId", "durationSeconds", "remainingSeconds", "startedAt", "pausedAt", "state"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0004", objects);
            case 3:
                return new TimerEvent();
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

    public static final TimerEvent DEFAULT_INSTANCE = new TimerEvent();

    static {
        TimerEvent.registerDefaultInstance(TimerEvent.class, DEFAULT_INSTANCE);
    }
}
