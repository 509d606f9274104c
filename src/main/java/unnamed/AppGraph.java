package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import androidx.work.DelegatingWorkerFactory;
import androidx.work.WorkerFactory;

import com.android.deskclock.DeskClockApplication;
import com.android.deskclock.stopwatch.StopwatchReceiver;
import com.google.android.material.color.DynamicColors;
import com.google.android.material.color.DynamicColorsOptions;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;

/**
 * The application component: one per process, built by ComponentBuilder from the application and
 * its modules. It holds the app-wide singletons and injects the application's providers.
 */
public final class AppGraph implements StopwatchReceiverListener, AppDependencies {
    public final Application application;
    private final ExecutorFactory executorFactory;
    private final ResultFactory resultFactory;
    private Executor lightweightExecutor;
    private InitRegistry initRegistry;
    private ActivityForegroundTracker foregroundTracker;
    private StateHolder themeHolder;
    private StrictModeInitializerReleaseImpl strictModeInitializer;
    private WorkerFactory workerFactory;
    private FeatureInitializer featureInitializer;
    /** The app's clock: the system's. */
    public final ktv clockProvider = () -> Clock.SYSTEM;
    /** The localized day and month names, one cache for the app. */
    public final ktv localizedDateNameCacheProvider = this::localizedDateNameCache;
    private LocalizedDateNameCache localizedDateNameCache;
    /** The timer model: the program's one instance. */
    public final ktv timerModelProvider = () -> TimerModel.INSTANCE;
    /** The bedtime model: the sleep controller of the app's models. */
    public final ktv bedtimeModelImplProvider = () -> ClockFacade.INSTANCE.app.sleepController;
    /** The stopwatch model, one for the app. */
    public final ktv stopwatchModelProvider = this::stopwatchModel;
    /** The notification helper of the app's models (HandleGoogleApiCalls posts through it). */
    public final ktv notificationSupportProvider = () -> ClockFacade.INSTANCE.app.notificationHelper;
    /** The event tracker (usage analytics), one for the app. */
    public final ktv clearcutEventTrackerImplProvider = this::eventTracker;
    private ClearcutEventTrackerImpl eventTracker;
    private StopwatchModel stopwatchModel;
    private NotificationSupport notificationChannels;

    AppGraph(Application application, ExecutorFactory executorFactory, ResultFactory resultFactory) {
        this.application = application;
        this.executorFactory = executorFactory;
        this.resultFactory = resultFactory;
    }

    public final void injectDeskClockApplication(DeskClockApplication app) {
        app.registryProvider = this::initRegistry;
        app.lifecycleCallbacksProvider = this::foregroundTracker;
        app.themeProvider = this::themeHolder;
        app.strictModeInitializerProvider = this::strictModeInitializer;
        app.workerFactoryProvider = this::workerFactory;
        // The weather service is not part of this app, so no weather start-up task is bound.
        app.startupTaskProvider = () -> this.resultFactory.optional((WeatherStarter) null);
        app.deferredInitProvider = this::featureInitializer;
    }

    /** Background executor for short tasks. */
    public final synchronized Executor lightweightExecutor() {
        if (this.lightweightExecutor == null) {
            this.lightweightExecutor = this.executorFactory.create();
        }
        return this.lightweightExecutor;
    }

    public final synchronized InitRegistry initRegistry() {
        if (this.initRegistry == null) {
            Map<InitPhase, Initializer> initializers = new EnumMap<>(InitPhase.class);
            initializers.put(InitPhase.MODELS, new ModelsInitializer(this.application));
            this.initRegistry = new InitRegistry(initializers);
        }
        return this.initRegistry;
    }

    public final synchronized ActivityForegroundTracker foregroundTracker() {
        if (this.foregroundTracker == null) {
            this.foregroundTracker = new ActivityForegroundTracker();
        }
        return this.foregroundTracker;
    }

    /**
     * The application's context and, where the platform has dynamic colors, the options to theme
     * with them.
     */
    public final synchronized StateHolder themeHolder() {
        if (this.themeHolder == null) {
            Optional<DynamicColorsOptions> options = DynamicColors.isDynamicColorAvailable()
                    ? Optional.of(new DynamicColorsOptions.Builder().build())
                    : Optional.empty();
            this.themeHolder = new StateHolder(this.application, options, (short[]) null);
        }
        return this.themeHolder;
    }

    public final synchronized StrictModeInitializerReleaseImpl strictModeInitializer() {
        if (this.strictModeInitializer == null) {
            // The app adds no custom rules of its own to the strict-mode monitor.
            this.strictModeInitializer = new StrictModeInitializerReleaseImpl(lightweightExecutor(), null);
        }
        return this.strictModeInitializer;
    }

    /**
     * WorkManager's worker factory. With no delegate added it returns null for every worker, so
     * WorkManager creates each worker through its (Context, WorkerParameters) constructor.
     */
    public final synchronized WorkerFactory workerFactory() {
        if (this.workerFactory == null) {
            this.workerFactory = new DelegatingWorkerFactory();
        }
        return this.workerFactory;
    }

    /** The start-up work that can wait, run on the lightweight executor. */
    public final synchronized FeatureInitializer featureInitializer() {
        if (this.featureInitializer == null) {
            this.featureInitializer = new FeatureInitializer(lightweightExecutor(), new ArrayList<>());
        }
        return this.featureInitializer;
    }

    public final synchronized LocalizedDateNameCache localizedDateNameCache() {
        if (this.localizedDateNameCache == null) {
            this.localizedDateNameCache = new LocalizedDateNameCache(this.application);
        }
        return this.localizedDateNameCache;
    }
    /** The stopwatch receiver takes the app's stopwatch model. */
    @Override
    public final void onStopwatchReceived(StopwatchReceiver receiver) {
        receiver.stopwatchModel = stopwatchModel();
    }

    /** The notification channels and their ids, one for the app. */
    public final synchronized NotificationSupport notificationChannels() {
        if (this.notificationChannels == null) {
            this.notificationChannels = new AlarmNotificationHelper(this.application, Clock.SYSTEM);
        }
        return this.notificationChannels;
    }

    /**
     * The stopwatch and its laps, kept in the device-protected default preferences like the other
     * models' state, and its notification.
     */
    public final synchronized StopwatchModel stopwatchModel() {
        if (this.stopwatchModel == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                    this.application.createDeviceProtectedStorageContext());
            NotificationSupport channels = notificationChannels();
            StopwatchNotificationBuilder notificationBuilder =
                    new StopwatchNotificationBuilder(this.application, Clock.SYSTEM, channels);
            this.stopwatchModel = new StopwatchModel(prefs, Clock.SYSTEM, null, channels, null, null,
                    notificationBuilder, null);
        }
        return this.stopwatchModel;
    }

    /**
     * The event tracker: it sends its events from a coroutine scope on the lightweight executor,
     * through the app's Clearcut logger and the user's usage-reporting opt-in.
     */
    public final synchronized ClearcutEventTrackerImpl eventTracker() {
        if (this.eventTracker == null) {
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(lightweightExecutor()));
            this.eventTracker = new ClearcutEventTrackerImpl(this.application, scope,
                    new ClearcutLogger("CLOCK"), new ReportingClient(this.application), Clock.SYSTEM);
        }
        return this.eventTracker;
    }

    // ---- AppDependencies (provider part): the bundles ProviderComponent builds the models from ----
    private ModelDependencyGraph modelDependencies;

    /** The models' dependencies, one set for the app; other providers may share its objects. */
    final synchronized ModelDependencyGraph modelDependencies() {
        if (this.modelDependencies == null) {
            this.modelDependencies = new ModelDependencyGraph(this);
        }
        return this.modelDependencies;
    }

    @Override
    public final TimerDependencies timerModelDependencies() {
        return modelDependencies().timerModelDependencies();
    }

    @Override
    public final ProviderComponent cityManagerFactory() {
        return modelDependencies().cityManagerFactory();
    }

    @Override
    public final PromoDependencies promoStatusDependencies() {
        return modelDependencies().promoStatusDependencies();
    }

    @Override
    public final ResourceHolder deviceFeatures() {
        return modelDependencies().deviceFeatures();
    }

    @Override
    public final DependencyBundle musicModelDependencies() {
        return modelDependencies().musicModelDependencies();
    }

    @Override
    public final ProviderComponent weatherManagerFactory() {
        return modelDependencies().weatherManagerFactory();
    }

    @Override
    public final AlarmComponents alarmComponents() {
        return modelDependencies().alarmComponents();
    }

    @Override
    public final DependencyBundle wearableSyncDependencies() {
        return modelDependencies().wearableSyncDependencies();
    }
}
