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
            case 0: {
                // No required fields: always initialized.
                return (byte) 1;
            }
            case 2: {
                // proto3, four int32 fields: left = 1, top = 2, right = 3, bottom = 4.
                Object[] objects = new Object[]{"left", "top", "right", "bottom"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004", objects);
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
