/*
 * Protobuf-lite message with two public ints and a nested NameList. A single empty instance is
 * created and registered in the static block, and dynamicMethod answers every library request from
 * it. It keeps no cached initialization flag.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class Bounds extends GeneratedMessageLite<Bounds, MessageBuilder<Bounds>> implements MessageLiteOrBuilder {
    private static volatile Parser<Bounds> PARSER;
    public static final Bounds DEFAULT_INSTANCE;

    static {
        final Bounds defaultInstance = new Bounds();
        registerDefaultInstance(Bounds.class, DEFAULT_INSTANCE = defaultInstance);
    }

    public NameList name;
    public int left;
    public int top;

    private Bounds() {
        final ProtobufList<Object> lef = emptyProtobufList();
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return Bounds.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(Bounds.DEFAULT_INSTANCE);
            }
            case 3: {
                return new Bounds();
            }
            case 2: {
                return newMessageInfo(Bounds.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 1: {
                // Nothing is stored here because the class has no flag field, and case 0 therefore
                // always reports 1, meaning initialized.
                return null;
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                Parser<Bounds> parser = Bounds.PARSER;
                // The first, unlocked read is the fast path. The second read under the class lock
                // stops two threads that both saw null from creating separate parsers, and the
                // volatile field publishes the parser that is stored.
                if (parser == null) {
                    synchronized (Bounds.class) {
                        parser = Bounds.PARSER;
                        if (parser == null) {
                            parser = (Bounds.PARSER = new DefaultInstanceBasedParser<>(Bounds.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
