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
            case 0: {
                // No required fields: always initialized.
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"index"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", objects);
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
