/*
 * Protobuf-lite message with an int and a nested Position. The static block makes and registers
 * the empty default, which dynamicMethod returns or copies into builders and parsers. A byte per
 * instance caches the initialization check, which the library reads through ordinal 0 and writes
 * through ordinal 1.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class Padding extends GeneratedMessageLite<Padding, MessageBuilder<Padding>> implements MessageLiteOrBuilder {
    private static volatile Parser<Padding> PARSER;
    public static final Padding DEFAULT_INSTANCE;

    static {
        final Padding defaultInstance = new Padding();
        registerDefaultInstance(Padding.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private int top_;
    private Position insets;
    private byte memoizedIsInitialized;

    private Padding() {
        // Starts at 2, which matches neither stored value, so no cached result exists yet.
        this.memoizedIsInitialized = 2;
        final ProtobufList<Object> lef = emptyProtobufList();
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return Padding.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(Padding.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Padding();
            }
            case 2: {
                return newMessageInfo(Padding.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 1: {
                // For example, a non-null arg makes case 0 return 1 from then on, while null makes
                // it return 0.
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                Parser<Padding> parser = Padding.PARSER;
                // Lazy parser creation: check without locking, then recheck under the class lock
                // so only one parser is stored.
                if (parser == null) {
                    synchronized (Padding.class) {
                        parser = Padding.PARSER;
                        if (parser == null) {
                            parser = (Padding.PARSER = new DefaultInstanceBasedParser<>(Padding.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
