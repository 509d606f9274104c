package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RemoteActionInfo extends GeneratedMessageLite<RemoteActionInfo, MessageBuilder<RemoteActionInfo>>
        implements MessageLiteOrBuilder {
    public static final RemoteActionInfo DEFAULT_INSTANCE;

    static {
        RemoteActionInfo remoteActionInfo;
        DEFAULT_INSTANCE = remoteActionInfo = new RemoteActionInfo();
        registerDefaultInstance(RemoteActionInfo.class, remoteActionInfo);
    }

    public boolean enabled_;
    public String label_ = "";
    public int code_;
    public int delayMillis_;
    public int count_;
    public String handlerActionType_ = "";

    private RemoteActionInfo() {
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
                Object[] objects = new Object[]{"enabled_", "code_", "delayMillis_", "count_", "handlerActionType_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0007\u0002\u000c\u0003\u0004\u0004\u000c\u0005\u0008", objects);
            }
            case 3: {
                return new RemoteActionInfo();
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
