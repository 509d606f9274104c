package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ScrollInfo extends GeneratedMessageLite<ScrollInfo, MessageBuilder<ScrollInfo>>
        implements MessageLiteOrBuilder {
    public static final ScrollInfo DEFAULT_INSTANCE;

    static {
        ScrollInfo scrollInfo;
        DEFAULT_INSTANCE = scrollInfo = new ScrollInfo(0);
        registerDefaultInstance(ScrollInfo.class, scrollInfo);
    }

    public int x;
    public int y;

    private ScrollInfo() {
    }

    public ScrollInfo(int i) {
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
                // proto3: enum x = 1; enum y = 2 (open enums, kept as their numbers).
                Object[] objects = new Object[]{"x", "y"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000c\u0002\u000c", objects);
            }
            case 3: {
                return new ScrollInfo(0);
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
