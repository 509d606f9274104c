package unnamed;

public enum NotificationSourceType
        implements kif {
    UNKNOWN_SOURCE(0),
    DESKCLOCK(1),
    NOTIFICATION(2),
    DEEP_LINK(3),
    BEDTIME_ONBOARDING(4),
    REMOTE_ACTION(5),
    ROUTINES_PROMO(6),
    OTHER_INTENT(7),
    SNACKBAR(8),
    UNRECOGNIZED(-1);
    private final int value;

    private NotificationSourceType(int value) {
        this.value = value;
    }

    @Override
    public final int a() {
        if (this == UNRECOGNIZED) {
            return kin.b();
        }
        return this.value;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.value);
    }
}
