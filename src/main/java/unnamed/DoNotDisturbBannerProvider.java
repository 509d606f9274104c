/*
 * Decides whether the Do Not Disturb banner should appear, and tracks at most one attached view
 * model. The constructor fetches the NotificationManager once. onStarted registers a receiver for
 * interruption-filter changes and onStopped removes it, so the two calls must pair up for the same
 * view model. runTask answers synchronously through getBannerItem, which returns a
 * DoNotDisturbAlarmsBlockedBannerItem when priority mode shuts out alarms or total silence is on,
 * and null otherwise.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.ResultKt;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public final class DoNotDisturbBannerProvider extends BannerController {
    private final Context context;
    private final ClearcutEventTrackerImpl eventTracker;
    private final NotificationManager notificationManager;
    /**
     * Holds the single attached view model, and null means no receiver is registered. Because it
     * is volatile, a write in onStarted or onStopped is seen by threads reading it.
     */
    public volatile BannerViewModel listener;
    private final BroadcastReceiver receiver;
    public final CoroutineContext blockingContext;
    public final CoroutineScope lightweightScope;

    private static final Logger2 logger = Logger2.create("com/android/deskclock/settings/silentsetting/donotdisturb/DoNotDisturbBannerProvider");

    public DoNotDisturbBannerProvider(Context context, CoroutineContext blockingContext, CoroutineScope coroutineScope, CoroutineScope coroutineScope2, BannerPreferencesStore bannerPreferencesStore, ClearcutEventTrackerImpl clearcutEventTracker) {
        super(BannerType.SILENT_SETTING_ALARMS_BLOCKED_BY_DND, bannerPreferencesStore, coroutineScope2);
        this.context = context;
        this.blockingContext = blockingContext;
        this.lightweightScope = coroutineScope;
        this.eventTracker = clearcutEventTracker;
        Object obj;
        // The lookup is wrapped so that a throwing getSystemService is kept as a Throwable in obj
        // instead of escaping the constructor; the check below logs it and stores null.
        try {
            obj = this.context.getSystemService(NotificationManager.class);
        } catch (Throwable failure) {
            obj = failure;
        }
        receiver = new DndBannerReceiver(this);
        Throwable th = obj instanceof Throwable ? (Throwable) obj : null;
        if (th != null) {
            logger.atWarning().withCause(th).withInjectedLogSite("com/android/deskclock/settings/silentsetting/donotdisturb/DoNotDisturbBannerProvider", "notificationManager$<anonymous>", 60, "DoNotDisturbBannerProvider.kt").log("DoNotDisturbBannerProvider failed to get NotificationManager");
            obj = null;
        }
        this.notificationManager = (NotificationManager) obj;
    }

    @Override
    public final void onStarted(BannerViewModel bannerViewModel) {

        BannerViewModel bannerViewModel2 = listener;
        // For the first listener, the receiver is registered before listener is set.
        // RECEIVER_NOT_EXPORTED means other apps cannot send to it, while the system broadcast
        // still arrives.
        if (bannerViewModel2 == null) {
            ContextCompat.registerReceiver(context, receiver, new IntentFilter("android.app.action.INTERRUPTION_FILTER_CHANGED"), ContextCompat.RECEIVER_NOT_EXPORTED);
            listener = bannerViewModel;
        } else {
            // Passing the same view model again does nothing. A different one is logged and
            // ignored, so the first listener stays attached.
            if (bannerViewModel2.equals(bannerViewModel)) {
                return;
            }
            logger.atWarning().withInjectedLogSite("com/android/deskclock/settings/silentsetting/donotdisturb/DoNotDisturbBannerProvider", "addBannerEventListener", 103, "DoNotDisturbBannerProvider.kt").log("Failed to add BannerListener: another listener is already registered.");
        }
    }

    @Override
    public final void onStopped(BannerViewModel bannerViewModel) {
        // Only the attached view model can detach. Clearing listener lets a later onStarted
        // register the receiver again.
        if (Intrinsics.areEqual(listener, bannerViewModel)) {
            context.unregisterReceiver(receiver);
            listener = null;
            return;
        }
        logger.atWarning().withInjectedLogSite("com/android/deskclock/settings/silentsetting/donotdisturb/DoNotDisturbBannerProvider", "removeBannerEventListener", 116, "DoNotDisturbBannerProvider.kt").log("Failed to remove BannerListener: it is not the currently registered listener.");
    }

    @Override
    public final Object runTask(Continuation continuation) {
        // The continuation is not used: the result is computed on the calling thread and returned
        // directly, never the suspended marker.
        return getBannerItem();
    }

    public final BannerItem getBannerItem() {
        // Example: filter 2 with the alarms bit clear gives an item from the first check. Filter 3
        // fails that check but passes the second. Filter 1, or filter 2 with alarms allowed,
        // returns null.
        NotificationManager notificationManager = this.notificationManager;
        // Priority-only mode (filter 2) whose policy does not let alarms (category 0x20) through
        boolean blockingAlarms = false;
        if (notificationManager != null) {
            try {
                // From Android R on, the consolidated policy is read; older releases use
                // getNotificationPolicy.
                NotificationManager.Policy policy = CommonUtils.isAtLeastR() ? notificationManager.getConsolidatedNotificationPolicy()
                        : notificationManager.getNotificationPolicy();
                blockingAlarms = notificationManager.getCurrentInterruptionFilter() == 2 && (policy.priorityCategories & 0x20) == 0;
            } catch (Throwable th) {
                logger.atWarning().withCause(th).withInjectedLogSite("com/android/deskclock/settings/silentsetting/donotdisturb/DoNotDisturbBannerProvider", "isDoNotDisturbBlockingAlarms$<anonymous>", 165, "DoNotDisturbBannerProvider.kt").log("DoNotDisturbBannerProvider failed to get current interruption filter.");
            }
        }
        if (!blockingAlarms) {
            // Total silence (filter 3) blocks alarms as well
            boolean totalSilence = false;
            try {
                if (notificationManager != null) {
                    notificationManager.getCurrentInterruptionFilter();
                    if (notificationManager.getCurrentInterruptionFilter() == 3) {
                        totalSilence = true;
                    }
                }
            } catch (Throwable th) {
                // A failure here is logged and treated as not silent, so the method returns null.
                logger.atWarning().withCause(th).withInjectedLogSite("com/android/deskclock/settings/silentsetting/donotdisturb/DoNotDisturbBannerProvider", "isDoNotDisturbInTotalSilence$<anonymous>", 189, "DoNotDisturbBannerProvider.kt").log("DoNotDisturbBannerProvider failed to get current interruption filter.");
            }
            if (!totalSilence) {
                return null;
            }
        }
        return new DoNotDisturbAlarmsBlockedBannerItem(this.context, this.eventTracker);
    }
}
