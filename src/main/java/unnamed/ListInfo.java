package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ListInfo extends GeneratedMessageLite<ListInfo, MessageBuilder<ListInfo>>
        implements MessageLiteOrBuilder {
    public static final ListInfo DEFAULT_INSTANCE;

    static {
        ListInfo listInfo;
        DEFAULT_INSTANCE = listInfo = new ListInfo(0);
        registerDefaultInstance(ListInfo.class, listInfo);
    }

    public int x;
    public int y;
    public int z;

    private ListInfo() {
    }

    public ListInfo(int i) {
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
                // proto3: enum x = 1; enum y = 2; enum z = 3 (open enums, kept as their numbers).
                Object[] objects = new Object[]{"x", "y", "z"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000c\u0002\u000c\u0003\u000c", objects);
            }
            case 3: {
                return new ListInfo(0);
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
