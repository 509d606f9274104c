package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal.IntList;

/**
 * Protobuf-lite message with a presence bit field, a string name, a repeated int list and a long
 * timestamp. DEFAULT_INSTANCE is registered in the static block, and dynamicMethod answers the
 * runtime's requests from it.
 */
public final class ProtoConfigMessage extends GeneratedMessageLite<ProtoConfigMessage, MessageBuilder<ProtoConfigMessage>> implements MessageLiteOrBuilder {
    /**
     * A ListAdapter.Converter built as IndexedConverter with 13.
     */
    public static final Internal.ListAdapter.Converter PARSER = new IndexedConverter(13);
    public static final ProtoConfigMessage DEFAULT_INSTANCE;
    /**
     * Presence bits for the optional fields, all zero in a new instance.
     */
    public int bitField0;
    public String name;
    public IntList values;
    public long timestamp;

    static {
        ProtoConfigMessage protoConfig = new ProtoConfigMessage();
        DEFAULT_INSTANCE = protoConfig;
        registerDefaultInstance(ProtoConfigMessage.class, protoConfig);
    }

    private ProtoConfigMessage() {
        // New instances start with an empty name and an empty IntList rather than null, so readers
        // need no null checks on these fields.
        name = "";
        values = emptyIntList();
    }

    // Protobuf-lite dispatch: is-initialized, message info, new instance, builder, default instance, parser.
    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;

            case 2:
                // Four schema objects go with the info string; their count must match what that
                // string declares.
                Object[] objects = {"", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);

            case 3:
                return new ProtoConfigMessage();

            case 4:
                return new MessageBuilder<>(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

            default:
                // Ordinal 1, and any ordinal beyond 6, returns null.
                return null;
        }
    }
}
