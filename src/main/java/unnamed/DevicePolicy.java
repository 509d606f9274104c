package unnamed;

/** Allows requests while the device's policy provider allows app actions. */
public final class DevicePolicy implements SecurityPolicy {
    private final PolicyProvider provider;

    public DevicePolicy(PolicyProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean isAllowed(ServiceRequest request) {
        return provider.allowsActions();
    }
}
