/*
 * Four alarm operation kinds, each carrying a fixed integer code from three to six.
 */
package unnamed;

public enum AlarmOperationType {
    PREDISMISS(3),
    DISMISS(4),
    AUTODISMISS(5),
    SNOOZE(6);

    public final int code;

    AlarmOperationType(final int code) {
        this.code = code;
    }
}
