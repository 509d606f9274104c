/*
 * Protobuf-lite message that nests the EntryGroupList, TimedRecordList, DurationSchedule and
 * SeriesData messages alongside two ints.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MessageContainer extends GeneratedMessageLite<MessageContainer, MessageBuilder<MessageContainer>> implements MessageLiteOrBuilder {
    /**
     * Both constructors leave every field at its Java default, so the nested messages start null.
     */
    public static final MessageContainer instance = new MessageContainer(0);
    public int b;
    public int c;
    public EntryGroupList d;
    public TimedRecordList e;
    public DurationSchedule f;
    public SeriesData g;

    static {
        registerDefaultInstance(MessageContainer.class, instance);
    }

    private MessageContainer() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke i, Object obj, Object unusedArg1) {
        // Same ordinal dispatch as the other messages: 0 initialized, 2 metadata, 3 a new instance
        // through the int constructor, 4 a builder, 5 the default, 6 a parser, anything else null.
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(instance, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new MessageContainer(0);
            case 4:
                return new MessageBuilder<>(instance);
            case 5:
                return instance;
            case 6:
                return new DefaultInstanceBasedParser<>(instance);
            default:
                return null;
        }
    }

    public MessageContainer(int i) {
    }
}
