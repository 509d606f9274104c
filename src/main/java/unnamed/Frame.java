/*
 * Protobuf-lite message holding a string, two ints, and nested Timing and Overlay messages. Its
 * registered default instance, made once in the static block, is the source for builders, new
 * parsers and the message info that dynamicMethod hands to the library. A byte field caches the
 * outcome of the initialization check between calls.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class Frame extends GeneratedMessageLite<Frame, MessageBuilder<Frame>> implements MessageLiteOrBuilder {
    private static volatile Parser<Frame> PARSER;
    public static final Frame DEFAULT_INSTANCE;

    static {
        final Frame defaultInstance = new Frame();
        registerDefaultInstance(Frame.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private String name_;
    private int index_;
    private Timing timing;
    private int count_;
    private Overlay overlay_;
    private byte memoizedIsInitialized;

    private Frame() {
        // 2 is neither 1 nor 0, the only values case 1 writes, so no initialization result is
        // cached yet.
        this.memoizedIsInitialized = 2;
        final ProtobufList<Object> lef = emptyProtobufList();
        // Keeps name_ non-null on new and default instances.
        this.name_ = "";
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return Frame.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(Frame.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Frame();
            }
            case 2: {
                return newMessageInfo(Frame.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            }
            case 1: {
                // Stores 1 when arg is non-null and 0 when it is null; case 0 later returns this
                // value.
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                Parser<Frame> parser = Frame.PARSER;
                if (parser == null) {
                    synchronized (Frame.class) {
                        parser = Frame.PARSER;
                        if (parser == null) {
                            parser = (Frame.PARSER = new DefaultInstanceBasedParser<>(Frame.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
