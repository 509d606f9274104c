/*
 * Picks the blocked-notifications banner when it applies and returns null otherwise, computing the
 * answer synchronously without using the continuation.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

public final class SilentBlockedNotificationsBannerProvider extends BannerController {
    private final Context context;
    private final ClearcutEventTrackerImpl eventTracker;
    private final NotificationSupport notificationModel;

    public SilentBlockedNotificationsBannerProvider(Context context, NotificationSupport notificationSupport, BannerPreferencesStore bannerPreferencesStore, CoroutineScope coroutineScope, ClearcutEventTrackerImpl clearcutEventTracker) {
        super(BannerType.SILENT_SETTING_BLOCKED_NOTIFICATIONS, bannerPreferencesStore, coroutineScope);
        this.context = context;
        this.notificationModel = notificationSupport;
        this.eventTracker = clearcutEventTracker;
    }

    @Override
    public final Object runTask(Continuation continuation) {
        // App-wide disabling is checked first, so an app with both conditions gets an item with
        // checkPolicy false. Only a blocked firing channel with notifications still enabled yields
        // checkPolicy true.
        if (notificationModel.areNotificationsDisabled(false)) {
            return new SilentBlockedNotificationsBannerItem(context, false, eventTracker);
        }
        if (notificationModel.isFiringChannelBlocked(false)) {
            return new SilentBlockedNotificationsBannerItem(context, true, eventTracker);
        }
        return null;
    }
}
