/*
 * Grants a service request only when its caller package exactly equals one fixed package, which
 * create() passes to the private constructor.
 */
package unnamed;

/** Allows requests made by the assistant's package only. */
public final class DefaultSecurityPolicy implements SecurityPolicy {
    static final String ASSISTANT_PACKAGE = "com.google.android.googlequicksearchbox";

    private final String allowedPackage;

    private DefaultSecurityPolicy(String allowedPackage) {
        this.allowedPackage = allowedPackage;
    }

    public static DefaultSecurityPolicy create() {
        return new DefaultSecurityPolicy(ASSISTANT_PACKAGE);
    }

    @Override
    public boolean isAllowed(ServiceRequest request) {
        // Case-sensitive match; a null callerPackage simply yields false.
        return allowedPackage.equals(request.callerPackage);
    }
}
