/*
 * Protobuf-lite message holding three private ints and a long. A registered empty default
 * instance, created in the static block, feeds the builder, new-instance, message-info and parser
 * branches of dynamicMethod. An instance byte caches whether the message was judged initialized.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Timing extends GeneratedMessageLite<Timing, MessageBuilder<Timing>> implements MessageLiteOrBuilder {
    private static volatile Parser<Timing> PARSER;
    public static final Timing DEFAULT_INSTANCE;

    static {
        final Timing defaultInstance = new Timing();
        registerDefaultInstance(Timing.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private int start_;
    private long duration_;
    private int repeat_;
    private int interval_;
    private byte memoizedIsInitialized;

    private Timing() {
        // 2 matches neither 0 nor 1, so the cached initialization state begins unset.
        this.memoizedIsInitialized = 2;
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        // Ordinal 0 returns the cached byte and 1 records it. Ordinal 2 returns message info built
        // from a four-entry array, and 3 to 5 return a new instance, a builder and the default.
        // Any other ordinal returns the parser.
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return Timing.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(Timing.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Timing();
            }
            case 2: {
                return newMessageInfo(Timing.DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            }
            case 1: {
                // A non-null arg gives 1 and a null arg gives 0.
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                Parser<Timing> parser = Timing.PARSER;
                if (parser == null) {
                    synchronized (Timing.class) {
                        parser = Timing.PARSER;
                        if (parser == null) {
                            parser = (Timing.PARSER = new DefaultInstanceBasedParser<>(Timing.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
