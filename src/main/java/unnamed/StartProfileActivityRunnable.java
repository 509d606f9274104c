/*
 * Launches the given component's main activity in the first user profile of the list through
 * CrossProfileApps.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.CrossProfileApps;
import android.os.UserHandle;

import java.util.List;

public final class StartProfileActivityRunnable implements Runnable {
    public final CrossProfileApps crossProfileApps;
    public final ComponentName component;
    public final List userProfiles;

    public StartProfileActivityRunnable(CrossProfileApps crossProfileApps, ComponentName component, List userProfiles) {
        this.crossProfileApps = crossProfileApps;
        this.component = component;
        this.userProfiles = userProfiles;
    }

    @Override public final void run() {
        // The list must be non-empty or get(0) throws; PermissionDialogManager runs this only when
        // profiles were found.
        this.crossProfileApps.startMainActivity(this.component, (UserHandle) this.userProfiles.get(0));
    }
}
