/*
 * Protobuf-lite message with a long, four booleans, a message list, an int list and two strings,
 * plus a registered default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.Internal.IntList;

public final class EntryGroup extends GeneratedMessageLite<EntryGroup, MessageBuilder<EntryGroup>> implements MessageLiteOrBuilder {
    public static final EntryGroup instance = new EntryGroup();
    public long b;
    public boolean c;
    public ProtobufList d;
    public boolean f;
    public IntList e;
    public String g;
    public String h;
    public boolean i;
    public boolean j;

    static {
        registerDefaultInstance(EntryGroup.class, instance);
    }

    /**
     * Lists start as shared empty lists and strings as empty, so a fresh instance has no null list
     * or string fields.
     */
    private EntryGroup() {
        this.d = emptyProtobufList();
        this.e = emptyIntList();
        this.g = "";
        this.h = "";
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke i, Object obj, Object unusedArg1) {
        // Dispatch follows the same ordinal scheme as DurationPair. The metadata array names
        // TimedEntry.class as the message type for a nested list.
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(instance, "", new Object[]{"", "", "", TimedEntry.class, "", "", "", "", "", ""});
            case 3:
                return new EntryGroup();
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
