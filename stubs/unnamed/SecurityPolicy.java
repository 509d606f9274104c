// Stand-in for the security policy type of the App Actions service base, which can't be had here: decides whether a request may get a session.
package unnamed;

public interface SecurityPolicy {
    boolean isAllowed(ServiceRequest request);
}
