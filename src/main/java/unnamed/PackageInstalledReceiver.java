/*
 * Reacts to a package-added broadcast by finding which selectable ringtone providers belong to the
 * new package. It maps the broadcast's UID to package names. For each provider of the owner's
 * request type whose package name is among them, it marks the provider installed. If the owner's
 * screen is started, it also asks the data model for a browse update. When getPackagesForUid
 * returns null, nothing happens.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Objects;

import java.util.Arrays;
import java.util.List;

final class PackageInstalledReceiver extends BroadcastReceiver {
    final RingtonePresenter owner;

    public PackageInstalledReceiver(RingtonePresenter owner) {
        super();
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // UID 0 is used when the extra is absent.
        int uid = intent.getIntExtra("android.intent.extra.UID", 0);
        PackageManager pm = context.getPackageManager();
        String[] packages = pm.getPackagesForUid(uid);
        if (packages != null) {
            RingtonePresenter presenter = this.owner;

            // Wrapping the array as a list gives contains() for the membership test in the loop.
            List packagesList = Arrays.asList(packages);
            DataModel singleton = presenter.dataModel;

            List providers = singleton.getSelectableProviders(presenter.requestType);
            int count = providers.size();

            for (int i = 0; i < count; i++) {
                RingtoneType provider = (RingtoneType) providers.get(i);
                ThreadUtils.assertMainThread();
                String packageName = provider.getPackageName(singleton.context);
                if (packagesList.contains(packageName)) {
                    singleton.setProviderInstalled(provider, true);

                    ActivityTracker screenState = presenter.screenState;
                    if (screenState.isStarted) {
                        singleton.updateProviderItem(provider, ShortcutType.BROWSE);
                    }
                }
            }
        }
    }
}
