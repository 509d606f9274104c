// Stand-in for the supervision library's package checker, which can't be had here: a package supervises the device when it is the device or profile owner.
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

public final class SupervisionChecker {
    public final Context context;

    public SupervisionChecker(Context context) {
        this.context = context;
    }

    public boolean isSupervisingPackage(String packageName) {
        DevicePolicyManager dpm = context.getSystemService(DevicePolicyManager.class);
        return dpm != null && (dpm.isProfileOwnerApp(packageName) || dpm.isDeviceOwnerApp(packageName));
    }
}
