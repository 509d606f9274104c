package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StringMessage extends GeneratedMessageLite<StringMessage, MessageBuilder<StringMessage>> implements MessageLiteOrBuilder {
    public String text;

    private StringMessage() {
        this.text = "";
    }

    // Default instance
    public static final StringMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new StringMessage();
        registerDefaultInstance(StringMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the requested operation, numbered from zero.
    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;

            case 2:
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] { "" });

            case 3:
                return new StringMessage();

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
}
