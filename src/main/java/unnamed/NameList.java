/*
 * Protobuf-lite message wrapping a single repeated string list. Its one registered default
 * instance backs the builder, new-instance and parser branches of dynamicMethod. It keeps no
 * initialization cache and always reports itself as initialized.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class NameList extends GeneratedMessageLite<NameList, MessageBuilder<NameList>> implements MessageLiteOrBuilder {
    private static volatile Parser<NameList> PARSER;
    public static final NameList DEFAULT_INSTANCE;

    static {
        final NameList defaultInstance = new NameList();
        registerDefaultInstance(NameList.class, DEFAULT_INSTANCE = defaultInstance);
    }

    /**
     * Starts as the library's empty list; the double cast only changes the element type the
     * compiler sees.
     */
    public ProtobufList<String> names = (ProtobufList<String>) (ProtobufList) emptyProtobufList();

    private NameList() {
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return NameList.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(NameList.DEFAULT_INSTANCE);
            }
            case 3: {
                return new NameList();
            }
            case 2: {
                return newMessageInfo(NameList.DEFAULT_INSTANCE, "", new Object[]{""});
            }
            case 1: {
                // With no cached flag there is nothing to store, and case 0 returns a constant 1.
                return null;
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                Parser<NameList> parser = NameList.PARSER;
                // Double-checked creation: the repeat read under the class lock stops racing
                // threads from each building a parser.
                if (parser == null) {
                    synchronized (NameList.class) {
                        parser = NameList.PARSER;
                        if (parser == null) {
                            parser = (NameList.PARSER = new DefaultInstanceBasedParser<>(NameList.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }
}
