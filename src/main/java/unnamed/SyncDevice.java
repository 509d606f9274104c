package unnamed;

import java.util.Objects;

/**
 * A watch that alarms can sync with: its node id, its display name and whether it is connected now.
 * Stored as a DeviceProto; older values were stored as JSON (see PairedNodeTypeAdapter).
 */
public abstract class SyncDevice {

    /** No device: its node id matches no node's host. */
    public static final SyncDevice EMPTY = new SyncDeviceImpl("", "", false);

    public final String nodeId;
    public final String displayName;
    public final boolean connected;

    SyncDevice(String nodeId, String displayName, boolean connected) {
        if (nodeId == null) {
            throw new NullPointerException("Null nodeId");
        }
        this.nodeId = nodeId;
        if (displayName == null) {
            throw new NullPointerException("Null displayName");
        }
        this.displayName = displayName;
        this.connected = connected;
    }

    public static SyncDevice fromProto(DeviceProto proto) {
        return new SyncDeviceImpl(proto.nodeId, proto.displayName, proto.connected);
    }

    public final DeviceProto toProto() {
        MessageBuilder<DeviceProto> builder = DeviceProto.DEFAULT_INSTANCE.toBuilder();
        DeviceProto.setNodeId(builder, nodeId);
        DeviceProto.setDisplayName(builder, displayName);
        DeviceProto.setConnected(builder, connected);
        return builder.build();
    }

    /**
     * A device is the same device whatever its name or connected state: WearableAlarmSyncModel
     * asks whether the connected list contains the paired device, whose stored connected flag may
     * be stale.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof SyncDevice && nodeId.equals(((SyncDevice) o).nodeId);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(nodeId);
    }

    @Override
    public String toString() {
        return "SyncDevice{nodeId=" + nodeId + ", displayName=" + displayName + ", connected=" + connected + "}";
    }
}
