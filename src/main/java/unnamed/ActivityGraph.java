package unnamed;

import android.app.Activity;
import javax.inject.Provider;

/**
 * The component of one activity: the app's component (appGraph) plus the activity it was made
 * for. The injectors read the app-wide objects from appGraph and the activity from here.
 */
public final class ActivityGraph {
    public final AppGraph appGraph;
    private final Activity activity;
    /** The fold and layout-direction state of the activity, one per activity. */
    public final Provider layoutDirectionTrackerProvider = this::layoutDirectionTracker;
    /** The entries of the activity's options menu, one handler per activity. */
    public final Provider menuHandlerProvider = this::menuHandler;
    private LayoutDirectionTracker layoutDirectionTracker;
    private OptionsMenuHandler menuHandler;
    /** The promos and hints of the tab screen, one per activity. */
    public final Provider promoControllerProvider = this::promoController;
    private PromoController promoController;

    /**
     * What the ringing screen builds its view model from (GastownAlarmInjector, AlarmActivityComponent),
     * in the view model's constructor order. The state listeners are the app's sunrise controller.
     */
    public final Provider gastownDependencyProvider = this::gastownDependency;

    private AlarmActivityComponent gastownDependency() {
        AppGraph graph = this.appGraph;
        return new AlarmActivityComponent(() -> graph.application, graph::getBackgroundExecutor,
                graph.clearcutEventTrackerImplProvider, graph.clockProvider,
                () -> graph.modelDependencies().deviceSupport(), graph::applicationContextHolder,
                () -> new StateHolder(graph.pageCacheProvider().get(), graph.localizedDateNameCache(), (byte[]) null),
                graph.alarmTextLayoutProvider, graph.lockControllerProvider,
                () -> graph.modelDependencies().bedtimeModel(),
                () -> java.util.Collections.singleton(graph.sunriseController()),
                () -> null, () -> graph.modelDependencies().preferences());
    }

    public ActivityGraph(AppGraph appGraph, Activity activity) {
        this.appGraph = appGraph;
        this.activity = activity;
        UiRegistryInitializer.ensureInitialized(appGraph);
        // The work-profile dialogs, which DeskClock's start hands its activity to: made with the
        // first screen (on a work profile it loads the alarms), not for a receiver's or service's start.
        AppWidgetUpdater.INSTANCE.timerState = appGraph.workProfileController();
    }

    public final Activity activity() {
        return this.activity;
    }

    /** The holder of the activity this component was made for: the component itself. */
    public final ActivityGraph activityHolder() {
        return this;
    }

    public final synchronized LayoutDirectionTracker layoutDirectionTracker() {
        if (this.layoutDirectionTracker == null) {
            this.layoutDirectionTracker = new LayoutDirectionTracker(this.activity);
        }
        return this.layoutDirectionTracker;
    }

    public final synchronized OptionsMenuHandler menuHandler() {
        if (this.menuHandler == null) {
            this.menuHandler = new OptionsMenuHandler();
        }
        return this.menuHandler;
    }

    /**
     * Built on the app context with the app's models: the screen state, the tab state of
     * ClockRegistry, the clock settings, and the lock, widget-count and bedtime models and the
     * device features (made anew per use, as its factory does) of the models' dependency graph.
     */
    public final synchronized PromoController promoController() {
        if (this.promoController == null) {
            ModelDependencyGraph models = this.appGraph.modelDependencies();
            this.promoController = new PromoController(this.appGraph.application, this.appGraph.eventTracker(),
                    (ScreenStateModel) this.appGraph.screenStateModelProvider.get(),
                    (TabState) ClockRegistry.INSTANCE.tabsProvider.get(),
                    (ClockSettingsRepository) this.appGraph.clockSettingsRepositoryProvider.get(),
                    models.lockController(), models.widgetStateStore(), models.bedtimeModel(),
                    models.deviceFeatures());
        }
        return this.promoController;
    }
}
