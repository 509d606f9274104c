package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The watches that currently carry the "alarm_sync" capability, stored by WearableAlarmSyncModel
 * Base64-encoded under "connected_devices".
 */
public final class DeviceListProto extends GeneratedMessageLite<DeviceListProto, MessageBuilder<DeviceListProto>>
        implements MessageLiteOrBuilder {
    public static final DeviceListProto DEFAULT_INSTANCE;

    static {
        DeviceListProto deviceListProto;
        DEFAULT_INSTANCE = deviceListProto = new DeviceListProto();
        registerDefaultInstance(DeviceListProto.class, deviceListProto);
    }

    public Internal.ProtobufList<DeviceProto> devices = emptyProtobufList();

    private DeviceListProto() {
    }

    public static DeviceListProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /** Appends a device through the builder's instance, copying a shared list first. */
    public static void addDevice(MessageBuilder<DeviceListProto> builder, DeviceProto device) {
        DeviceListProto list = builder.editInstance();
        device.getClass();
        if (!list.devices.isModifiable()) {
            list.devices = mutableCopy(list.devices);
        }
        list.devices.add(device);
    }

    @Override
    protected final
    Object dynamicMethod(MethodToInvoke method, Object obj, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // proto2: repeated DeviceProto devices = 1.
                Object[] objects = new Object[]{"devices", DeviceProto.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            }
            case 3: {
                return new DeviceListProto();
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
