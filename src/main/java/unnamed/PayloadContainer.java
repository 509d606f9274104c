/*
 * Protobuf-lite message that holds a oneof payload as a case number plus an untyped object. Its
 * schema lists five message classes the payload may be.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PayloadContainer extends GeneratedMessageLite<PayloadContainer, MessageBuilder<PayloadContainer>> implements MessageLiteOrBuilder {
    /**
     * Zero means no payload member is set, and the constructor starts here.
     */
    public int payloadCase;
    /**
     * Holds whichever message object payloadCase selects, and starts null.
     */
    public Object payload;

    private PayloadContainer() {
        this.payloadCase = 0;
    }

    // Default instance
    public static final PayloadContainer DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new PayloadContainer();
        // Runs once at class load, after DEFAULT_INSTANCE is assigned, so the runtime can find it.
        registerDefaultInstance(PayloadContainer.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the requested operation, numbered from zero.
    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                // Returns 1, meaning initialized, for every instance.
                return (byte) 1;

            case 2:
                // Two leading entries, then the five message classes the runtime needs to build or
                // parse each kind of payload.
                Object[] fields = new Object[] {
                        "", "",
                        StringMessage.class,
                        EmptyMessageB.class,
                        EmptyMessage.class,
                        StringPayload.class,
                        LongStringPayload.class
                };
                // Hands the default instance, an info string and that array to the runtime to
                // build the schema.
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        fields);

            case 3:
                // A new instance with no payload set.
                return new PayloadContainer();

            case 4:
                // The builder starts from the shared default instance.
                return new MessageBuilder<>(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // The parser works from the default instance.
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

            default:
                // Covers ordinal 1, the memoized-initialization setter, which needs no work here,
                // along with any other ordinal.
                return null;
        }
    }
}
