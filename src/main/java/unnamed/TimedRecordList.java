/*
 * Protobuf-lite message holding a list and a boolean, registered with the runtime as its default
 * instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal.ProtobufList;

public final class TimedRecordList extends GeneratedMessageLite<TimedRecordList, MessageBuilder<TimedRecordList>> implements MessageLiteOrBuilder {
    public static final TimedRecordList instance = new TimedRecordList();
    /**
     * Starts as the shared empty list; the metadata for ordinal 2 names TimedRecord.class beside
     * this field.
     */
    public ProtobufList b = emptyProtobufList();
    public boolean c;

    static {
        registerDefaultInstance(TimedRecordList.class, instance);
    }

    private TimedRecordList() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke i, Object obj, Object unusedArg1) {
        // Ordinal 0 reports initialized, 2 metadata, 3 a fresh instance, 4 a builder, 5 the shared
        // default and 6 a parser; other ordinals return null.
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(instance, "", new Object[]{"", TimedRecord.class, ""});
            case 3:
                return new TimedRecordList();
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
}
