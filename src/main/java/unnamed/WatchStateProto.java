package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The watch's answer to the "/get_watch_state" request: one state number, which
 * WearableAlarmSyncModel.getSyncedDeviceState maps through CommonUtils.toCountCode.
 */
public final class WatchStateProto extends GeneratedMessageLite<WatchStateProto, MessageBuilder<WatchStateProto>>
        implements MessageLiteOrBuilder {
    public static final WatchStateProto DEFAULT_INSTANCE;

    static {
        WatchStateProto watchStateProto;
        DEFAULT_INSTANCE = watchStateProto = new WatchStateProto();
        registerDefaultInstance(WatchStateProto.class, watchStateProto);
    }

    public int bitField0;
    public int state;

    private WatchStateProto() {
    }

    public static WatchStateProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected final
    Object dynamicMethod(MethodToInvoke method, Object obj, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // proto2: optional state = 1, an enum on the wire (a varint), kept as its number.
                Object[] objects = new Object[]{"bitField0", "state"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1004\u0000", objects);
            }
            case 3: {
                return new WatchStateProto();
            }
            case 4: {
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
        }
        return null;
    }

}
