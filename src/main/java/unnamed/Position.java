/*
 * A protocol buffer lite message that declares no fields. Its dynamicMethod answers the runtime's
 * requests by ordinal: the memoized initialization flag (0 and 1), message info (2), a new
 * instance (3), a builder (4), the shared default instance (5) and, for any other ordinal, a
 * parser that is made once.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A position message: the type of the insets of {@link Padding} (and the origin of an offset). No
 * field of it is read or written in the app, so it is written with none.
 */
public final class Position extends GeneratedMessageLite<Position, MessageBuilder<Position>> implements MessageLiteOrBuilder {
    /**
     * Made on first request and shared afterwards; volatile, so the double-checked lock below
     * hands other threads a fully built parser.
     */
    private static volatile Parser<Position> PARSER;
    public static final Position DEFAULT_INSTANCE;

    static {
        final Position defaultInstance = new Position();
        // The default instance is registered with the runtime when the class loads, before any
        // builder or parser can ask for it.
        registerDefaultInstance(Position.class, DEFAULT_INSTANCE = defaultInstance);
    }

    /**
     * Starts at 2; ordinal 1 overwrites it with 1 for a non-null arg and 0 for null, and ordinal 0
     * returns it.
     */
    private byte memoizedIsInitialized = 2;

    private Position() {
    }

    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 5:
                return DEFAULT_INSTANCE;
            case 4:
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            case 3:
                return new Position();
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 1:
                this.memoizedIsInitialized = (byte) (arg != null ? 1 : 0);
                return null;
            case 0:
                return this.memoizedIsInitialized;
            default:
                Parser<Position> parser = PARSER;
                if (parser == null) {
                    // PARSER is read again inside the lock, so two threads racing here create only
                    // one parser.
                    synchronized (Position.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
        }
    }
}
