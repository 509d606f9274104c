package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EmptyMessageB extends GeneratedMessageLite<EmptyMessageB, MessageBuilder<EmptyMessageB>> implements MessageLiteOrBuilder {
    public static final EmptyMessageB DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new EmptyMessageB(0);
        registerDefaultInstance(EmptyMessageB.class, DEFAULT_INSTANCE);
    }

    private EmptyMessageB() {
    }

    // Dispatches on the requested operation, numbered from one.
    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                // No required fields: always initialized.
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);

            case 3:
                return new EmptyMessageB(0);

            case 4:
                return new MessageBuilder<>(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

            default:
                return null;
        }
    }

    public EmptyMessageB(int i) {
    }
}
