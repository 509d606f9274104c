/*
 * Configures its parent for the CALM ringtone type with ProviderFactory3(1) and supplies two
 * hooks. isProviderAvailable accepts the first three session ordinals and throws on any other.
 * onErrorCode ignores which error occurred and tries to open the CALM provider's app with an
 * upsell action, doing nothing when that app has no launch intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Clock app upsell controller.
 */
public final class ClockUpsellController extends MediaBrowserMusicModelDelegate {

    public ClockUpsellController(Context context,
                                 Clock clock,
                                 Analytics analytics,
                                 AlarmPermissionChecker alarmPermissionChecker,
                                 RingtoneModel ringtoneModel,
                                 MusicConfig musicConfig,
                                 EventBus eventBus,
                                 BackgroundExecutor bgExecutor,
                                 ProviderComponent component) {
        super(component, context, clock, RingtoneType.CALM, new ProviderFactory3(1),
                analytics, alarmPermissionChecker, ringtoneModel,
                musicConfig, eventBus, bgExecutor);
    }

    @Override
    public final boolean isProviderAvailable(Session conn) {
        // Ordinals 0, 1 and 2 return true; any other throws instead of returning false.
        switch (conn.ordinal()) {
            case 0:
            case 1:
            case 2:
                return true;
            default:
                throw new IllegalArgumentException("Unexpected connection type: " +
                        conn.toString());
        }
    }

    @Override
    public final void onErrorCode(int errorCode) {
        RingtoneType prov = RingtoneType.CALM;
        // 1. Find the package
        String packageName = prov.getPackageName(this.context);

        Context context = this.context;
        PackageManager packageManager = context.getPackageManager();

        // 2. Check that the package is installed
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and then nothing is started.
        if (launchIntent != null) {
            // 3. Launch the upsell
            Uri referrerUri = new Uri.Builder().scheme("android-app").authority
                    ("com.google.android.deskclock").build();

            // The action is the package name followed by ".SHOW_UPSELL", so package "p" gives
            // "p.SHOW_UPSELL"; it replaces the launch intent's own action while its component
            // stays.
            String action = String.valueOf(packageName).concat(".SHOW_UPSELL");
            launchIntent.setAction(action);
            launchIntent.putExtra("android.intent.extra.REFERRER", referrerUri);
            context.startActivity(launchIntent);
        }
    }
}
