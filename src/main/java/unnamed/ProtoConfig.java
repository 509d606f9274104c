package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal.IntList;

public final class ProtoConfig extends GeneratedMessageLite<ProtoConfig, MessageBuilder<ProtoConfig>> implements MessageLiteOrBuilder {
    public static final Internal.ListAdapter.Converter PARSER = new SuppressionReasonConverter();
    public static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
    public IntList unknownFields = emptyIntList();

    static {
        registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    private ProtoConfig() {
    }

    // Dispatches the generated-message operations, numbered from one.
    @Override // unnamed.kid
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                // No required fields: always initialized.
                return (byte) 1;
            case 2:
                Object[] objects = {"unknownFields", SuppressionReasonVerifier.INSTANCE};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001e", objects);
            case 3:
                return new ProtoConfig();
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
