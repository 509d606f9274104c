/*
 * Supplies the banner that SilentBlockedNotificationsBannerProvider returns when notifications are
 * disabled or the firing channel is blocked. Three static helpers build settings intents, each
 * with FLAG_ACTIVITY_NEW_TASK so they can be started from a non-activity context. isDismissable
 * reports whether any applicable one resolves on the device.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

public final class SilentBlockedNotificationsBannerItem extends BannerItem {
    private final Context context;
    public final ClearcutEventTrackerImpl eventTracker;
    /**
     * True when the provider found only the firing channel blocked; it then lets the channel
     * settings screen count in isDismissable.
     */
    public final boolean checkPolicy;

    public SilentBlockedNotificationsBannerItem(Context context, boolean checkPolicy, ClearcutEventTrackerImpl clearcutEventTracker) {
        super(BannerType.SILENT_SETTING_BLOCKED_NOTIFICATIONS);
        this.context = context;
        this.checkPolicy = checkPolicy;
        this.eventTracker = clearcutEventTracker;
    }

    public static final Intent createNotificationSettingsIntent(Context context) {
        return new Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
    }

    public static final Intent createAppDetailsIntent(Context context) {
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static final Intent createChannelSettingsIntent(Context context) {
        return new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName())
                .putExtra("android.provider.extra.CHANNEL_ID", "Firing");
    }

    @Override // BannerItem
    public final String getTitle() {
        return context.getString(2132017710);
    }

    @Override // BannerItem
    public final String getMessage() {
        return context.getString(2132017709);
    }

    @Override // BannerItem
    public final String getActionLabel() {
        return context.getString(2132017711);
    }

    @Override // BannerItem
    public final View.OnClickListener getPrimaryClickListener() {
        // A new listener wrapping this item and the value 11 is built on each call.
        return new SwitchClickListener(this, 11);
    }

    @Override // BannerItem
    public final boolean isDismissable() {
        // Tries the most specific screen first: channel settings only when checkPolicy is set,
        // then app notification settings, then app details. Example: with checkPolicy false and no
        // notification-settings activity, the answer rests on whether app details resolves.
        PackageManager packageManager = context.getPackageManager();
        if (checkPolicy && createChannelSettingsIntent(context).resolveActivity(packageManager) != null) {
            return true;
        }
        if (createNotificationSettingsIntent(context).resolveActivity(packageManager) != null) {
            return true;
        }
        return createAppDetailsIntent(context).resolveActivity(packageManager) != null;
    }

    @Override // BannerItem
    public final boolean isHighlighted() {
        return true;
    }
}
