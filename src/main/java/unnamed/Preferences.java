/*
 * Protobuf-lite message of fifteen public int and boolean settings. The registered default
 * instance is the template for builders, copies and the lazily made parser in dynamicMethod. Its
 * message info array also carries the ScaleMode and DisplayMode verifiers, so the library can
 * range-check the enum numbers it parses. It keeps no initialization cache.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Preferences extends GeneratedMessageLite<Preferences, MessageBuilder<Preferences>> implements MessageLiteOrBuilder {
    private static volatile Parser<Preferences> PARSER;
    public static final Preferences DEFAULT_INSTANCE;

    static {
        final Preferences defaultInstance = new Preferences();
        registerDefaultInstance(Preferences.class, DEFAULT_INSTANCE = defaultInstance);
    }

    public boolean autoHide;
    public int marginBottom;
    /**
     * Field initializers run on every construction, so new instances and DEFAULT_INSTANCE start
     * with density 1, not 0.
     */
    public int density = 1;
    public int timeout_ms;
    public int minimum_items;
    public int marginTop;
    public int max_items;
    public boolean animated;
    public int opacity;
    public int priority;
    public int marginLeft;
    public int marginRight;
    public boolean pinned;
    public int z_order;
    public boolean interactive;

    private Preferences() {
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return Preferences.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(Preferences.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Preferences();
            }
            case 2: {
                // DisplayMode.getVerifier returns OverlayVerifier.INSTANCE, which accepts only 1
                // and 2.
                return newMessageInfo(Preferences.DEFAULT_INSTANCE, "", new Object[]{"", "", ScaleMode.getVerifier(), "", DisplayMode.getVerifier(), "", "", "", "", "", "", "", "", "", "", "", ""});
            }
            case 1: {
                // No flag is kept, so nothing is stored here and case 0 always answers 1.
                return null;
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                Parser<Preferences> parser = Preferences.PARSER;
                // The recheck under the lock keeps parser creation to one instance when threads
                // race.
                if (parser == null) {
                    synchronized (Preferences.class) {
                        parser = Preferences.PARSER;
                        if (parser == null) {
                            parser = (Preferences.PARSER = new DefaultInstanceBasedParser<>(Preferences.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
