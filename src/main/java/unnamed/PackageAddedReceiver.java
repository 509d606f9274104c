/*
 * Makes ringtone providers visible again when a matching app is installed. It turns the
 * broadcast's UID into package names and walks the loader's providers for its sound category. A
 * provider whose package is among those names is marked visible, and while sleep mode is on it
 * also gets a browse task.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

final class PackageAddedReceiver extends BroadcastReceiver {
    final RingtoneLoader loader;

    public PackageAddedReceiver(RingtoneLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int uid = intent.getIntExtra(Intent.EXTRA_UID, 0);
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        // getPackagesForUid returns null when no packages are known for the UID, and then there is
        // nothing to match.
        if (packages == null) {
            return;
        }
        List<String> appIds = Arrays.asList(packages);
        for (RingtoneType source : loader.manager.getProviders(loader.type)) {
            ClockFacade manager = loader.manager;
            Analytics.enforceMainThread();
            if (appIds.contains(source.getPackageName(manager.context))) {
                manager.setProviderVisibility(source, true, "DeskClock");
                if (manager.isSleepModeOn()) {
                    manager.addProviderTask(source, ActionType.BROWSE);
                }
            }
        }
    }
}
