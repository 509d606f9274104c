/*
 * The shared tail of a log statement that reports a caught error: cause, log site (if given), message.
 */
package unnamed;

public final class LogHelper {

    private LogHelper() {}

    public static void logWithCause(LogRecord record, String message, Throwable cause) {
        record.withCause(cause).log(message);
    }

    public static void logWithCause(LogRecord record, String message, String className, String methodName,
            int lineNumber, String fileName, Throwable cause) {
        record.withCause(cause).withInjectedLogSite(className, methodName, lineNumber, fileName).log(message);
    }
}
