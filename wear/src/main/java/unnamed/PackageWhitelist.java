package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Which apps may read the app's timer and alarm data: the app itself and apps that came with the
 * watch's system image (the assistant is one); an app installed later is refused.
 */
public final class PackageWhitelist {
    private static PackageWhitelist instance;

    private final Context context;

    private PackageWhitelist(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PackageWhitelist getInstance(Context context) {
        if (instance == null) instance = new PackageWhitelist(context);
        return instance;
    }

    public boolean isWhitelisted(String packageName) {
        if (packageName == null) return false;
        if (packageName.equals(context.getPackageName())) return true;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
