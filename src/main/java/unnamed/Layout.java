/*
 * Protobuf-lite message with an int, a nested Size and a StringList of labels. One empty instance
 * is built and registered in the static block. dynamicMethod returns it, builds builders and
 * parsers from it, and supplies the schema array the library uses. A per-instance byte caches the
 * initialization check.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Layout extends GeneratedMessageLite<Layout, MessageBuilder<Layout>> implements MessageLiteOrBuilder {
    private static volatile Parser<Layout> PARSER;
    public static final Layout DEFAULT_INSTANCE;

    static {
        final Layout defaultInstance = new Layout();
        registerDefaultInstance(Layout.class, DEFAULT_INSTANCE = defaultInstance);
    }

    public int columns;
    private Size size_;
    public StringList labels;
    private byte memoizedIsInitialized;

    private Layout() {
        // 2 differs from the 0 and 1 that case 1 stores, so it stands for not yet checked.
        this.memoizedIsInitialized = 2;
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        // Ordinal 0 reads the flag and 1 writes it. Ordinals 2 to 5 return message info, a new
        // instance, a builder and the default, and every other ordinal gets the shared parser.
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return Layout.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(Layout.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Layout();
            }
            case 2: {
                return newMessageInfo(Layout.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                Parser<Layout> parser = Layout.PARSER;
                if (parser == null) {
                    synchronized (Layout.class) {
                        parser = Layout.PARSER;
                        if (parser == null) {
                            parser = (Layout.PARSER = new DefaultInstanceBasedParser<>(Layout.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
