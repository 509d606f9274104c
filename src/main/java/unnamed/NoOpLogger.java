/*
 * Singleton RemoteSdkLogger that discards every call. RemoteSdkLog starts with it, so logging, error logging and
 * flushing do nothing until another logger is assigned.
 */
package unnamed;

final class NoOpLogger implements RemoteSdkLogger {
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    private NoOpLogger() {
    }

    @Override
    public final void log(String format, Object... args) {
    }

    @Override
    public final void logError(Throwable error, String format, Object... args) {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void close() {
    }
}
