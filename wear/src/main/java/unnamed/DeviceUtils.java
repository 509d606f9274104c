package unnamed;

/**
 * How the firing screens may be dismissed besides their button. The tree names the switches but
 * not where they are read from; these are the values this build uses: a press of the first stem
 * button dismisses, leaving the screen does not.
 */
public final class DeviceUtils {
    public static volatile boolean stemDismiss = true;
    public static volatile boolean backgroundDismiss = false;

    private DeviceUtils() {}

    public static boolean isStemDismissEnabled() {
        return stemDismiss;
    }

    public static boolean isBackgroundDismissEnabled() {
        return backgroundDismiss;
    }
}
