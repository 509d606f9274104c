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
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", "", "", AlarmSettings2.class, "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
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
