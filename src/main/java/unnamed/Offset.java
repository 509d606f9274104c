/*
 * Protobuf-lite message holding a nested Position and an int. The static block creates and
 * registers the default instance. dynamicMethod then returns that instance, wraps it in builders
 * and parsers, and describes it through message info. An instance byte remembers the last
 * initialization result set through case 1.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Offset extends GeneratedMessageLite<Offset, MessageBuilder<Offset>> implements MessageLiteOrBuilder {
    private static volatile Parser<Offset> PARSER;
    public static final Offset DEFAULT_INSTANCE;

    static {
        final Offset defaultInstance = new Offset();
        registerDefaultInstance(Offset.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private Position origin_;
    private byte memoizedIsInitialized;
    private int dx_;

    private Offset() {
        // 2 is outside the 0 or 1 that case 1 writes, so a fresh instance has no cached result.
        this.memoizedIsInitialized = 2;
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return Offset.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(Offset.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Offset();
            }
            case 2: {
                return newMessageInfo(Offset.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 1: {
                // A non-null arg records 1 and a null arg records 0; case 0 then returns this
                // stored value.
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                Parser<Offset> parser = Offset.PARSER;
                // Only the first caller to find PARSER null under the class lock creates it; the
                // volatile field lets later readers skip the lock.
                if (parser == null) {
                    synchronized (Offset.class) {
                        parser = Offset.PARSER;
                        if (parser == null) {
                            parser = (Offset.PARSER = new DefaultInstanceBasedParser<>(Offset.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
