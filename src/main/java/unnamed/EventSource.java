package unnamed;

public enum EventSource implements kif {
    UNKNOWN_SOURCE(0),
    SHORTCUT_CONTROLLER(1),
    MENU_CONTROLLER(2),
    ANDROID_FRAMEWORK(3),
    UNRECOGNIZED(-1);

    private final int value;

    EventSource(int value) {
        this.value = value;
    }

    @Override
    public final int a() {
        if (this == UNRECOGNIZED) {
            return kin.b();
        } else {
            return this.value;
        }
    }

    @Override
    public final String toString() {
        return Integer.toString(value);
    }
}
