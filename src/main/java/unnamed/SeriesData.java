/*
 * Protobuf-lite message with two ints, two int lists, two other lists and a Duration; its default
 * instance is registered in the static block.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal.IntList;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.Duration;

public final class SeriesData extends GeneratedMessageLite<SeriesData, MessageBuilder<SeriesData>> implements MessageLiteOrBuilder {
    public static final SeriesData instance = new SeriesData();
    public int b;
    public int c;
    public IntList e;
    public ProtobufList d;
    public IntList g;
    public ProtobufList f;
    public Duration h;

    static {
        registerDefaultInstance(SeriesData.class, instance);
    }

    /**
     * Only the int lists get empty defaults here; the constructor leaves d and f null.
     */
    private SeriesData() {
        this.e = emptyIntList();
        this.g = emptyIntList();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke i, Object obj, Object unusedArg1) {
        // Dispatch matches the other messages: 0 reports initialized, 2 builds metadata, 3 a new
        // instance, 4 a builder, 5 the default, 6 a parser, and any other ordinal returns null.
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(instance, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new SeriesData();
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
