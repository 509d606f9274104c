package unnamed;

/** Allows a request only if every one of its policies allows it. */
public final class CompositeSecurityPolicy implements SecurityPolicy {
    private final SecurityPolicy[] policies;

    public CompositeSecurityPolicy(SecurityPolicy[] policies) {
        this.policies = policies;
    }

    @Override
    public boolean isAllowed(ServiceRequest request) {
        for (SecurityPolicy policy : policies) {
            if (!policy.isAllowed(request)) {
                return false;
            }
        }
        return true;
    }
}
