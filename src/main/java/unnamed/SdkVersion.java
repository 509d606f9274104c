package unnamed;

import android.os.Build;

/** Whether this device's SDK level supports the app's deferred start-up work. */
public final class SdkVersion {
    private SdkVersion() {
    }

    /** Android N (API 24) and later: the level the deferred start-up work needs. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
