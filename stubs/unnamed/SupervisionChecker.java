// Stand-in for the supervision library's package check (parental supervision through Play services), which can't be had here: a package supervises the device when the device policy manager reports it as the profile or device owner.
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

public final class SupervisionChecker {
    public final Context context;

    public SupervisionChecker(Context context) {
        this.context = context;
    }

    public boolean isSupervisingPackage(String packageName) {
        DevicePolicyManager devicePolicyManager = this.context.getSystemService(DevicePolicyManager.class);
        if (devicePolicyManager == null) {
            return false;
        }
        return devicePolicyManager.isProfileOwnerApp(packageName) || devicePolicyManager.isDeviceOwnerApp(packageName);
    }
}
