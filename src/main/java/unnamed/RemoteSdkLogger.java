/*
 * Logging sink behind RemoteSdkLog; NoOpLogger is the default.
 */
package unnamed;

public interface RemoteSdkLogger {
    void log(String format, Object... args);

    void logError(Throwable error, String format, Object... args);

    void flush();

    void close();
}
