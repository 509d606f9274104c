/*
 * Protobuf-lite message with a long, two ints, a Timestamp, two Durations, two strings and two
 * booleans, with a registered default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Duration;
import com.google.protobuf.Timestamp;

public final class TimedRecord extends GeneratedMessageLite<TimedRecord, MessageBuilder<TimedRecord>> implements MessageLiteOrBuilder {
    public static final TimedRecord instance = new TimedRecord();
    public int b;
    public long c;
    public int d;
    public Timestamp e;
    public Duration f;
    public String g;
    public Duration h;
    public String i;
    public boolean j;
    public boolean k;

    static {
        registerDefaultInstance(TimedRecord.class, instance);
    }

    /**
     * Strings start empty rather than null; the message fields start null.
     */
    private TimedRecord() {
        this.g = "";
        this.i = "";
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke i, Object obj, Object unusedArg1) {
        // Same ordinal dispatch as TimedEntry: 0 initialized, 2 metadata, 3 a new instance, 4 a
        // builder, 5 the default, 6 a parser, else null.
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(instance, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new TimedRecord();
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
