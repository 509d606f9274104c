/*
 * Four permission states, with ordinals in declaration order starting from UNKNOWN at zero.
 */
package unnamed;

public enum PermissionStatus {
    UNKNOWN,
    DENIED,
    GRANTED,
    NOT_GRANTED;

    PermissionStatus() {
    }
}
