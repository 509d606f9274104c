/*
 * Protobuf-lite message holding two strings, two ints x and y, and nested Padding, Bounds, Anchor,
 * Offset and Layout messages. The static block sets DEFAULT_INSTANCE before registering it, and
 * dynamicMethod builds builders, new instances and the parser from that default. Its message info
 * array passes Priority's verifier so an enum number can be range-checked. A per-instance byte
 * caches the initialization check.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Window extends GeneratedMessageLite<Window, MessageBuilder<Window>> implements MessageLiteOrBuilder {
    private static volatile Parser<Window> PARSER;
    public static final Window DEFAULT_INSTANCE;

    static {
        final Window defaultInstance = new Window();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(Window.class, defaultInstance);
    }

    public String label;
    private Padding padding_;
    public Bounds bounds;
    public int x;
    private Anchor anchor_;
    public String tag;
    private byte memoizedIsInitialized;
    public int y;
    private Offset offset_;
    public Layout layout;

    private Window() {
        // 2 is neither value that case 1 stores, so no result is cached yet.
        this.memoizedIsInitialized = 2;
        this.label = "";
        // label and tag start non-null on new and default instances.
        this.tag = "";
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return Window.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(Window.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Window();
            }
            case 2: {
                return newMessageInfo(Window.DEFAULT_INSTANCE, "", new Object[]{"", "", Priority.getVerifier(), "", "", "", "", "", "", ""});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                Parser<Window> parser = Window.PARSER;
                // Double-checked creation under the class lock keeps the parser to one shared
                // instance.
                if (parser == null) {
                    synchronized (Window.class) {
                        parser = Window.PARSER;
                        if (parser == null) {
                            parser = (Window.PARSER = new DefaultInstanceBasedParser<>(Window.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
