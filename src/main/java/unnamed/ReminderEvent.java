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
            case 0: {
                // No required fields: always initialized.
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"flags_", "extra_", "bounds_", "primaryInfo_", "isActive_", "sequence_", "isRepeating_", "status_", "schedule_", "count_", "interval_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0001\u0001\n\n\u0000\u0000\u0000\u0001\u1009\u0006\u0002\u1009\u0005\u0003\u1009\u0003\u0004\u1007\u0000\u0005\u000c\u0006\u1007\u0001\u0007\u000c\u0008\u1009\u0002\u0009\u000c\n\u000c", objects);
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
