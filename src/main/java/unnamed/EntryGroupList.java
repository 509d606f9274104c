/*
 * Protobuf-lite message wrapping a single list, registered with the runtime as its default
 * instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal.ProtobufList;

public final class EntryGroupList extends GeneratedMessageLite<EntryGroupList, MessageBuilder<EntryGroupList>> implements MessageLiteOrBuilder {
    public static final EntryGroupList instance = new EntryGroupList();
    /**
     * Starts as the shared empty list; the metadata for ordinal 2 names EntryGroup.class beside
     * this field.
     */
    public ProtobufList b = emptyProtobufList();

    static {
        registerDefaultInstance(EntryGroupList.class, instance);
    }

    private EntryGroupList() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke i, Object obj, Object unusedArg1) {
        // Ordinal 0 reports initialized, 3 builds a fresh instance, 4 a builder, 5 returns the
        // shared default and 6 a parser over it; unlisted ordinals return null.
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(instance, "", new Object[]{"", EntryGroup.class});
            case 3:
                return new EntryGroupList();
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
