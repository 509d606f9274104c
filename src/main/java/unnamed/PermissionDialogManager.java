/*
 * Decides which of two blocking dialogs to show over an activity, based on whether the latest
 * alarm snapshot holds an enabled alarm. Alarm callbacks store that flag, while state callbacks
 * only re-check it. Each path ends in updateDialogs, which shows at most one dialog and remembers
 * it in a field so repeated callbacks do not stack copies. Nothing appears until both the
 * externally set activity and the flag are known.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.CrossProfileApps;
import android.os.UserHandle;

import com.android.deskclock.DeskClock;

import java.util.List;

public final class PermissionDialogManager implements AlarmListener, OnStateChangeListener {
    /**
     * Null until the first alarm load or change arrives, which keeps updateDialogs idle;
     * afterwards it mirrors hasEnabledAlarm of the newest snapshot.
     */
    private Boolean shouldShowDialog;
    private AppAlertDialog exactAlarmDialog;
    private AppAlertDialog crossProfileDialog;
    public Activity activity;

    /**
     * Callbacks can arrive before the activity is set; updateDialogs ignores them until it is.
     */
    public PermissionDialogManager() {
        final AppController controller = AppController.INSTANCE;
        controller.addStateChangeListener(this);
        controller.addAlarmStateListener(this);
    }

    @Override
    public final void onAlarmsLoaded(final AlarmSnapshot snapshot) {
        this.shouldShowDialog = snapshot.hasEnabledAlarm();
        updateDialogs();
    }

    @Override
    public final void onAlarmChanged(final AlarmSnapshotDiff diff) {
        this.shouldShowDialog = diff.after.hasEnabledAlarm();
        updateDialogs();
    }

    @Override
    public final void onStateChanged(final boolean isResumed) {
        updateDialogs();
    }

    public final void updateDialogs() {
        if (this.shouldShowDialog == null) {
            return;
        }
        final Activity activity = this.activity;
        if (activity == null) {
            return;
        }

        if (!activity.isFinishing()) {
            final AppController controller = AppController.INSTANCE;
            final Class activityClass = this.activity.getClass();
            ClockUtils.assertMainThread();
            // Dialogs appear only while the tracker reports this activity class as shown, and the
            // tracker is checked on the main thread.
            if (!controller.components.activityTracker.isActivityShown(activityClass)) {
                return;
            }

            boolean runsAction = this.shouldShowDialog;
            // An enabled alarm selects the first dialog, whose neutral button starts a background
            // task through RestartTaskListener. Checking the field before dismissing keeps a
            // dialog already on screen from being rebuilt.
            if (runsAction) {
                if (this.exactAlarmDialog != null) {
                    return;  // already shown.
                }
                dismissDialogs();

                final Activity a1 = this.activity;
                DialogBuilder builder = new DialogBuilder(a1);
                builder.setTitle(2131886992);
                builder.setMessage(2131886991);
                builder.setPositiveButton(2131886662, null);

                final RestartTaskListener listener = new RestartTaskListener(this);
                DialogParams params = builder.params;
                params.neutralButtonText = params.context.getText(2131886973);
                builder.params.neutralButtonListener = listener;
                final AppAlertDialog dialog = this.exactAlarmDialog = builder.create();
                // Back or an outside touch cannot dismiss either dialog, so the user must pick a
                // button. Buttons -1 and -3 are the positive and neutral buttons, and their text
                // keeps its case.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.getButton(-1).setAllCaps(false);
                dialog.getButton(-3).setAllCaps(false);
                return;
            }

            if (this.crossProfileDialog != null) {
                return;  // already shown.
            }

            dismissDialogs();

            final ComponentName activityComponent = new ComponentName(this.activity, DeskClock.class);
            boolean hasProfiles = false;
            Runnable action = null;
            // CrossProfileApps exists only from API 28, so older devices get the no-profile
            // message and no action. Finding profiles selects the other message and button text,
            // plus the profile-launch action passed to the listener.
            if (ClockUtils.isAtLeastPie()) {
                Activity a3 = this.activity;
                final CrossProfileApps crossProfileApps = a3.getSystemService(CrossProfileApps.class);
                final List<UserHandle> userProfiles = crossProfileApps.getTargetUserProfiles();
                hasProfiles = !userProfiles.isEmpty();
                action = new StartProfileActivityRunnable(crossProfileApps, activityComponent, userProfiles);
            }
            final int content;
            if (hasProfiles) {
                content = 2131886988;
            } else {
                content = 2131886990;
            }

            Activity a2 = this.activity;
            DialogBuilder builder = new DialogBuilder(a2);
            builder.setTitle(2131886989);
            builder.setMessage(content);

            int messageId = hasProfiles ? 2131886795 : 2131886662;
            DialogInterface.OnClickListener listener = new DisableComponentsClickListener(this, activityComponent, hasProfiles, action);
            builder.setPositiveButton(messageId, listener);

            final AppAlertDialog dialog = this.crossProfileDialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.getButton(-1).setAllCaps(false);
            dialog.getButton(-3).setAllCaps(false);
            return;
        }
    }

    private final void dismissDialogs() {
        if (this.exactAlarmDialog != null) {
            this.exactAlarmDialog.dismiss();
            this.exactAlarmDialog = null;
        }
        if (this.crossProfileDialog != null) {
            this.crossProfileDialog.dismiss();
            this.crossProfileDialog = null;
        }
    }
}
