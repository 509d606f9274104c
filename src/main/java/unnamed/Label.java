/*
 * Protobuf-lite message carrying a text string and an int. The static block registers one empty
 * instance. dynamicMethod uses that instance to answer each library request by ordinal: the cached
 * flag, message info, a new instance, a builder, the default instance or the parser. The parser is
 * made on the first request and reused after that.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class Label extends GeneratedMessageLite<Label, MessageBuilder<Label>> implements MessageLiteOrBuilder {
    private static volatile Parser<Label> PARSER;
    public static final Label DEFAULT_INSTANCE;

    static {
        final Label defaultInstance = new Label();
        registerDefaultInstance(Label.class, DEFAULT_INSTANCE = defaultInstance);
    }

    private String text_;
    private byte memoizedIsInitialized;
    private int color_;

    private Label() {
        // Starts at 2, a value case 1 never writes, which marks the initialization check as not
        // yet cached.
        this.memoizedIsInitialized = 2;
        final ProtobufList<Object> lef = emptyProtobufList();
        // Gives text_ a non-null value before any parse fills it.
        this.text_ = "";
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return Label.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(Label.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Label();
            }
            case 2: {
                return newMessageInfo(Label.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                // The lock-free read comes first; the repeat read under the class lock ensures
                // only one parser is created even when threads race here.
                Parser<Label> parser = Label.PARSER;
                if (parser == null) {
                    synchronized (Label.class) {
                        parser = Label.PARSER;
                        if (parser == null) {
                            parser = (Label.PARSER = new DefaultInstanceBasedParser<>(Label.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
