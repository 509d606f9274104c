package unnamed;

/** A RuntimeException that the other profile's service threw while taking a call. */
public final class RemoteRuntimeException extends RuntimeException {
    public RemoteRuntimeException(RuntimeException cause) {
        super(cause);
    }
}
