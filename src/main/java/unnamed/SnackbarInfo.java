package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SnackbarInfo extends GeneratedMessageLite<SnackbarInfo, MessageBuilder<SnackbarInfo>>
        implements MessageLiteOrBuilder {
    public static final SnackbarInfo DEFAULT_INSTANCE;

    static {
        SnackbarInfo snackbarInfo;
        DEFAULT_INSTANCE = snackbarInfo = new SnackbarInfo(0);
        registerDefaultInstance(SnackbarInfo.class, snackbarInfo);
    }

    public int index;

    private SnackbarInfo() {
    }

    public SnackbarInfo(int i) {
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
                return new SnackbarInfo(0);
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
