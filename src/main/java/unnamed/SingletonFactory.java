/*
 * Returns one object per get() call, chosen by providerId, built from four stored providers in
 * slots B, C, D and E. Each case casts the slots to the types its constructor needs, so a slot's
 * role changes from case to case: in case 0 B is the context provider, while in case 5 D is. The
 * constructors differ only in parameter order and in a trailing array parameter whose only role is
 * to select the overload. Each maps its four arguments to different slots, so a caller must pick
 * the overload whose order matches its case. Cases 18 and 19 build a file-backed registration
 * store. The default case picks one of two executors.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Optional;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import javax.inject.Provider;
import dagger.internal.Factory;
import com.google.common.base.Preconditions;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import dagger.internal.InstanceFactory;

public final class SingletonFactory implements Factory {

    /**
     * Selects the case in get(). Values 0 to 19 each have their own case; any other value falls
     * through to the executor case.
     */
    private final int providerId;
    /**
     * Which argument lands in which slot depends on the constructor used. get() reads the slots by
     * name, never by argument position.
     */
    private final Provider providerB;
    private final Provider providerC;
    private final Provider providerD;
    private final Provider providerE;

    /**
     * Arguments fill B, C, D and E in order, so the fourth parameter becomes E.
     */
    public SingletonFactory(Provider providerB, Provider providerC, Provider providerD, Provider thirdProvider, int providerId) {
        this.providerId = providerId;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = thirdProvider;
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0: {
                // Case 0 needs B as an ApplicationContextProvider, C as the scope, D as the dispatcher and E
                // as the model wrapper.
                Context context = ((ApplicationContextProvider) providerB).get();
                CoroutineScope scope = (CoroutineScope) providerC.get();
                CoroutineContext lightweightContext = (CoroutineContext) providerD.get();
                TagSetMap modelWrapper = (TagSetMap) providerE.get();
                return new SunriseController(context, scope, lightweightContext, modelWrapper);
            }
            // Case 1 reads E as the schedule store, B as the clock, C as the settings and D as the
            // scope, calling get() on each in that order.
            case 1: {
                AlarmScheduleStore scheduleStore = (AlarmScheduleStore) providerE.get();
                Clock clock = (Clock) providerB.get();
                AlarmSettingsRepository settings = (AlarmSettingsRepository) providerC.get();
                CoroutineScope scope = (CoroutineScope) providerD.get();
                return new ScheduledAlarmCoordinator(scheduleStore, clock, settings, scope);
            }
            // Cases 2 and 3 read the same slots the same way and differ only in the class they
            // build. B must be an OptionalServiceProvider, whose typed get() supplies the
            // Optional.
            case 2: {
                AlarmSettingsRepository settings = (AlarmSettingsRepository) providerD.get();
                Clock clock = (Clock) providerE.get();
                AlarmRepository repository = (AlarmRepository) providerC.get();
                Optional optional = ((OptionalServiceProvider) providerB).get();
                return new AlarmSearchIndexer(settings, clock, repository, optional);
            }
            case 3: {
                AlarmSettingsRepository settings = (AlarmSettingsRepository) providerD.get();
                Clock clock = (Clock) providerE.get();
                AlarmRepository repository = (AlarmRepository) providerC.get();
                Optional optional = ((OptionalServiceProvider) providerB).get();
                return new AlarmInstanceSearchIndexer(settings, clock, repository, optional);
            }
            // Same context and dispatcher slots as case 0, but C here supplies the notification
            // helper and E the channel manager.
            case 4: {
                Context context = ((ApplicationContextProvider) providerB).get();
                CoroutineContext lightweightContext = (CoroutineContext) providerD.get();
                NotificationHelper notificationHelper = (NotificationHelper) providerC.get();
                ChannelManager channelManager = (ChannelManager) providerE.get();
                return new ContextTaskHandler(context, lightweightContext, notificationHelper, channelManager);
            }
            // Unlike case 4, this case takes the context from D rather than B, and the clock from
            // B.
            case 5: {
                Context context = ((ApplicationContextProvider) providerD).get();
                Clock clock = (Clock) providerB.get();
                ClearcutEventTrackerImpl eventTracker = (ClearcutEventTrackerImpl) providerE.get();
                NotificationHelper notificationHelper = (NotificationHelper) providerC.get();
                return new NotificationEventLogger(context, clock, eventTracker, notificationHelper);
            }
            case 6: {
                // B and C are cast to their concrete provider classes and used through typed get()
                // calls, so other Provider implementations fail with ClassCastException.
                Context context = ((ApplicationContextProvider) providerB).get();
                StateStore stateStore = (StateStore) providerD.get();
                AssistantModel assistantModel = ((AssistantModelProvider) providerC).get();
                // E must be a SetFactory.
                Set set = ((SetFactory) providerE).get();
                return new AssistantStateManager(context, stateStore, assistantModel, set);
            }
            case 7: {
                Context context = ((ApplicationContextProvider) providerB).get();
                Provider lazySource = providerE;
                Provider repositoryProvider = providerC;
                // E is passed to DoubleCheck.lazy without calling get(), while C is fetched immediately.
                Lazy lazy = DoubleCheck.lazy(lazySource);
                AlarmRepository repository = (AlarmRepository) repositoryProvider.get();
                // D supplies the processor config last, after C's repository has been fetched.
                ProcessorConfig config = (ProcessorConfig) providerD.get();
                return new AlarmDataProcessor(context, lazy, repository, config);
            }
            // Cases 8, 9 and 11 share one slot layout: C gives the context, B the event source, E
            // the scope and D the tracker. Only the class built differs.
            case 8: {
                Context context = ((ApplicationContextProvider) providerC).get();
                AlarmEventSource eventSource = (AlarmEventSource) providerB.get();
                CoroutineScope scope = (CoroutineScope) providerE.get();
                ClearcutEventTrackerImpl eventTracker = (ClearcutEventTrackerImpl) providerD.get();
                return new StopwatchNotificationHandler(context, eventSource, scope, eventTracker);
            }
            case 9: {
                Context context = ((ApplicationContextProvider) providerC).get();
                AlarmEventSource eventSource = (AlarmEventSource) providerB.get();
                CoroutineScope scope = (CoroutineScope) providerE.get();
                ClearcutEventTrackerImpl eventTracker = (ClearcutEventTrackerImpl) providerD.get();
                return new StopwatchWidgetHandler(context, eventSource, scope, eventTracker);
            }
            // E must be a PreferenceMigratorProvider. In this case B is a coroutine context, not a
            // clock as in several other cases.
            case 10: {
                PreferenceMigrator migrator = ((PreferenceMigratorProvider) providerE).get();
                SharedPreferences preferences = (SharedPreferences) providerC.get();
                CoroutineContext lightweightContext = (CoroutineContext) providerB.get();
                ClearcutEventTrackerImpl eventTracker = (ClearcutEventTrackerImpl) providerD.get();
                return new StopwatchSettingsStore(migrator, preferences, lightweightContext, eventTracker);
            }
            case 11: {
                Context context = ((ApplicationContextProvider) providerC).get();
                AlarmEventSource eventSource = (AlarmEventSource) providerB.get();
                CoroutineScope scope = (CoroutineScope) providerE.get();
                ClearcutEventTrackerImpl eventTracker = (ClearcutEventTrackerImpl) providerD.get();
                return new ShortcutEventHandler(context, eventSource, scope, eventTracker);
            }
            // Takes preferences from D, the tracker from E, device features from B and the
            // shortcut registry from C.
            case 12: {
                SharedPreferences preferences = (SharedPreferences) providerD.get();
                ClearcutEventTrackerImpl eventTracker = (ClearcutEventTrackerImpl) providerE.get();
                DeviceFeatures deviceFeatures = (DeviceFeatures) providerB.get();
                ShortcutRegistry shortcutRegistry = (ShortcutRegistry) providerC.get();
                return new ShortcutSettingsStore(preferences, eventTracker, deviceFeatures, shortcutRegistry);
            }
            // Cases 13 to 15 all read settings from B and a ScopeProvider from E. Case 13 takes
            // the repository from D and the fetcher from C; cases 14 and 15 take the repository
            // from C.
            case 13: {
                ForecastRepository repository = (ForecastRepository) providerD.get();
                CoroutineScope scope = ((ScopeProvider) providerE).get();
                ForecastFetcher fetcher = (ForecastFetcher) providerC.get();
                ForecastSettings settings = (ForecastSettings) providerB.get();
                return new ForecastUpdater(repository, scope, fetcher, settings);
            }
            case 14: {
                // D must be an InstanceFactory whose instance is cast directly. Cases 17 and default do the
                // same with their InstanceFactory slot.
                AppEnvironment environment = (AppEnvironment) ((InstanceFactory) providerD).get();
                ForecastRepository repository = (ForecastRepository) providerC.get();
                ForecastSettings settings = (ForecastSettings) providerB.get();
                CoroutineScope scope = ((ScopeProvider) providerE).get();
                return new ForecastScheduler(environment, repository, settings, scope);
            }
            case 15: {
                Context context = ((ApplicationContextProvider) providerD).get();
                ForecastRepository repository = (ForecastRepository) providerC.get();
                CoroutineScope scope = ((ScopeProvider) providerE).get();
                ForecastSettings settings = (ForecastSettings) providerB.get();
                return new ForecastNotifier(context, repository, scope, settings);
            }
            // The time source comes from DefaultTimeSource, not a slot, so four providers feed
            // five constructor arguments. B must be a NetworkConfigProvider.
            case 16: {
                Clock clock = (Clock) providerE.get();
                Provider configProvider = providerB;
                TimeSource timeSource = DefaultTimeSource.get();
                NetworkConfig networkConfig = ((NetworkConfigProvider) configProvider).get();
                SyncScheduler syncScheduler = (SyncScheduler) providerC.get();
                SyncStore syncStore = (SyncStore) providerD.get();
                return new TimeSyncController(clock, timeSource, networkConfig, syncScheduler, syncStore);
            }
            // Every slot here is cast to a concrete provider type, and E, not B, supplies the
            // context.
            case 17: {
                Context context = ((ApplicationContextProvider) providerE).get();
                CoroutineContext lightweightContext = ((ContextDispatcherProvider) providerD).get();
                WorkerConfig workerConfig = ((WorkerConfigProvider) providerB).get();
                AppEnvironment environment = (AppEnvironment) ((InstanceFactory) providerC).get();
                DefaultTimeSource.get();
                return new SyncWorkerFactory(context, lightweightContext, workerConfig, environment);
            }
            // Builds the registration store. B gives the context, E the scope, C the preferences
            // for the migration and D the file locator. StoreSetup.ensureInitialized and
            // initializer.initialize(context) both run before the file path and default data are
            // made.
            case 18: {
                Context context = ((ApplicationContextProvider) providerB).get();
                CoroutineScope scope = ((ScopeProvider) providerE).get();
                SharedPreferences preferences = (SharedPreferences) providerC.get();
                Initializer initializer = new DefaultInitializer();
                DataFileLocator fileLocator = ((DataFileLocatorProvider) providerD).get();
                StoreSetup.ensureInitialized();
                initializer.initialize(context);
                // The list is mutable because the CLEANUP migration is appended when the migration
                // flag is enabled. Case 19 uses an immutable list with only the preference
                // migration.
                List list = CollectionsKt.mutableListOf(new anv[]{RegistrationMigrations.fromPreferences(preferences)});
                if (FeatureFlags.INSTANCE.getMigrationFlag().isEnabled()) {
                    list.add(RegistrationMigrations.CLEANUP);
                }
                // Cases 18 and 19 differ only in the file name, the numbers passed to
                // DefaultValueFactory and FileProducer, and the optional CLEANUP migration.
                String path = fileLocator.getPath(context, "fcm_registration_data.pb", false);
                RegistrationData defaultData = RegistrationDataBuilders.wrap(RegistrationData.DEFAULT_INSTANCE.toBuilder()).build();
                return cav.l(new aqe(defaultData), new aqw(new DefaultValueFactory(9)), list, scope, new FileProducer(path, 15));
            }
            case 19: {
                Context context = ((ApplicationContextProvider) providerB).get();
                CoroutineScope scope = ((ScopeProvider) providerE).get();
                SharedPreferences preferences = (SharedPreferences) providerC.get();
                Initializer initializer = new DefaultInitializer();
                DataFileLocator fileLocator = ((DataFileLocatorProvider) providerD).get();
                StoreSetup.ensureInitialized();
                initializer.initialize(context);
                List list = CollectionsKt.listOf(RegistrationMigrations.fromPreferences(preferences));
                String path = fileLocator.getPath(context, "registration_data.pb", false);
                RegistrationData defaultData = RegistrationDataBuilders.wrap(RegistrationData.DEFAULT_INSTANCE.toBuilder()).build();
                return cav.l(new aqe(defaultData), new aqw(new DefaultValueFactory(8)), list, scope, new FileProducer(path, 14));
            }
            // Reached for any providerId outside 0 to 19. B must be an InstanceFactory holding an
            // AppEnvironment, and C supplies the executor config.
            default: {
                ExecutorConfig executorConfig = (ExecutorConfig) providerC.get();
                AppEnvironment environment = (AppEnvironment) ((InstanceFactory) providerB).get();
                Executor executor;
                // E's executor is used only when the config is enabled and the environment is not.
                // For example, enabled with isEnabled() false picks E. Enabled with isEnabled()
                // true, or the config disabled, picks D.
                if (executorConfig.enabled && !environment.isEnabled()) {
                    executor = (Executor) providerE.get();
                } else {
                    executor = (Executor) providerD.get();
                }
                // Throws NullPointerException if the chosen provider yields null, so this case
                // never returns a null executor.
                Preconditions.checkNotNull(executor);
                return executor;
            }
        }
    }

    /**
     * Example: new SingletonFactory(a, b, c, d, 0, (byte[]) null) stores a in providerE and b in
     * providerB, so case 0 reads b as its ApplicationContextProvider.
     */
    public SingletonFactory(Provider providerE, Provider providerB, Provider providerC, Provider providerD, int providerId, byte[] overloadTag) {
        this.providerId = providerId;
        this.providerE = providerE;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
    }

    /**
     * Maps the arguments to D, E, C and B. new SingletonFactory(a, b, c, d, id, (char[]) null)
     * puts a in D and d in B.
     */
    public SingletonFactory(Provider providerD, Provider providerE, Provider providerC, Provider providerB, int providerId, char[] overloadTag) {
        this.providerId = providerId;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerC = providerC;
        this.providerB = providerB;
    }

    /**
     * Taking both char[] and byte[] tags keeps this apart from the char[]-only overload. Arguments
     * map to E, D, C and B, so the first argument becomes E.
     */
    public SingletonFactory(Provider providerE, Provider providerD, Provider providerC, Provider providerB, int providerId, char[] overloadTag, byte[] secondOverloadTag) {
        this.providerId = providerId;
        this.providerE = providerE;
        this.providerD = providerD;
        this.providerC = providerC;
        this.providerB = providerB;
    }

    /**
     * Maps the arguments to B, D, C and E. Compared with the first constructor, the second and
     * third positions fill D and C in swapped order.
     */
    public SingletonFactory(Provider providerB, Provider providerD, Provider providerC, Provider providerE, int providerId, float[] overloadTag) {
        this.providerId = providerId;
        this.providerB = providerB;
        this.providerD = providerD;
        this.providerC = providerC;
        this.providerE = providerE;
    }

    /**
     * Maps the arguments to D, B, E and C, so the second argument becomes B, which most cases read
     * as the context provider.
     */
    public SingletonFactory(Provider providerD, Provider providerB, Provider providerE, Provider providerC, int providerId, boolean[] overloadTag) {
        this.providerId = providerId;
        this.providerD = providerD;
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerC = providerC;
    }

    /**
     * Maps the arguments to B, E, C and D, so the last argument fills D.
     */
    public SingletonFactory(Provider providerB, Provider providerE, Provider providerC, Provider providerD, int providerId, byte[][] overloadTag) {
        this.providerId = providerId;
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerC = providerC;
        this.providerD = providerD;
    }

    /**
     * Maps the arguments to C, B, E and D, so the first argument fills C.
     */
    public SingletonFactory(Provider providerC, Provider providerB, Provider providerE, Provider providerD, int providerId, char[][] overloadTag) {
        this.providerId = providerId;
        this.providerC = providerC;
        this.providerB = providerB;
        this.providerE = providerE;
        this.providerD = providerD;
    }

    /**
     * Maps the arguments to D, E, B and C. The third argument becomes B.
     */
    public SingletonFactory(Provider providerD, Provider providerE, Provider providerB, Provider providerC, int providerId, float[][] overloadTag) {
        this.providerId = providerId;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerB = providerB;
        this.providerC = providerC;
    }

    /**
     * Maps the arguments to E, C, B and D, so the first argument is the one cases 8 to 11 read as
     * their scope, tracker or migrator slot.
     */
    public SingletonFactory(Provider providerE, Provider providerC, Provider providerB, Provider providerD, int providerId, int[][] overloadTag) {
        this.providerId = providerId;
        this.providerE = providerE;
        this.providerC = providerC;
        this.providerB = providerB;
        this.providerD = providerD;
    }

    /**
     * Maps the arguments to D, C, B and E, the reverse of the first constructor's order for D, C
     * and B.
     */
    public SingletonFactory(Provider providerD, Provider providerC, Provider providerB, Provider providerE, int providerId, char[][][] overloadTag) {
        this.providerId = providerId;
        this.providerD = providerD;
        this.providerC = providerC;
        this.providerB = providerB;
        this.providerE = providerE;
    }

    /**
     * Maps the arguments to D, C, E and B. The last argument becomes B.
     */
    public SingletonFactory(Provider providerD, Provider providerC, Provider providerE, Provider providerB, int providerId, short[][][] overloadTag) {
        this.providerId = providerId;
        this.providerD = providerD;
        this.providerC = providerC;
        this.providerE = providerE;
        this.providerB = providerB;
    }

    /**
     * Maps the arguments to E, D, B and C. The last argument becomes C.
     */
    public SingletonFactory(Provider providerE, Provider providerD, Provider providerB, Provider providerC, int providerId, boolean[][][] overloadTag) {
        this.providerId = providerId;
        this.providerE = providerE;
        this.providerD = providerD;
        this.providerB = providerB;
        this.providerC = providerC;
    }
}
