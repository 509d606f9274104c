// Stand-in for the supervision library's flags, which can't be had here: the supervision API counts as enabled where the platform offers it (the "supervision" system service, Android 16 and later).
package unnamed;

import android.os.Build;

public final class SupervisionFlags {
    private SupervisionFlags() {
    }

    public static boolean isSupervisionApiEnabled() {
        return Build.VERSION.SDK_INT >= 36;
    }
}
