package unnamed;

/**
 * Thrown when a one-time holder is given its value a second time (AppContextProvider keeps the
 * first application context).
 */
public final class AlreadyInitializedException extends IllegalStateException {
    public AlreadyInitializedException() {
        super("Already initialized");
    }
}
