package unnamed;

/**
 * The concrete SyncDevice, which the JSON readers create.
 */
public final class SyncDeviceImpl extends SyncDevice {

    public SyncDeviceImpl(String nodeId, String displayName, boolean connected) {
        super(nodeId, displayName, connected);
    }
}
