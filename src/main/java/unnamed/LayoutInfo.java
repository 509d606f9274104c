package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LayoutInfo extends GeneratedMessageLite<LayoutInfo, MessageBuilder<LayoutInfo>>
        implements MessageLiteOrBuilder {
    public static final LayoutInfo DEFAULT_INSTANCE;

    static {
        LayoutInfo layoutInfo;
        DEFAULT_INSTANCE = layoutInfo = new LayoutInfo(0);
        registerDefaultInstance(LayoutInfo.class, layoutInfo);
    }

    public int flags_;
    public int id_;
    public int kind_;
    public ContentInfo content_;
    public ListInfo list_;

    private LayoutInfo() {
    }

    public LayoutInfo(int i) {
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
                Object[] objects = new Object[]{"flags_", "id_", "kind_", "content_", "list_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0009\u0005\u0009", objects);
            }
            case 3: {
                return new LayoutInfo(0);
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
