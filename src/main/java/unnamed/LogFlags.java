/*
 * Two logging switches, implemented by LogFlagsImpl over DeskClockFlags.config.
 */
package unnamed;

public interface LogFlags {
    boolean isFileLoggingEnabled();

    boolean isLoggingEnabled();
}
