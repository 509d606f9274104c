/*
 * Protobuf-lite message combining an int and a nested Label. One empty instance is registered in
 * the static block and serves as the template for the builder, new-instance and parser branches of
 * dynamicMethod. A per-instance byte caches the initialization check and starts in an unset state.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class Overlay extends GeneratedMessageLite<Overlay, MessageBuilder<Overlay>> implements MessageLiteOrBuilder {
    private static volatile Parser<Overlay> PARSER;
    public static final Overlay DEFAULT_INSTANCE;

    static {
        final Overlay defaultInstance = new Overlay();
        registerDefaultInstance(Overlay.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private int level_;
    private Label label;
    private byte memoizedIsInitialized;

    private Overlay() {
        // Neither 0 nor 1, so case 0 returns 2 until case 1 records a result.
        this.memoizedIsInitialized = 2;
        final ProtobufList<Object> lef = emptyProtobufList();
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        // Ordinals: 0 reads the flag, 1 writes the flag, 2 returns message info, 3 a new instance,
        // 4 a builder, 5 the default instance, and any other value the parser.
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return Overlay.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(Overlay.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Overlay();
            }
            case 2: {
                return newMessageInfo(Overlay.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                Parser<Overlay> parser = Overlay.PARSER;
                // The second read inside the synchronized block keeps two racing threads from each
                // installing a parser.
                if (parser == null) {
                    synchronized (Overlay.class) {
                        parser = Overlay.PARSER;
                        if (parser == null) {
                            parser = (Overlay.PARSER = new DefaultInstanceBasedParser<>(Overlay.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
