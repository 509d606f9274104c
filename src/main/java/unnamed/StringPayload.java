package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StringPayload extends GeneratedMessageLite<StringPayload, MessageBuilder<StringPayload>> implements MessageLiteOrBuilder {
    public String value;

    private StringPayload() {
        value = "";
    }

    public static final StringPayload DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new StringPayload();
        registerDefaultInstance(StringPayload.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the requested operation, numbered from zero.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object args, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;

            case 2:
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] { "" });

            case 3:
                return new StringPayload();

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
