package unnamed;

/** Acts on a change of the nodes that report one capability. */
public interface CapabilityHandler {
    void onCapabilityChanged(CapabilityInfo capabilityInfo);
}
