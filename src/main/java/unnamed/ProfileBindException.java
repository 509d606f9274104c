package unnamed;

/** Binding to the other profile's service failed (the reflective bindServiceAsUser call). */
final class ProfileBindException extends Exception {
    ProfileBindException(String message, Throwable cause) {
        super(message, cause);
    }
}
