// Stand-in for the request type of the App Actions service base (BaseActionService), which can't be had here: the request a session is created for, carrying the caller's details.
package unnamed;

public final class ServiceRequest extends RequestMetadata {
    public ServiceRequest(String callerPackage) {
        super(callerPackage);
    }
}
