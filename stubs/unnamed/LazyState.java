// Stand-in for the Clearcut client's event context (the app and device data attached to each logged event), which can't be had here: it holds the app's package name and version.
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class LazyState {
    public final String packageName;
    public final long versionCode;

    public LazyState(Context context) {
        this.packageName = context.getPackageName();
        long version = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            version = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // An app that is not installed (a test host) has no version.
        }
        this.versionCode = version;
    }

    @Override
    public String toString() {
        return packageName + "/" + versionCode;
    }
}
