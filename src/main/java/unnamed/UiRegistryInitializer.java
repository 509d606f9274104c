package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

/**
 * Gives the tab screen's process-wide registries (ClockRegistry, AppWidgetUpdater), whose fields
 * are set from outside, the app context and their app-scoped state, once per app object. The app's
 * start does it (InitPhase.UI_REGISTRIES), before any screen reads them; the injected screens'
 * components ask again for an app object that didn't run its start.
 */
public final class UiRegistryInitializer {
    /** The app the registries were set up for (each app object of the process sets them up once). */
    private static AppGraph initializedFor;

    private UiRegistryInitializer() {
    }

    public static synchronized void ensureInitialized(AppGraph appGraph) {
        if (initializedFor == appGraph) {
            return;
        }
        initializedFor = appGraph;
        Context context = appGraph.application;
        // The tab selection is kept with the other settings, in device-protected storage.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                context.createDeviceProtectedStorageContext());
        ClockRegistry registry = ClockRegistry.INSTANCE;
        registry.context = context;
        registry.tabsProvider = DoubleCheck.lazy(() -> new TabState(prefs, appGraph.eventTracker()));
        registry.scrollProvider = DoubleCheck.lazy(ScrollState::new);
        registry.handlerProvider = DoubleCheck.lazy(() -> new HandlerClock(Clock.SYSTEM, new Handler(Looper.getMainLooper())));
        registry.tabIndexHolder = DoubleCheck.lazy(TabIndexHolder::new);
        registry.dateNamesProvider = DoubleCheck.lazy(appGraph.localizedDateNameCacheProvider);
        // The timer card state follows alarm events; the music selection reads the ringtone model.
        registry.timerSettingsProvider = DoubleCheck.lazy(() -> new TimerState2((AlarmTextLayout) appGraph.alarmTextLayoutProvider.get()));
        registry.musicProvider = DoubleCheck.lazy(() -> new MusicState(ClockFacade.ringtoneModel()));
        // The bedtime cards: stored with the other settings, checked against the bedtime features,
        // following the bedtime model of the models' graph.
        registry.bedtimeCardsProvider = DoubleCheck.lazy(() -> new BedtimeCardsModel(prefs,
                new BedtimeFeatureChecker(context, (SystemStateMonitor) appGraph.systemStateMonitorProvider.get()),
                appGraph.modelDependencies().bedtimeModel()));
        AppWidgetUpdater updater = AppWidgetUpdater.INSTANCE;
        updater.context = context;
        // The snackbar of the tab screen: DeskClock gives it its anchor view.
        updater.widgetStateHolder = (Provider) DoubleCheck.lazy(() -> new SnackbarQueue(context));
        updater.alarmLogger = appGraph.eventTracker();
    }
}
