/*
 * Protobuf-lite message with a nested Size and an int. The static block registers one empty
 * instance. dynamicMethod serves that instance, copies it into builders and new instances,
 * describes it through message info and wraps it in a lazily built parser. A byte per instance
 * caches the initialization check.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Viewport extends GeneratedMessageLite<Viewport, MessageBuilder<Viewport>> implements MessageLiteOrBuilder {
    private static volatile Parser<Viewport> PARSER;
    public static final Viewport DEFAULT_INSTANCE;

    static {
        final Viewport defaultInstance = new Viewport();
        registerDefaultInstance(Viewport.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private Size size_;
    private byte memoizedIsInitialized;
    private int width_;

    private Viewport() {
        // The starting value 2 lies outside the 0 and 1 written by case 1, meaning nothing is
        // cached yet.
        this.memoizedIsInitialized = 2;
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return Viewport.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(Viewport.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Viewport();
            }
            case 2: {
                return newMessageInfo(Viewport.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 1: {
                // Records 1 for a non-null arg and 0 for null; case 0 returns it afterwards.
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                Parser<Viewport> parser = Viewport.PARSER;
                // The recheck under the class lock ensures a single parser even when threads race
                // past the first null test.
                if (parser == null) {
                    synchronized (Viewport.class) {
                        parser = Viewport.PARSER;
                        if (parser == null) {
                            parser = (Viewport.PARSER = new DefaultInstanceBasedParser<>(Viewport.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
