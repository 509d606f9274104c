/*
 * Media browser bound to one PartnerApp constant, with controllers from CalendarProviderFactory.
 * On error it opens the partner app's upsell screen, and it accepts only the first three action
 * types.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class DeskClockCalendar extends BaseMediaBrowser {

    public DeskClockCalendar(AppComponents module, Context context) {
        super(module, context, RingtoneType.CALM, new CalendarProviderFactory());
    }

    @Override
    public final void onError(String message) {
        // Launch the partner app's upsell screen
        final String packageName = RingtoneType.CALM.getPackageName(context);
        // A null launch intent means the package has no launchable entry, and the error is then
        // dropped silently.
        final Intent appStore = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (appStore != null) {
            // Identify the clock app as referrer
            final Uri referrer = new Uri.Builder()
                    .scheme("android-app")
                    .authority("com.google.android.deskclock")
                    .build();
            // The launch intent is reused with its action replaced by the package-scoped upsell
            // action and the clock app attached as referrer.
            appStore.setAction(packageName + ".SHOW_UPSELL");
            appStore.putExtra(Intent.EXTRA_REFERRER, referrer);
            context.startActivity(appStore);
        }
    }

    @Override
    public final boolean checkAvailability(ActionType actionType) {
        // Only the first three action types are supported.
        int ordinal = actionType.ordinal();
        // Ordinals 0, 1 and 2 report available; any other value throws instead of returning false.
        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
            throw new IllegalArgumentException("Unexpected connection type: " + actionType);
        }
        return true;
    }
}
