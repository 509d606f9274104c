/*
 * Two boolean switches, implemented by AuthFlagsImpl over DeskClockFlags.config.
 */
package unnamed;

public interface AuthFlags {
    boolean isAuthEnabled();

    boolean isTokenCacheEnabled();
}
