// Stand-in for the App Actions service base, which can't be had here: it makes the service's security policy when created and creates sessions only for requests the policy allows.
package unnamed;

public abstract class BaseActionService extends AppActionsService {
    private SecurityPolicy securityPolicy;

    public abstract SecurityPolicy createSecurityPolicy();

    public abstract ActionSession createSession(ServiceRequest request, String capability, String id);

    @Override
    public void onCreate() {
        super.onCreate();
        securityPolicy = createSecurityPolicy();
    }

    /** A refused caller gets a SecurityException, as a binder call it may not make. */
    @Override
    public final ActionSession createSession(RequestMetadata requestMetadata, String capability, String id) {
        ServiceRequest request = new ServiceRequest(requestMetadata.callerPackage);
        if (!securityPolicy.isAllowed(request)) {
            throw new SecurityException("App action refused for " + request.callerPackage);
        }
        return createSession(request, capability, id);
    }
}
