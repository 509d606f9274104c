/*
 * Exposes the ReleaseGuard that tracks whether its owner has been released.
 */
package unnamed;

public interface ReleasableHolder {
    ReleaseGuard getReleasable();
}
