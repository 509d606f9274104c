package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * One watch that alarm sync knows: its node id, its display name and whether it was connected when
 * stored. WearableAlarmSyncModel keeps the paired one Base64-encoded under "alarms_paired_on", and
 * DeviceListProto holds a list of them under "connected_devices".
 */
public final class DeviceProto extends GeneratedMessageLite<DeviceProto, MessageBuilder<DeviceProto>>
        implements MessageLiteOrBuilder {
    public static final DeviceProto DEFAULT_INSTANCE;

    static {
        DeviceProto deviceProto;
        DEFAULT_INSTANCE = deviceProto = new DeviceProto();
        registerDefaultInstance(DeviceProto.class, deviceProto);
    }

    /** Presence bits: 1 nodeId, 2 displayName, 4 connected. */
    public int bitField0;
    public String nodeId = "";
    public String displayName = "";
    public boolean connected;

    private DeviceProto() {
    }

    public static DeviceProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /** Sets a field through the builder's instance and marks it present. */
    public static void setNodeId(MessageBuilder<DeviceProto> builder, String nodeId) {
        DeviceProto proto = builder.editInstance();
        nodeId.getClass();
        proto.bitField0 |= 1;
        proto.nodeId = nodeId;
    }

    public static void setDisplayName(MessageBuilder<DeviceProto> builder, String displayName) {
        DeviceProto proto = builder.editInstance();
        displayName.getClass();
        proto.bitField0 |= 2;
        proto.displayName = displayName;
    }

    public static void setConnected(MessageBuilder<DeviceProto> builder, boolean connected) {
        DeviceProto proto = builder.editInstance();
        proto.bitField0 |= 4;
        proto.connected = connected;
    }

    @Override
    protected final
    Object dynamicMethod(MethodToInvoke method, Object obj, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0: {
                // No required fields: always initialized.
                return (byte) 1;
            }
            case 2: {
                // proto2: optional string node_id = 1; optional string display_name = 2;
                // optional bool connected = 3; each with its presence bit in bitField0.
                Object[] objects = new Object[]{"bitField0", "nodeId", "displayName", "connected"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001\u0003\u1007\u0002", objects);
            }
            case 3: {
                return new DeviceProto();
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
