package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DeepLinkInfo extends GeneratedMessageLite<DeepLinkInfo, MessageBuilder<DeepLinkInfo>>
        implements MessageLiteOrBuilder {
    public static final DeepLinkInfo DEFAULT_INSTANCE;

    static {
        DeepLinkInfo deepLinkInfo;
        DEFAULT_INSTANCE = deepLinkInfo = new DeepLinkInfo(0);
        registerDefaultInstance(DeepLinkInfo.class, deepLinkInfo);
    }

    public int index;

    private DeepLinkInfo() {
    }

    public DeepLinkInfo(int i) {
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
                return new DeepLinkInfo(0);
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
