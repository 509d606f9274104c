package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Makes the alarm tab's view models with their injected arguments (what Hilt's view-model factory
 * does for an injected fragment's default factory): BannerViewModel gets the app's banner
 * controllers, the event tracker and the blocking context; any other view model goes to the
 * fragment's own default factory. The controllers, their preferences store and their scopes are
 * made once for the app, on first use.
 */
public final class AlarmTabViewModelFactory implements ViewModelProvider.Factory {
    private static Map<BannerType, BannerController> bannerControllers;
    /** The app graph the controllers were made for; a new app (a test's) gets its own. */
    private static AppGraph controllersGraph;

    private final AppGraph graph;
    private final ViewModelProvider.Factory delegate;

    public AlarmTabViewModelFactory(AppGraph graph, ViewModelProvider.Factory delegate) {
        this.graph = graph;
        this.delegate = delegate;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass == BannerViewModel.class) {
            final AppGraph graph = this.graph;
            return modelClass.cast(new BannerViewModel(() -> bannerControllers(graph), graph.eventTracker(),
                    (CoroutineContext) graph.blockingContextProvider.get()));
        }
        return delegate.create(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (modelClass == BannerViewModel.class) {
            return create(modelClass);
        }
        // Other view models keep the fragment's extras (their saved state handle).
        return delegate.create(modelClass, extras);
    }

    /** The banner controllers by their banner type. */
    static synchronized Map<BannerType, BannerController> bannerControllers(AppGraph graph) {
        if (bannerControllers == null || controllersGraph != graph) {
            controllersGraph = graph;
            final Context context = graph.application;
            final ClearcutEventTrackerImpl tracker = graph.eventTracker();
            final CoroutineContext blocking = (CoroutineContext) graph.blockingContextProvider.get();
            // Background work of the controllers, and the lightweight scope the do-not-disturb
            // receiver refreshes in; a failed job doesn't cancel the others.
            final CoroutineScope background = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
            final CoroutineScope lightweight = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus((CoroutineContext) graph.lightweightContextProvider.get()));
            final CoroutineScope blockingScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(blocking));
            final BannerPreferencesStore preferences = new BannerPreferencesStore(context, background);
            final Map<BannerType, BannerController> map = new LinkedHashMap<>();
            map.put(BannerType.SILENT_SETTING_BLOCKED_NOTIFICATIONS, new SilentBlockedNotificationsBannerProvider(context,
                    (NotificationSupport) graph.notificationSupportProvider.get(), preferences, background, tracker));
            map.put(BannerType.SILENT_SETTING_ALARMS_BLOCKED_BY_DND, new DoNotDisturbBannerProvider(context, blocking,
                    lightweight, background, preferences, tracker));
            map.put(BannerType.SILENT_SETTING_VIBRATION_DISABLED, new VibrationDisabledBannerProvider(context,
                    preferences, background, tracker));
            map.put(BannerType.SILENT_SETTING_SILENT_RINGTONE, new SilentRingtoneBannerProvider(context,
                    preferences, background, tracker));
            map.put(BannerType.SILENT_SETTING_LOW_VOLUME, new LowVolumeBannerProvider(context, preferences, background,
                    blockingScope, MoreExecutors.listeningDecorator(Executors.newSingleThreadScheduledExecutor()), lightweight,
                    (Clock) graph.clockProvider.get(), tracker));
            map.put(BannerType.ALARM_SYNC_WATCH_DISCONNECTED, new WatchDisconnectedBannerProvider(context, preferences,
                    background, tracker));
            bannerControllers = map;
        }
        return bannerControllers;
    }
}
