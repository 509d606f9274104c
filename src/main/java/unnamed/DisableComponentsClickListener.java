/*
 * Handles a dialog's positive button. It turns off the app's four widget providers and a given
 * activity component through PackageManager, then either runs a follow-up action or closes the
 * activity's task. The owner supplies the activity used for context and for finishing. The flag
 * chosen when the dialog was built decides which ending runs.
 */
package unnamed;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.android.alarmclock.AnalogAppWidgetProvider;
import com.android.alarmclock.DigitalAppWidgetProvider;
import com.android.alarmclock.DigitalCitiesAppWidgetProvider;
import com.android.alarmclock.DigitalStackedAppWidgetProvider;

public final class DisableComponentsClickListener implements DialogInterface.OnClickListener {
    public final PermissionDialogManager owner;

    public final ComponentName activityComponent;

    /**
     * True when the action should run instead of closing the task.
     */
    public final boolean runsAction;

    public final Runnable action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionDialogManager owner = this.owner;
        ComponentName activityComponent = this.activityComponent;
        boolean runsAction = this.runsAction;
        Runnable action = this.action;

        final PackageManager manager = owner.activity.getPackageManager();
        // Each component is disabled in its own try block, so a failure on one is logged and the
        // remaining components are still disabled. DONT_KILL_APP keeps the running process alive
        // while the setting changes.
        try {
            final ComponentName digitalWidgetComponent = new ComponentName(owner.activity,
                    DigitalAppWidgetProvider.class);
            manager.setComponentEnabledSetting(digitalWidgetComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Throwable tr) {
            Logger2.error("Failed to disable digital widget manifest component", tr);
        }

        try {
            final ComponentName analogWidgetComponent = new ComponentName(owner.activity,
                    AnalogAppWidgetProvider.class);
            manager.setComponentEnabledSetting(analogWidgetComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Throwable tr) {
            Logger2.error("Failed to disable analog widget manifest component", tr);
        }

        try {
            final ComponentName stackedDigitalWidgetComponent = new ComponentName(owner.activity,
                    DigitalStackedAppWidgetProvider.class);
            manager.setComponentEnabledSetting(stackedDigitalWidgetComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Throwable tr) {
            Logger2.error("Failed to disable stacked digital widget manifest component", tr);
        }

        try {
            final ComponentName citiesWidgetComponent = new ComponentName(owner.activity,
                    DigitalCitiesAppWidgetProvider.class);
            manager.setComponentEnabledSetting(citiesWidgetComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Throwable tr) {
            Logger2.error("Failed to disable digital cities widget manifest component", tr);
        }

        // The activity component comes from the caller instead of being built here, and it is
        // disabled after all four widget providers.
        try {
            manager.setComponentEnabledSetting(activityComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Throwable tr) {
            Logger2.error("Failed to disable DeskClock activity manifest component", tr);
        }

        // When runsAction is true, the action must be non-null; PermissionDialogManager pairs them
        // that way only when profiles were found. Otherwise the activity finishes and its task is
        // removed from recents.
        if (runsAction) {
            action.run();
        } else {
            owner.activity.finishAndRemoveTask();
        }
    }

    public DisableComponentsClickListener(PermissionDialogManager owner, ComponentName activityComponent, boolean runsAction, Runnable action) {
        this.owner = owner;
        this.activityComponent = activityComponent;
        this.runsAction = runsAction;
        this.action = action;
    }
}
