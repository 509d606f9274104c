/*
 * Three failure kinds; UNKNOWN comes first and so has ordinal zero.
 */
package unnamed;

public enum PermissionFailure {
    UNKNOWN,
    INVALID_REQUEST,
    FEATURE_UNSUPPORTED;

    PermissionFailure() {
    }
}
