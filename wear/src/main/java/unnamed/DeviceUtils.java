package unnamed;

/**
 * The device's firing options: the stem key dismisses a firing alarm (on by default), and leaving
 * the firing screen dismisses it (off by default, so an interruption doesn't end the alarm).
 */
public final class DeviceUtils {
    public static volatile boolean stemDismissEnabled = true;
    public static volatile boolean backgroundDismissEnabled = false;

    private DeviceUtils() {}

    public static boolean isStemDismissEnabled() {
        return stemDismissEnabled;
    }

    public static boolean isBackgroundDismissEnabled() {
        return backgroundDismissEnabled;
    }
}
