package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Duration;

public final class ReminderEvent extends GeneratedMessageLite<ReminderEvent, MessageBuilder<ReminderEvent>>
        implements MessageLiteOrBuilder {
    public static final ReminderEvent DEFAULT_INSTANCE;

    static {
        ReminderEvent reminderEvent;
        DEFAULT_INSTANCE = reminderEvent = new ReminderEvent(0);
        registerDefaultInstance(ReminderEvent.class, reminderEvent);
    }

    public Duration extra_;
    public TimerBounds bounds_;
    public int flags_;
    public BedtimeInfo primaryInfo_;
    public boolean isActive_;
    public int sequence_;
    public boolean isRepeating_;
    public int status_;
    public ReminderSchedule schedule_;
    public int count_;
    public int interval_;

    private ReminderEvent() {
    }

    public ReminderEvent(int i) {
    }

    @Override
    protected final
    Object dynamicMethod(MethodToInvoke method, Object obj, Object unusedArg1) {
        switch (method.ordinal()) {
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ReminderEvent(0);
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
