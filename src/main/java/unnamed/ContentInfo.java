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
            case 2: {
                Object[] objects = new Object[]{"", "", "", ScrollInfo.class, ListInfo.class, ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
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
