/*
 * Each alarm or state callback records the current quiet-mode flag and calls maybeShowDialog; a
 * boolean-change callback only calls maybeShowDialog. A dialog appears only when the public
 * activity field has been set from outside to an activity that is started and not finishing. A
 * press on a dialog button goes through WorkProfileDialogClickListener, which disables each class
 * in componentClasses and then either launches the app in another profile or finishes the task.
 * tick hands WorkProfileComponentsTask to AlarmThread.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.CrossProfileApps;
import android.content.pm.PackageManager;
import android.os.UserHandle;

import androidx.appcompat.app.AlertDialog;

import com.android.deskclock.DeskClock;

import java.util.List;
import java.util.Set;

/**
 * On a work profile device, shows one blocking dialog while quiet mode is on and another while it
 * is off. A dialog field is cleared when its dialog is dismissed, so it is built again when needed.
 */
public final class WorkProfileController implements AlarmEventListener, BooleanListener, Tickable {
    public static final Logger2 LOG;
    public final SharedHolder profileState;
    private final ScreenStateModel activityFilter;
    public final Set<Class> componentClasses;
    private AlertDialog crossProfileDialog;
    private AlertDialog workProfileDialog;
    /**
     * The flag is null until the first alarm or state callback, and maybeShowDialog does nothing
     * while it is null. onValueChanged never sets it.
     */
    private Boolean workProfileQuietMode;
    public final Context context;
    public Activity activity;

    public WorkProfileController(final Context context, final ScreenStateModel activityFilter, final SharedHolder profileState, final Set<Class> componentClasses) {
        this.context = context;
        this.activityFilter = activityFilter;
        this.profileState = profileState;
        this.componentClasses = componentClasses;
        // Only work profile devices ask DataModel to load alarm workflows with this controller as
        // the listener.
        if (profileState.isWorkProfileDevice()) {
            DataModel.INSTANCE.loadAlarmWorkflows(this);
        }
    }

    /**
     * Both fields are set to null after dismiss, so the next maybeShowDialog treats them as absent
     * and builds new dialogs.
     */
    private void dismissDialogs() {
        if (this.workProfileDialog != null) {
            this.workProfileDialog.dismiss();
            this.workProfileDialog = null;
        }
        if (this.crossProfileDialog != null) {
            this.crossProfileDialog.dismiss();
            this.crossProfileDialog = null;
        }
    }

    @Override
    public final void onAlarmUpdated(final AlarmInstanceGroup alarmInstanceGroup) {
        this.workProfileQuietMode = this.profileState.isQuietModeEnabled();
        this.maybeShowDialog();
    }

    @Override
    public final void onValueChanged(final boolean b) {
        this.maybeShowDialog();
    }

    @Override
    public final void onStateChanged(final StateTransition stateTransition) {
        this.workProfileQuietMode = this.profileState.isQuietModeEnabled();
        this.maybeShowDialog();
    }

    @Override
    public final void tick() {
        final WorkProfileComponentsTask command = new WorkProfileComponentsTask(this);
        AlarmThread.execute(command);
    }

    public final void disableWorkProfileComponents() {
        final PackageManager packageManager = this.context.getPackageManager();
        for (final Class clazz : this.componentClasses) {
            try {
                WorkProfileController.LOG.atInfo().withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "disableWorkProfileComponents", 286, "WorkProfileController.java").log("Disabling component %s", clazz.getName());
                // Each class's component is set to the disabled state, with the flag asking the
                // system not to kill the app.
                packageManager.setComponentEnabledSetting(new ComponentName(this.context, clazz), 2, 1);
            }
            catch (final Throwable t) {
                // If one class fails, the failure is logged and the loop goes on with the
                // remaining classes.
                WorkProfileController.LOG.atWarning().withCause(t).withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "disableWorkProfileComponents", 292, "WorkProfileController.java").log("Failed to disable manifest component for class %s", clazz.getName());
            }
        }
    }

    public final void maybeShowDialog() {
        if (!this.profileState.isWorkProfileDevice()) {
            WorkProfileController.LOG.atInfo().withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "maybeShowDialog", 123, "WorkProfileController.java").log("Not running on work profile, skipping.");
            return;
        }
        // The checks run in order: work profile device, known quiet-mode state, attached activity,
        // activity not finishing, and the activity's class started according to activityFilter. If
        // any check fails, existing dialogs stay as they are.
        if (this.workProfileQuietMode == null) {
            return;
        }
        if (this.activity == null) {
            return;
        }
        if (this.activity.isFinishing()) {
            return;
        }
        if (!this.activityFilter.hasStartedActivity(this.activity.getClass())) {
            return;
        }
        // When a quiet-mode dialog already exists, nothing is done, so repeated callbacks do not
        // stack dialogs. Otherwise the other dialog is dismissed first, so at most one of the two
        // is up.
        if (this.workProfileQuietMode) {
            if (this.workProfileDialog == null) {
                this.dismissDialogs();
                final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, 0);
                builder.setTitle(2132018664);
                builder.setMessage(2132018663);
                builder.setPositiveButton(2132017936, null);
                // The neutral button disables components and then finishes the task, because the
                // flag is false and no callback is given. The positive button has no listener and
                // only closes the dialog.
                final WorkProfileDialogClickListener listener = new WorkProfileDialogClickListener(this, false, null);
                builder.setNeutralButton(2132018560, listener);
                (this.workProfileDialog = builder.create()).setCancelable(false);
                this.workProfileDialog.setCanceledOnTouchOutside(false);
                this.workProfileDialog.show();
                // The buttons exist only after show(). -1 is the positive button and -3 the
                // neutral one.
                this.workProfileDialog.getButton(-1).setAllCaps(false);
                this.workProfileDialog.getButton(-3).setAllCaps(false);
            }
        }
        else if (this.crossProfileDialog == null) {
            this.dismissDialogs();
            final ComponentName component = new ComponentName(this.activity, DeskClock.class);
            final CrossProfileApps systemService = this.activity.getSystemService(CrossProfileApps.class);
            final List<UserHandle> targetUserProfiles = systemService.getTargetUserProfiles();
            final boolean empty = targetUserProfiles.isEmpty();
            final boolean hasTargetProfiles = !empty;
            // With target profiles, the positive button launches DeskClock in one through
            // CrossProfileLauncher. With none, it only disables components and finishes the task,
            // and the message and button text change to match.
            final CrossProfileLauncher callback = new CrossProfileLauncher(systemService, component, targetUserProfiles);
            final AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity, 0);
            builder2.setTitle(2132018661);
            builder2.setMessage(empty ? 2132018662 : 2132018660);
            int positiveText;
            if (hasTargetProfiles) {
                positiveText = 2132018163;
            }
            else {
                positiveText = 2132017936;
            }
            builder2.setPositiveButton(positiveText, new WorkProfileDialogClickListener(this, hasTargetProfiles, callback));
            (this.crossProfileDialog = builder2.create()).setCancelable(false);
            this.crossProfileDialog.setCanceledOnTouchOutside(false);
            this.crossProfileDialog.show();
            this.crossProfileDialog.getButton(-1).setAllCaps(false);
            this.crossProfileDialog.getButton(-3).setAllCaps(false);
        }
    }

    static {
        LOG = Logger2.create("com/android/deskclock/controller/WorkProfileController");
    }
}
