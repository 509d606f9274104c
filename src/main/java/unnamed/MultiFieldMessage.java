/*
 * Protobuf-lite message with five strings, two booleans, three ints and a long, whose runtime
 * behaviour is supplied through dynamicMethod working from a registered default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MultiFieldMessage extends GeneratedMessageLite<MultiFieldMessage, MessageBuilder<MultiFieldMessage>> implements MessageLiteOrBuilder {
    public String name;
    public String url;
    public String token;
    public String locale;
    public String description;

    public boolean enabled;
    public boolean active;

    public int count;
    public int priority;
    public int retryCount;

    public long timestampMillis;

    /**
     * Each string starts empty rather than null. The booleans start false and the numbers start at
     * 0, their Java defaults.
     */
    private MultiFieldMessage() {
        this.name = "";
        this.url = "";
        this.token = "";
        this.locale = "";
        this.description = "";
    }

    // Default instance
    public static final MultiFieldMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new MultiFieldMessage();
        // Runs once at class load, after DEFAULT_INSTANCE is assigned, so the runtime can find it.
        registerDefaultInstance(MultiFieldMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the requested operation, numbered from zero.
    @Override
    protected final Object dynamicMethod(MethodToInvoke op, Object context, Object unusedArg1) {
        switch (op.ordinal()) {
            case 0:
                // Returns 1, meaning initialized, for every instance.
                return (byte) 1;

            case 2:
                // Eleven entries, the same as the number of instance fields the class declares, so
                // adding or removing a field changes this count.
                Object[] schema = new Object[] {
                        "", "", "", "", "", "", "", "", "", "", ""
                };
                // Gives the runtime the default instance, an info string and that array to build
                // the message schema.
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        schema);

            case 3:
                // A new instance whose strings start empty.
                return new MultiFieldMessage();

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
