package unnamed;

/** The other profile can't be reached: none exists, it is off, the connection was lost or a call timed out. */
public final class ProfileUnavailableException extends Exception {
    public ProfileUnavailableException(String message) {
        super(message);
    }
}
