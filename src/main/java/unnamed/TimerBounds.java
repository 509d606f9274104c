package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TimerBounds extends GeneratedMessageLite<TimerBounds, MessageBuilder<TimerBounds>>
        implements MessageLiteOrBuilder {
    public static final TimerBounds DEFAULT_INSTANCE;

    static {
        TimerBounds timerBounds;
        DEFAULT_INSTANCE = timerBounds = new TimerBounds(0);
        registerDefaultInstance(TimerBounds.class, timerBounds);
    }

    public int bottom;
    public int left;
    public int right;
    public int top;

    private TimerBounds() {
    }

    public TimerBounds(int i) {
    }

    @Override
    protected final
    Object dynamicMethod(MethodToInvoke method, Object obj, Object unusedArg1) {
        switch (method.ordinal()) {
            case 2: {
                Object[] objects = new Object[]{"", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new TimerBounds(0);
            }
            case 4: {
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
        }
        return null;
    }

}
