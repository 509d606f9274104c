/*
 * Protobuf-lite message wrapping one repeated string list, with the same shape as NameList. The
 * static block registers its default instance, which dynamicMethod returns and uses for builders
 * and the lazily created parser. It stores no initialization flag, so it always reports itself as
 * initialized.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class StringList extends GeneratedMessageLite<StringList, MessageBuilder<StringList>> implements MessageLiteOrBuilder {
    private static volatile Parser<StringList> PARSER;
    public static final StringList DEFAULT_INSTANCE;

    static {
        final StringList defaultInstance = new StringList();
        registerDefaultInstance(StringList.class, DEFAULT_INSTANCE = defaultInstance);
    }

    /**
     * Begins as the library's empty list; the cast only retypes it to hold strings.
     */
    public ProtobufList<String> names = (ProtobufList<String>) (ProtobufList) emptyProtobufList();

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    protected final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 5: {
                return StringList.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder<>(StringList.DEFAULT_INSTANCE);
            }
            case 3: {
                return new StringList();
            }
            case 2: {
                return newMessageInfo(StringList.DEFAULT_INSTANCE, "", new Object[]{""});
            }
            case 1: {
                // There is nothing to store because no flag field exists; case 0 returns a
                // constant 1.
                return null;
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                Parser<StringList> parser = StringList.PARSER;
                // The recheck under the class lock keeps racing threads from each creating a
                // parser, and the volatile write publishes the one stored.
                if (parser == null) {
                    synchronized (StringList.class) {
                        parser = StringList.PARSER;
                        if (parser == null) {
                            parser = (StringList.PARSER = new DefaultInstanceBasedParser<>(StringList.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
        }
    }

    private StringList() {
    }
}
