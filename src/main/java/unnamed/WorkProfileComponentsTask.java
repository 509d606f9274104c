/*
 * Reads the context and component classes from the WorkProfileController held in target, then
 * takes one of two branches by the user the process runs as. On the system user it walks every
 * component class and turns on each one whose setting is not the default, logging each step. On
 * any other user it acts only on a work profile that can reach another profile and has no timers,
 * and hands the disabling to the controller.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.CrossProfileApps;
import android.content.pm.PackageManager;
import android.hardware.display.ColorDisplayManager;
import android.os.UserManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Sets the app's manifest components for the profile it runs in: re-enables them on the system
 * user, disables them on a work profile that has another reachable profile and no timers; split out of TimedTaskRunnable (type 5), which merged unrelated tasks.
 */
public final class WorkProfileComponentsTask implements Runnable {
    /**
     * Held as Object but always the WorkProfileController from the constructor; run casts it back.
     */
    public final Object target;

    public WorkProfileComponentsTask(WorkProfileController controller) {
        this.target = controller;
    }

    @Override
    public final void run() {
        WorkProfileController controller = (WorkProfileController) target;
        Context ctx = controller.context;
        UserManager um = ctx.getSystemService(UserManager.class);
        boolean isPrimary = um.isSystemUser();
        // The system user is the owner profile, so its components are switched back on rather than
        // off.
        if (isPrimary) {
            PackageManager pm = ctx.getPackageManager();
            Set<Class> state = controller.componentClasses;
            for (Class cls : state) {
                try {
                    ComponentName name = new ComponentName(ctx, cls);
                    int setting = pm.getComponentEnabledSetting(name);
                    // 0 is PackageManager's default state, which means the manifest's own value
                    // already applies, so there is nothing to restore.
                    if (setting == 0) {
                        WorkProfileController.LOG.atInfo()
                                .withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "enableOwnerProfileComponents", 267, "WorkProfileController.java")
                                .log("Component %s enablement state is default, skipping.", cls.getName());
                        continue;
                    }
                    WorkProfileController.LOG.atInfo()
                            .withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "enableOwnerProfileComponents", 271, "WorkProfileController.java")
                            .log("Enabling component %s", cls.getName());
                    // 1 is COMPONENT_ENABLED_STATE_ENABLED and the flag 1 is DONT_KILL_APP, so the
                    // running app is not killed by the change.
                    pm.setComponentEnabledSetting(name, 1, 1);
                } catch (Throwable e3) {
                    WorkProfileController.LOG.atSevere()
                            .withCause(e3)
                            .withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "enableOwnerProfileComponents", 275, "WorkProfileController.java")
                            .log("Failed to disable manifest component for class %s", cls.getName());
                }
            }
        } else {
            boolean workProfile = controller.profileState.isWorkProfileDevice();
            if (!workProfile) {
                WorkProfileController.LOG.atInfo()
                        .withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "maybeDisableWorkProfileComponents", 238, "WorkProfileController.java")
                        .log("Not running on work profile, skipping.");
            } else {
                CrossProfileApps crossProfileApps = controller.context.getSystemService(CrossProfileApps.class);
                // An empty list means no other profile is reachable, and the work profile keeps
                // its components.
                boolean hasOwner = !crossProfileApps.getTargetUserProfiles().isEmpty();
                if (hasOwner) {
                    List timers = DataModel.INSTANCE.getTimers();
                    ArrayList list = new ArrayList<>(timers);
                    boolean isEmpty = list.isEmpty();
                    // With even one timer, for example a single paused one, the list is not empty
                    // and nothing is disabled.
                    if (isEmpty) {
                        controller.disableWorkProfileComponents();
                    }
                }
            }
        }
    }
}
