package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RoutineInfo extends GeneratedMessageLite<RoutineInfo, MessageBuilder<RoutineInfo>>
        implements MessageLiteOrBuilder {
    public static final RoutineInfo DEFAULT_INSTANCE;

    static {
        RoutineInfo routineInfo;
        DEFAULT_INSTANCE = routineInfo = new RoutineInfo();
        registerDefaultInstance(RoutineInfo.class, routineInfo);
    }

    public String label_ = "";
    public int level_;
    public int score_;
    public String detail_ = "";

    private RoutineInfo() {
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
                Object[] objects = new Object[]{"level_", "score_", "detail_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000c\u0002\u000c\u0003\u0008", objects);
            }
            case 3: {
                return new RoutineInfo();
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
