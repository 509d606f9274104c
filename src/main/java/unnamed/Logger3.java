/*
 * Logging sink behind Log2; NoOpLogger is the default.
 */
package unnamed;

public interface Logger3 {
    void log(String format, Object... args);

    void logError(Throwable error, String format, Object... args);

    void flush();

    void close();
}
