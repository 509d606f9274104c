/*
 * Protobuf-lite message that holds an int and a nested Size message. The static block builds one
 * empty instance and registers it with the library. Every branch of dynamicMethod works from that
 * default: it returns it, copies it into a builder, describes its schema or wraps it in a parser.
 * A byte per instance caches the result of the initialization check.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Anchor extends GeneratedMessageLite<Anchor, MessageBuilder<Anchor>> implements MessageLiteOrBuilder {
    private static volatile Parser<Anchor> PARSER;
    public static final Anchor DEFAULT_INSTANCE;

    static {
        final Anchor defaultInstance = new Anchor();
        registerDefaultInstance(Anchor.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private int edge_;
    private Size size_;
    private byte memoizedIsInitialized;

    private Anchor() {
        // 2 matches neither of the values case 1 stores, so the cached initialization state starts
        // as unknown.
        this.memoizedIsInitialized = 2;
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        // Branches follow the MethodToInvoke ordinals: 0 reads the cached flag, 1 writes it, 2
        // builds message info, 3 makes an empty instance, 4 makes a builder and 5 returns the
        // default. Any other ordinal returns the parser.
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return Anchor.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(Anchor.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Anchor();
            }
            case 2: {
                return newMessageInfo(Anchor.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                Parser<Anchor> parser = Anchor.PARSER;
                if (parser == null) {
                    synchronized (Anchor.class) {
                        parser = Anchor.PARSER;
                        if (parser == null) {
                            parser = (Anchor.PARSER = new DefaultInstanceBasedParser<>(Anchor.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
