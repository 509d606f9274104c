package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class WearableInfo extends GeneratedMessageLite<WearableInfo, MessageBuilder<WearableInfo>>
        implements MessageLiteOrBuilder {
    public static final WearableInfo DEFAULT_INSTANCE;

    static {
        WearableInfo wearableInfo;
        DEFAULT_INSTANCE = wearableInfo = new WearableInfo(0);
        registerDefaultInstance(WearableInfo.class, wearableInfo);
    }

    public int index;

    private WearableInfo() {
    }

    public WearableInfo(int i) {
    }

    @Override
    protected final
    Object dynamicMethod(MethodToInvoke method, Object obj, Object unusedArg1) {
        switch (method.ordinal()) {
            case 2: {
                Object[] objects = new Object[]{""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new WearableInfo(0);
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
