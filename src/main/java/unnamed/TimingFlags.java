/*
 * A switch and an interval, implemented by TimingFlagsImpl over DeskClockFlags.config.
 */
package unnamed;

public interface TimingFlags {
    long getIntervalMillis();

    boolean isEnabled();
}
