// Stand-in for the supervision library's eligibility checks, which can't be had here: guest and demo users, cars, TVs and watches, and work profiles are left out of supervision.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.UserManager;

public final class SupervisionEligibility {
    private SupervisionEligibility() {
    }

    public static boolean isExcludedUser(Context context) {
        UserManager userManager = context.getSystemService(UserManager.class);
        return userManager != null && (userManager.isGuestUser() || userManager.isDemoUser());
    }

    public static boolean isExcludedDevice(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
                || pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || pm.hasSystemFeature(PackageManager.FEATURE_WATCH);
    }

    public static boolean isExcludedProfile(Context context) {
        UserManager userManager = context.getSystemService(UserManager.class);
        return userManager != null && userManager.isManagedProfile();
    }
}
