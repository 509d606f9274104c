/*
 * Static facade that forwards log, logError and flush to a global logger.
 */
package unnamed;

public final class RemoteSdkLog {

    /**
     * Public and mutable: assigning another RemoteSdkLogger redirects all logging in the process.
     */
    public static RemoteSdkLogger logger = NoOpLogger.INSTANCE;
    public static Tracer tracer = NoOpTracer.INSTANCE;

    public static void log(String format, Object... args) {
        logger.log(format, args);
    }

    public static void logError(Throwable error, String format, Object... args) {
        logger.logError(error, format, args);
    }


    public static void flush() {
        logger.flush();
    }
}
