// Stand-in for the supervision library's flags, which can't be had here: the supervision API is used wherever the platform offers it (API 36 and later).
package unnamed;

import android.os.Build;

public final class SupervisionFlags {
    private SupervisionFlags() {
    }

    public static boolean isSupervisionApiEnabled() {
        return Build.VERSION.SDK_INT >= 36;
    }
}
