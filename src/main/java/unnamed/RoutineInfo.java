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
            case 2: {
                Object[] objects = new Object[]{"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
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
