// Stand-in for the context-bound part of the weather channel's security policy, which can't be had here: it allows a server running in this app's own process (the in-process weather stand-in) or in an installed package.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class jkw {
    private final Context context;

    public jkw(Context context, int unusedFlavor) {
        this.context = context;
    }

    public boolean a(String serverPackage) {
        if (WeatherServiceStandIn.PACKAGE.equals(serverPackage)) {
            return true;
        }
        try {
            this.context.getPackageManager().getPackageInfo(serverPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
