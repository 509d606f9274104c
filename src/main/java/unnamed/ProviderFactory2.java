/*
 * Dagger factory that builds one of many objects, chosen by caseId, from five providers whose
 * roles change from case to case. Each constructor stores caseId and places its five arguments
 * into the provider fields in its own order. The trailing array argument is never read; its type
 * only picks the overload, and so the mapping. get() switches on caseId. It casts each provider to
 * the type that case needs, then either resolves it at once or passes the provider, raw or wrapped
 * by ProviderUtils.lazy, to the object it builds, so resolution happens later. Any caseId outside
 * 2 to 16 builds a MetricsLogger.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProviderFactory2 implements Factory {
    // Selects which object get() builds.
    private final int caseId;
    /**
     * The five fields have no fixed meaning; the active case of get() decides which field supplies
     * which dependency.
     */
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;
    private final Provider fifthProvider;

    /**
     * Unlike the overloads further down, this constructor maps its arguments to fields in
     * parameter order.
     */
    public ProviderFactory2(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, int caseId) {
        this.caseId = caseId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        // Several cases cast a provider to a concrete provider class and call a typed method such
        // as context(). If a provider of another kind was passed for that caseId, the cast throws
        // ClassCastException when get() runs, not at construction.
        switch (this.caseId) {
            // Cases 0 and 1 (the stacked and cities widget controllers) are WidgetControllerFactory's.
            case 2: {
                // Builds an AlarmNotificationFactory. Its constructor order does not follow field
                // order: first gives the context, second the state, fifth the date formats, fourth
                // the notification support and third the resources.
                Context context = ((ApplicationContextProvider) this.firstProvider).context();
                StateHolder state = ((PairSupplier) this.secondProvider).get();
                AlarmDateFormats dateFormats = ((PageCacheProvider) this.fifthProvider).get();
                NotificationSupport notificationSupport = (NotificationSupport) this.fourthProvider.get();
                ResourceHolder resources = ((SettingsProviderFactory) this.thirdProvider).get();
                return new AlarmNotificationFactory(context, state, dateFormats, notificationSupport, resources);
            }
            // Builds a LoginChecker: second gives the context, fifth the default ringtone, first
            // the ringtone cache, third the bedtime model and fourth the source holder.
            case 3: {
                Context context = ((ApplicationContextProvider) this.secondProvider).context();
                DefaultRingtone defaultRingtone = (DefaultRingtone) this.fifthProvider.get();
                RingtoneCache ringtoneCache = (RingtoneCache) this.firstProvider.get();
                BedtimeModelImpl bedtimeModel = (BedtimeModelImpl) this.thirdProvider.get();
                ContextSourceHolder sourceHolder = ((ContextSourceProvider) this.fourthProvider).get();
                return new LoginChecker(context, defaultRingtone, ringtoneCache, bedtimeModel, sourceHolder);
            }
            // Builds a ClearcutEventTrackerImpl. All five dependencies are resolved now, so each
            // get() call resolves them again for the new tracker.
            case 4: {
                Context context = ((ApplicationContextProvider) this.firstProvider).context();
                BackgroundScope scope = (BackgroundScope) this.fifthProvider.get();
                EventRecorder recorder = (EventRecorder) this.thirdProvider.get();
                ProxyClient proxyClient = (ProxyClient) this.fourthProvider.get();
                Clock clock = (Clock) this.secondProvider.get();
                return new ClearcutEventTrackerImpl(context, scope, recorder, proxyClient, clock);
            }
            // The first provider must yield a ClearcutEventTrackerImpl, the type case 4 produces,
            // and the banner provider uses it as its analytics dependency.
            case 5: {
                Context context = ((ApplicationContextProvider) this.fifthProvider).context();
                NotificationSupport notificationSupport = (NotificationSupport) this.fourthProvider.get();
                BannerPreferencesStore preferences = (BannerPreferencesStore) this.secondProvider.get();
                BackgroundScope scope = (BackgroundScope) this.thirdProvider.get();
                ClearcutEventTrackerImpl analytics = (ClearcutEventTrackerImpl) this.firstProvider.get();
                return new SilentBlockedNotificationsBannerProvider(
                        context,
                        notificationSupport,
                        preferences,
                        scope,
                        analytics);
            }
            case 6: {
                ThreadFactory base = (ThreadFactory) this.firstProvider.get();
                BlockingExecutor blockingExecutor = (BlockingExecutor) this.secondProvider.get();
                ResultHolder optionalExecutorHolder = ((ResultProvider) this.fourthProvider).get();
                ResultWrapper execContext = (ResultWrapper) ((ResultSource) this.thirdProvider).instance;
                ((ExecutorSource) this.fifthProvider).get();
                // The base thread factory is wrapped twice, with modes 0 and 1, and then named
                // "Blocking"; this named factory is the fallback below.
                ThreadFactoryWrapper wrapped = new ThreadFactoryWrapper(base, 0);
                ThreadFactory named = ThreadFactoryUtils.named("Blocking", new ThreadFactoryWrapper(wrapped, 1));
                ResultWrapper optional = optionalExecutorHolder.executorWrapper;
                // If the optional executor wrapper is present, threads come from a
                // ListenableFutureWrapper around it and the named factory; if it is absent,
                // EmptyResult.or(named) yields the named factory itself.
                ThreadFactory threadFactory = (ThreadFactory) (!optional.isPresent() ? EmptyResult.INSTANCE
                        : ResultWrapper.of(new ListenableFutureWrapper((ExecutorWrapper) optional.get(), named))).or(named);
                // A SynchronousQueue holds no elements, so each task handed to FutureTimeout must
                // be taken directly by a thread rather than waiting in a queue.
                SynchronousQueue queue = new SynchronousQueue<>();
                BackgroundExecutor executor = ThemeAndFutureUtils.listeningDecorator(
                        FutureHelper.decorate(
                                execContext,
                                new FutureTimeout(TimeUnit.SECONDS, queue, threadFactory)));
                // The decorated executor is returned paired with the separately provided blocking
                // executor, with flag 1.
                return new BlockingExecutorHolder(executor, blockingExecutor, 1);
            }
            // Builds a SyncScheduler. The first provider is passed unresolved, so the scheduler
            // decides when to call get() on it.
            case 7: {
                SyncConfig config = (SyncConfig) this.secondProvider.get();
                SyncSource syncSource = ((SyncSourceFactory) this.fifthProvider).get();
                SyncStore store = (SyncStore) this.thirdProvider.get();
                MetricsLogger metricsLogger = (MetricsLogger) this.fourthProvider.get();
                Provider jobProvider = this.firstProvider;
                return new SyncScheduler(config, syncSource, store, metricsLogger, jobProvider);
            }
            // Only the dispatcher is wrapped by ProviderUtils.lazy. Analytics is passed as a raw
            // provider. AppInfoFactory.create() makes a new AppInfo on every get() call.
            case 8: {
                ResourceHolder resources = (ResourceHolder) this.firstProvider.get();
                LifecycleSource lifecycleSource = (LifecycleSource) this.thirdProvider.get();
                Provider analytics = this.fourthProvider;
                Provider dispatcherProvider = this.fifthProvider;
                Provider contextProvider = this.secondProvider;
                LazyValue dispatcher = ProviderUtils.lazy(dispatcherProvider);
                Context context = ((ApplicationContextProvider) contextProvider).context();
                AppInfo appInfo = AppInfoFactory.create();
                return new FirstRunController(resources, lifecycleSource, dispatcher, context, appInfo, analytics);
            }
            // Two BackgroundExecutor values are needed: second is passed as the primary and first
            // as the secondary, in that order.
            case 9: {
                ScheduleSource scheduleSource = ((ScheduleSourceFactory) this.fourthProvider).get();
                BackgroundExecutor primaryExecutor = (BackgroundExecutor) this.secondProvider.get();
                StateHolder state = ((StateHolderFactory) this.fifthProvider).get();
                LifecycleSource lifecycleSource = (LifecycleSource) this.thirdProvider.get();
                BackgroundExecutor secondaryExecutor = (BackgroundExecutor) this.firstProvider.get();
                return new ScheduleController(
                        scheduleSource,
                        primaryExecutor,
                        state,
                        lifecycleSource,
                        secondaryExecutor);
            }
            // Registration is wrapped by ProviderUtils.lazy, while settings are resolved now. Both
            // streams come from ContextSource providers, first and third in that order.
            case 10: {
                Context context = ((ApplicationContextProvider) this.secondProvider).context();
                Provider registration = this.fifthProvider;
                Provider settingsProvider = this.fourthProvider;
                LazyValue lazyRegistration = ProviderUtils.lazy(registration);
                RegistrationSettings settings = (RegistrationSettings) settingsProvider.get();
                ValueStream firstStream = ((ContextSource) this.firstProvider).stream();
                ValueStream secondStream = ((ContextSource) this.thirdProvider).stream();
                return new RegistrationRequestProvider(
                        context,
                        lazyRegistration,
                        settings,
                        firstStream,
                        secondStream);
            }
            case 11: {
                // This case reads the instance field of ResultSource providers directly instead of
                // calling get(). Fifth, third and fourth become the three results, in that order,
                // and first is passed as a raw provider.
                ResultWrapper firstResult = (ResultWrapper) ((ResultSource) this.fifthProvider).instance;
                AppInfoFactory.create();
                ResultWrapper secondResult = (ResultWrapper) ((ResultSource) this.thirdProvider).instance;
                ResultWrapper thirdResult = (ResultWrapper) ((ResultSource) this.fourthProvider).instance;
                ((GmpSource) this.secondProvider).get();
                Provider provider = this.firstProvider;
                return new ResultDispatcher(firstResult, secondResult, thirdResult, provider);
            }
            // The first provider is a DataSource yielding a ConfigLoader, the type case 13 builds.
            // Fourth is passed raw as the scheduled executor.
            case 12: {
                Executor executor = (Executor) this.secondProvider.get();
                Set set = ((SetProvider) this.fifthProvider).get();
                ConfigLoader configLoader = ((DataSource) this.firstProvider).get();
                Clock clock = (Clock) this.thirdProvider.get();
                Provider scheduledExecutor = this.fourthProvider;
                return new ScopedExecutor(executor, set, configLoader, clock, scheduledExecutor);
            }
            case 13: {
                // Builds a ConfigLoader from the application name (fourth), signing key (fifth)
                // and clock (first). Second is passed raw as the config applier.
                String applicationName = ((ApplicationNameProvider) this.fourthProvider).name();
                KeyHolder signingKey = ((KeyHolderProvider) this.fifthProvider).get();
                Clock clock = (Clock) this.firstProvider.get();
                ((ApplicationContextProvider) this.thirdProvider).context();
                Provider configApplier = this.secondProvider;
                return new ConfigLoader(applicationName, signingKey, clock, configApplier);
            }
            case 14: {
                // The request provider is wrapped by ProviderUtils.lazy. The handler thread is
                // read from the instance field of a ResultSource rather than resolved through
                // get().
                MetricsLogger metricsLogger = ((MetricsLoggerProvider) this.fourthProvider).get();
                Provider requestProvider = this.secondProvider;
                Provider handlerThreadProvider = this.fifthProvider;
                LazyValue lazyRequest = ProviderUtils.lazy(requestProvider);
                ResultWrapper handlerThread = (ResultWrapper) ((ResultSource) handlerThreadProvider).instance;
                Executor executor = (Executor) this.firstProvider.get();
                ClientWrapper client = (ClientWrapper) this.thirdProvider.get();
                return new RequestSender(metricsLogger, lazyRequest, handlerThread, executor, client);
            }
            case 15: {
                // Third is wrapped by ProviderUtils.lazy as the retry policy. Fourth is passed as
                // a raw provider, so the sender resolves it itself.
                MetricsLogger metricsLogger = ((MetricsLoggerProvider) this.fifthProvider).get();
                BlockingExecutor blockingExecutor = (BlockingExecutor) this.firstProvider.get();
                Executor executor = (Executor) this.secondProvider.get();
                Provider backgroundExecutor2 = this.fourthProvider;
                LazyValue retryPolicy = ProviderUtils.lazy(this.thirdProvider);
                return new ThrottledSender(
                        metricsLogger,
                        blockingExecutor,
                        executor,
                        retryPolicy,
                        backgroundExecutor2);
            }
            case 16: {
                // Fourth is wrapped by ProviderUtils.lazy as the sender, while fifth and third go
                // in raw as the executor and delayer.
                MetricsLogger metricsLogger = ((MetricsLoggerProvider) this.firstProvider).get();
                BlockingExecutor blockingExecutor = (BlockingExecutor) this.secondProvider.get();
                Provider executor = this.fifthProvider;
                Provider delayer = this.thirdProvider;
                LazyValue lazySender = ProviderUtils.lazy(this.fourthProvider);
                return new RetrySender(
                        metricsLogger,
                        blockingExecutor,
                        lazySender,
                        executor,
                        delayer);
            }
            // Reached for every caseId outside 2 to 16, including 0, 1 and negatives. Nothing is
            // resolved here: all five fields are cast to ValueProvider and passed in the order
            // third, first, fourth, second, fifth. Cases 7, 14, 15 and 16 consume the
            // MetricsLogger type built here.
            default:
                return new MetricsLogger(
                        (ValueProvider) this.thirdProvider,
                        (ValueProvider) this.firstProvider,
                        (ValueProvider) this.fourthProvider,
                        (ValueProvider) this.secondProvider,
                        (ValueProvider) this.fifthProvider);
        }
    }

    /**
     * Arguments 1 to 5 go to fields first, second, fifth, fourth, third. For example, new
     * ProviderFactory2(a, b, c, d, e, 2, new char[0]) stores c in fifthProvider, so case 2 reads
     * its date formats from c.
     */
    public ProviderFactory2(Provider blockingExecutor, Provider retryPolicy, Provider scheduler, Provider requestSender, Provider downloader, int i, char[] task) {
    this.caseId = i;
    this.firstProvider = blockingExecutor;
    this.secondProvider = retryPolicy;
    this.fifthProvider = scheduler;
    this.fourthProvider = requestSender;
    this.thirdProvider = downloader;
}
    /**
     * Arguments 1 to 5 go to fields first, second, fourth, third, fifth.
     */
    public ProviderFactory2(Provider scheduler, Provider client, Provider metricsLogger, Provider clock, Provider retryPolicy, int i, float[] task) {
    this.caseId = i;
    this.firstProvider = scheduler;
    this.secondProvider = client;
    this.fourthProvider = metricsLogger;
    this.thirdProvider = clock;
    this.fifthProvider = retryPolicy;
}
    /**
     * Arguments 1 to 5 go to fields first, fifth, third, fourth, second.
     */
    public ProviderFactory2(Provider fifthProvider, Provider sender, Provider updater, Provider scheduler, Provider thirdProvider, int i, int[] provider) {
    this.caseId = i;
    this.firstProvider = fifthProvider;
    this.fifthProvider = sender;
    this.thirdProvider = updater;
    this.fourthProvider = scheduler;
    this.secondProvider = thirdProvider;
}
    /**
     * Arguments 1 to 5 go to fields second, fifth, first, third, fourth.
     */
    public ProviderFactory2(Provider taskProvider, Provider blockingExecutor, Provider notifier, Provider fourthProvider, Provider subscribers, int i, short[] array) {
    this.caseId = i;
    this.secondProvider = taskProvider;
    this.fifthProvider = blockingExecutor;
    this.firstProvider = notifier;
    this.thirdProvider = fourthProvider;
    this.fourthProvider = subscribers;
}
    /**
     * Arguments 1 to 5 go to fields fifth, fourth, second, third, first.
     */
    public ProviderFactory2(Provider blockingExecutor, Provider blockingExecutor2, Provider taskProvider, Provider scheduler, Provider fourthProvider, int i, boolean[] array) {
    this.caseId = i;
    this.fifthProvider = blockingExecutor;
    this.fourthProvider = blockingExecutor2;
    this.secondProvider = taskProvider;
    this.thirdProvider = scheduler;
    this.firstProvider = fourthProvider;
}
    /**
     * Arguments 1 to 5 go to fields second, fifth, third, fourth, first.
     */
    public ProviderFactory2(Provider scheduler, Provider blockingExecutor, Provider retryPolicy, Provider client, Provider downloader, int i, byte[][] array) {
    this.caseId = i;
    this.secondProvider = scheduler;
    this.fifthProvider = blockingExecutor;
    this.thirdProvider = retryPolicy;
    this.fourthProvider = client;
    this.firstProvider = downloader;
}
    /**
     * Arguments 1 to 5 go to fields first, third, fifth, second, fourth.
     */
    public ProviderFactory2(Provider scheduler, Provider client, Provider retryPolicy, Provider metricsLogger, Provider clock, int i, char[][] array) {
    this.caseId = i;
    this.firstProvider = scheduler;
    this.thirdProvider = client;
    this.fifthProvider = retryPolicy;
    this.secondProvider = metricsLogger;
    this.fourthProvider = clock;
}
    /**
     * Arguments 1 to 5 go to fields second, fifth, fourth, first, third.
     */
    public ProviderFactory2(Provider metricsLogger, Provider retryPolicy, Provider logcat, Provider worker, Provider throttle, int i, int[][] provider) {
    this.caseId = i;
    this.secondProvider = metricsLogger;
    this.fifthProvider = retryPolicy;
    this.fourthProvider = logcat;
    this.firstProvider = worker;
    this.thirdProvider = throttle;
}
    /**
     * Arguments 1 to 5 go to fields fourth, second, fifth, third, first.
     */
    public ProviderFactory2(Provider downloadLauncher, Provider clock, Provider retryPolicy, Provider launcher, Provider metricsProvider, int i, short[][] array) {
    this.caseId = i;
    this.fourthProvider = downloadLauncher;
    this.secondProvider = clock;
    this.fifthProvider = retryPolicy;
    this.thirdProvider = launcher;
    this.firstProvider = metricsProvider;
}
    /**
     * Arguments 1 to 5 go to fields fifth, third, fourth, second, first.
     */
    public ProviderFactory2(Provider cleaner, Provider settings, Provider bundle, Provider clock, Provider errorHandler, int i, boolean[][] array) {
    this.caseId = i;
    this.fifthProvider = cleaner;
    this.thirdProvider = settings;
    this.fourthProvider = bundle;
    this.secondProvider = clock;
    this.firstProvider = errorHandler;
}
    /**
     * Arguments 1 to 5 go to fields fourth, fifth, first, second, third.
     */
    public ProviderFactory2(Provider task, Provider downloadLauncher, Provider updater, Provider retryPolicy, Provider clock, int i, byte[][][] array) {
    this.caseId = i;
    this.fourthProvider = task;
    this.fifthProvider = downloadLauncher;
    this.firstProvider = updater;
    this.secondProvider = retryPolicy;
    this.thirdProvider = clock;
}
    /**
     * Arguments 1 to 5 go to fields fourth, second, fifth, first, third.
     */
    public ProviderFactory2(Provider updater, Provider clock, Provider taskProvider, Provider manager, Provider downloader, int i, char[][][] array) {
    this.caseId = i;
    this.fourthProvider = updater;
    this.secondProvider = clock;
    this.fifthProvider = taskProvider;
    this.firstProvider = manager;
    this.thirdProvider = downloader;
}
    /**
     * Arguments 1 to 5 go to fields first, second, fourth, fifth, third.
     */
    public ProviderFactory2(Provider provider, Provider launcher, Provider tracker, Provider strategy, Provider calculator, int i, int[][][] array) {
    this.caseId = i;
    this.firstProvider = provider;
    this.secondProvider = launcher;
    this.fourthProvider = tracker;
    this.fifthProvider = strategy;
    this.thirdProvider = calculator;
}
    /**
     * Arguments 1 to 5 go to fields fifth, first, second, third, fourth.
     */
    public ProviderFactory2(Provider timeoutTracker, Provider executor, Provider dispatcher, Provider logger, Provider throttle, int i, short[][][] array) {
    this.caseId = i;
    this.fifthProvider = timeoutTracker;
    this.firstProvider = executor;
    this.secondProvider = dispatcher;
    this.thirdProvider = logger;
    this.fourthProvider = throttle;
}
    /**
     * Arguments 1 to 5 go to fields third, first, fourth, second, fifth.
     */
    public ProviderFactory2(Provider notifier, Provider constructor, Provider provider, Provider calendar, Provider worker, int i, boolean[][][] array) {
    this.caseId = i;
    this.thirdProvider = notifier;
    this.firstProvider = constructor;
    this.fourthProvider = provider;
    this.secondProvider = calendar;
    this.fifthProvider = worker;
}
}
