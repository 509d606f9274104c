package unnamed;

import android.os.Build;

/** Platform-level checks. (Borrowed: the 'utils' part owns this class; its version wins.) */
public final class SdkVersion {
    private SdkVersion() {
    }

    /** Whether the platform has everything the deferred start-up features use (Android 12+). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
