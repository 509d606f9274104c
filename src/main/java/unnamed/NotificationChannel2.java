package unnamed;

public enum NotificationChannel2 {
    SYSTEM_TRAY(1),
    IN_APP(2);

    public final int value;

    static {
        lpz.f(values());
    }

    NotificationChannel2(int value) {
        this.value = value;
    }
}
