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
            case 2: {
                Object[] objects = new Object[]{"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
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
