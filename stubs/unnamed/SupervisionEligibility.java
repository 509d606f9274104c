// Stand-in for the supervision library's eligibility checks, which can't be had here: supervision doesn't apply to demo (retail) users, to devices that aren't phones or tablets (watches, TVs, cars), or to work profiles.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.UserManager;

public final class SupervisionEligibility {
    private SupervisionEligibility() {
    }

    public static boolean isExcludedUser(Context context) {
        UserManager userManager = context.getSystemService(UserManager.class);
        return userManager == null || userManager.isDemoUser();
    }

    public static boolean isExcludedDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE);
    }

    public static boolean isExcludedProfile(Context context) {
        UserManager userManager = context.getSystemService(UserManager.class);
        return userManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && userManager.isManagedProfile();
    }
}
