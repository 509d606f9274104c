package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal.ProtobufList;

/**
 * Protobuf-lite message whose only field, entries, is a repeated list that starts empty. The
 * static block creates DEFAULT_INSTANCE and registers it, so the runtime can return it for the
 * default-instance and parser requests. ProtoParser kind 3 parses bytes against this default
 * instance.
 */
public final class ProtoConfigHolder extends GeneratedMessageLite<ProtoConfigHolder, MessageBuilder<ProtoConfigHolder>> implements MessageLiteOrBuilder {
    public static final ProtoConfigHolder DEFAULT_INSTANCE;
    public ProtobufList entries;

    static {
        ProtoConfigHolder defaultConfig = new ProtoConfigHolder();
        DEFAULT_INSTANCE = defaultConfig;
        registerDefaultInstance(ProtoConfigHolder.class, defaultConfig);
    }

    private ProtoConfigHolder() {
        entries = emptyProtobufList();
    }

    // Protobuf-lite dispatch: is-initialized, message info, new instance, builder, default instance, parser.
    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                // Reporting 1 means the message always counts as initialized, whatever entries
                // holds.
                return (byte) 1;

            case 2:
                // ProtoConfigMessage.class gives the runtime the element type of the repeated
                // entries field.
                Object[] objects = {
                        "",
                        ProtoConfigMessage.class
                };
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);

            case 3:
                return new ProtoConfigHolder();

            case 4:
                return new MessageBuilder<>(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

            // Ordinal 1, and any ordinal beyond 6, falls here and returns null.
            default:
                return null;
        }
    }
}
