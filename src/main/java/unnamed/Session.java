/*
 * Protobuf-lite message that gathers several nested messages, including Preferences, Window and
 * Viewport, with two strings, three ints and a boolean. The registered default instance supplies
 * builders, fresh instances and the lazily made parser. The message info array passes the
 * AnimationMode and Gravity verifiers so parsed enum numbers can be range-checked. A byte per
 * instance caches the initialization check.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class Session extends GeneratedMessageLite<Session, MessageBuilder<Session>> implements MessageLiteOrBuilder {
    private static volatile Parser<Session> PARSER;
    public static final Session DEFAULT_INSTANCE;

    static {
        final Session defaultInstance = new Session();
        registerDefaultInstance(Session.class, DEFAULT_INSTANCE = defaultInstance);
    }

    public Schedule schedule;
    private Position origin_;
    public String subtitle;
    public Preferences preferences;
    public int count;
    private byte memoizedIsInitialized;
    public Dimensions bounds;
    public int retries;
    public Window window;
    /**
     * The initializer runs before the constructor body, so every new instance and the default
     * start with state 1.
     */
    public int state = 1;
    private Viewport viewport_;
    public boolean active;
    public String title;

    private Session() {
        // 2 is neither value case 1 writes, so no initialization result is cached at first.
        this.memoizedIsInitialized = 2;
        final ProtobufList<Object> lef = emptyProtobufList();
        this.title = "";
        // Both strings start non-null on new and default instances.
        this.subtitle = "";
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return Session.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(Session.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Session();
            }
            case 2: {
                return newMessageInfo(Session.DEFAULT_INSTANCE, "", new Object[]{"", "", AnimationMode.getVerifier(), "", "", "", "", "", "", "", "", "", "", Gravity.getVerifier()});
            }
            case 1: {
                this.memoizedIsInitialized = ((arg != null) ? ((byte) 1) : 0);
                return null;
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            default: {
                Parser<Session> parser = Session.PARSER;
                // Double-checked: the volatile read avoids locking once PARSER is set, and the
                // recheck inside the lock keeps it to one parser.
                if (parser == null) {
                    synchronized (Session.class) {
                        parser = Session.PARSER;
                        if (parser == null) {
                            parser = (Session.PARSER = new DefaultInstanceBasedParser<>(Session.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
