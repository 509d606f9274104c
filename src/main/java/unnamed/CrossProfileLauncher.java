package unnamed;

import android.content.ComponentName;
import android.content.pm.CrossProfileApps;
import android.os.UserHandle;

import java.util.List;

/**
 * The positive action of the work-profile dialog when the app may run in another profile of the
 * user: opens the tab screen there (the first target profile CrossProfileApps offers).
 */
public final class CrossProfileLauncher implements Runnable {
    private final CrossProfileApps crossProfileApps;
    private final ComponentName component;
    private final List<UserHandle> targetUserProfiles;

    public CrossProfileLauncher(CrossProfileApps crossProfileApps, ComponentName component,
            List<UserHandle> targetUserProfiles) {
        this.crossProfileApps = crossProfileApps;
        this.component = component;
        this.targetUserProfiles = targetUserProfiles;
    }

    @Override
    public final void run() {
        this.crossProfileApps.startMainActivity(this.component, this.targetUserProfiles.get(0));
    }
}
