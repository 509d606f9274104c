package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ContentInfo extends GeneratedMessageLite<ContentInfo, MessageBuilder<ContentInfo>>
        implements MessageLiteOrBuilder {
    public static final ContentInfo DEFAULT_INSTANCE;

    static {
        ContentInfo contentInfo;
        DEFAULT_INSTANCE = contentInfo = new ContentInfo();
        registerDefaultInstance(ContentInfo.class, contentInfo);
    }

    public int payloadCase_ = 0;
    public Object payload;
    public int x;
    public int y;

    private ContentInfo() {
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
                // proto3: enum x = 1; oneof payload { ScrollInfo = 2; ListInfo = 3 } (payloadCase_ is the field number); enum y = 4.
                Object[] objects = new Object[]{"payload", "payloadCase_", "x", ScrollInfo.class, ListInfo.class, "y"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0001\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000c\u0002\u003c\u0000\u0003\u003c\u0000\u0004\u000c", objects);
            }
            case 3: {
                return new ContentInfo();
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
