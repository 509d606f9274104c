package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClockNotificationLog extends GeneratedMessageLite<ClockNotificationLog, MessageBuilder<ClockNotificationLog>>
        implements MessageLiteOrBuilder {
    public static final ClockNotificationLog DEFAULT_INSTANCE;

    static {
        ClockNotificationLog clockNotificationLog;
        DEFAULT_INSTANCE = clockNotificationLog = new ClockNotificationLog();
        registerDefaultInstance(ClockNotificationLog.class, clockNotificationLog);
    }

    public int flags;
    public int payloadCase_ = 0;
    public Object payload;
    public int sourceType;
    public boolean isEnabled;
    public boolean isDismissed;
    public AlarmTime alarmTime;
    public int priority;

    private ClockNotificationLog() {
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
                // proto3: oneof payload { int32 event = 1; NotificationTiming timing = 5; }
                // int32 source_type = 2; optional bool is_enabled = 3 (presence: flags & 1);
                // optional bool is_dismissed = 4 (presence: flags & 2); AlarmTime alarm_time = 6;
                // int32 source = 7 (priority, a NotificationSourceType number).
                Object[] objects = new Object[]{"payload", "payloadCase_", "flags", "sourceType", "isEnabled", "isDismissed", NotificationTiming.class, "alarmTime", "priority"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0001\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0037\u0000\u0002\u0004\u0003\u1007\u0000\u0004\u1007\u0001\u0005\u003c\u0000\u0006\u0009\u0007\u0004", objects);
            }
            case 3: {
                return new ClockNotificationLog();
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
