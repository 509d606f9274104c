/*
 * Protobuf-lite message whose dynamicMethod answers the runtime's requests, chosen by
 * MethodToInvoke ordinal, for initialization status, schema info, a new instance, a builder, the
 * default instance or a parser.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoWithFlags extends GeneratedMessageLite<ProtoWithFlags, MessageBuilder<ProtoWithFlags>> implements MessageLiteOrBuilder {
    public static final ProtoWithFlags DEFAULT_INSTANCE;
    private int flags;
    public int kind;
    public String label;
    public Object payload;

    static {
        // The default instance is registered under its class so the runtime can find it.
        ProtoWithFlags protoWithFlags = new ProtoWithFlags();
        DEFAULT_INSTANCE = protoWithFlags;
        registerDefaultInstance(ProtoWithFlags.class, protoWithFlags);
    }

    private ProtoWithFlags() {
        // kind starts at 0 and label is non-null from construction onward.
        this.kind = 0;
        this.label = "";
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg, Object unusedArg1) {
        int n2 = method.ordinal();
        // Ordinal 0 asks for the memoized initialization state, and returning 1 reports the
        // message as initialized.
        if (n2 == 0) {
            return (byte) 1;
        }
        if (n2 != 2) {
            if (n2 != 3) {
                if (n2 != 4) {
                    if (n2 != 5) {
                        if (n2 != 6) {
                            // Ordinal 1, the request to store initialization state, and any other
                            // ordinal not handled above return null.
                            return null;
                        }
                        return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            }
            return new ProtoWithFlags();
        }
        // The object array names PayloadProto and ProtoEmpty as the message classes the schema
        // refers to.
        return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", PayloadProto.class, ProtoEmpty.class});
    }
}
