/*
 * Assembles the metric-collection object graph: the constructor wraps the context and each
 * caller-supplied optional configuration in an InstanceFactory, then chains factories over them in
 * dependency order, and ends with service, the provider of the MetricsService. Shared objects are
 * memoized with DoubleCheck or SingleCheck, so every consumer of one of those providers sees one
 * instance; these include the scheduled executor, the lifecycle tracker, the DeferrableExecutor,
 * the preferences and each monitor. Monitor contributions are gathered into allSet, which service
 * receives with the sampling monitor, the network engine and the startup settings. The polling
 * monitor depends on itself and is reached through a DelegatingProvider that is filled in partway
 * through the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;

import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import dagger.internal.InstanceFactory;

/**
 * Wires the metric monitors and their dependencies together and exposes the resulting service provider.
 */
public final class AppComponent implements CallbackMarker {
    /**
     * Provider of AbsentValue.INSTANCE. sharedSource, metricsConfigSource, flagSource,
     * flagSourceRef, enabledSource and optionalFeatureConfigSource are all this same object under
     * different casts, so every one of them yields the absent value.
     */
    private static final ValueProvider defaultSource = InstanceFactory.create(AbsentValue.INSTANCE);
    private final ValueProvider<Context> context;
    private final ValueProvider<Optional2<PrimesThreadsConfig>> configSource;
    private final ValueProvider<PrimesThreadsConfig> config;
    private final ValueProvider<Optional2<CustomExecutorSupplier>> sharedSource;
    private final ValueProvider<ExecutorConfig> cacheHolder;
    private final ValueProvider<ScheduledExecutor> executorProvider;
    private final ValueProvider<TimeSource> clockProvider;
    private final ValueProvider<ValueSupplier<Set<MetricExtension>>> listenerSetSource;
    private final ValueProvider<Set<MetricExtension>> listenerSet;
    private final ValueProvider<Set<MetricExtension>> mergedListeners;
    private final ValueProvider mergedListenerSet;
    private final ValueProvider<Optional2<ValueProvider<ReportingConfig>>> handlerSource;
    private final ValueProvider<Optional2<ReportingConfig>> handlerSet;
    private final ValueProvider<String> packageName;
    private final ValueProvider storage;
    private final ValueProvider<StartupSettings> scheduler;
    private final ValueProvider schedulerLoader;
    private final ValueProvider<LifecycleConfig> primesConfig;
    private final ValueProvider<AppLifecycleTracker> dispatcher;
    private final ValueProvider<DeferrableExecutor> dispatcherHolder;
    private final ValueProvider<Executor> backgroundExecutor;
    private final ValueProvider<Optional2<MetricsConfig>> metricsConfigSource;
    private final ValueProvider<MetricsConfig> metricsConfigProvider;
    private final ValueProvider<Random> randomProvider;
    private final ValueProvider<DecayingCountMinSketch> randomSeed;
    private final ValueProvider randomHolder;
    private final ValueProvider<SamplerDependencies> clientHolder;
    private final ValueProvider<TimestampSource> timerProvider;
    private final ValueProvider<MetricDispatcher> engine;
    private final ValueProvider sessionStore;
    private final ValueProvider<Optional2<ValueSupplier<SharedPreferences>>> prefsSource;
    private final ValueProvider<SharedPreferences> prefsProvider;
    private final ValueProvider<Optional2<ValueProvider<PreferenceMonitorConfigurations>>> preferenceMonitorConfigSource;
    private final ValueProvider<PreferenceMonitorConfigurations> preferenceMonitorConfigProvider;
    private final ValueProvider<Boolean> enabledFlag;
    private final ValueProvider<ByteProto> enabledFlagProvider;
    private final ValueProvider eventRecorder;
    private final ValueProvider<Set<MetricMonitor>> recorderSet;
    private final ValueProvider<Optional2<ValueProvider<StorageMonitorConfigurations>>> storageConfigSource;
    private final ValueProvider<StorageMonitorConfigurations> storageConfigProvider;
    private final ValueProvider<PersistentStorage> preferenceStore;
    private final ValueProvider preferenceHolder;
    private final ValueProvider clockSource;
    private final ValueProvider tracker;
    private final ValueProvider<ProtoMessage> timeoutProvider;
    private final ValueProvider reporter;
    private final ValueProvider<Set<MetricMonitor>> reporterSet;
    private final ValueProvider<Optional2<ValueProvider<PollingMonitorConfigurations>>> pollingConfigSource;
    private final ValueProvider<PollingMonitorConfigurations> pollingConfigProvider;
    private final ValueProvider<PollingMonitor> dispatchHolder;
    private final ValueProvider<Boolean> booleanProvider;
    private final ValueProvider<Optional2<ValueProvider<Boolean>>> booleanSource;
    private final ValueProvider recorderProvider;
    private final ValueProvider<PollingScheduler> pollerHolder;
    private final ValueProvider<ProtoMessage> intervalProvider;
    private final ValueProvider<Boolean> flagProvider;
    private final ValueProvider<MetricsState> stateHolder;
    private final ValueProvider<MetricsStateView> stateProvider;
    private final ValueProvider<SettingsProto> configProvider;
    private final ValueProvider<Optional2<Boolean>> flagSource;
    private final ValueProvider<Boolean> enabledProvider;
    private final ValueProvider<Boolean> flagHolder;
    /**
     * This field and those after it are not final, but within this class only the constructor
     * assigns them.
     */
    private ValueProvider<Set<MetricMonitor>> pollingMonitorSet;
    private ValueProvider<Optional2<ValueProvider<SamplingMonitorConfigurations>>> samplingConfigSource;
    private ValueProvider<SamplingMonitorConfigurations> samplingConfigProvider;
    private ValueProvider flagSourceRef;
    private ValueProvider<SamplerFactory> samplerFactoryProvider;
    private ValueProvider<Optional2<Boolean>> enabledSource;
    private ValueProvider<Boolean> tokenProvider;
    private ValueProvider sessionProvider;
    private ValueProvider<Set<MetricMonitor>> samplingMonitorSet;
    private ValueProvider<Optional2<ValueProvider<NetworkConfigurations>>> networkConfigSource;
    private ValueProvider<NetworkConfigurations> networkConfigProvider;
    private ValueProvider networkConfigHolder;
    private ValueProvider<ProtoMessage> networkProvider;
    private ValueProvider networkCollector;
    private ValueProvider<Set<MetricMonitor>> networkSet;
    private ValueProvider<Optional2<ValueProvider<ContextMonitorConfigurations>>> contextConfigSource;
    private ValueProvider<ContextMonitorConfigurations> contextConfigProvider;
    private ValueProvider<ProtoMessage> contextFlagProvider;
    private ValueProvider contextSettingsProvider;
    private ValueProvider contextMonitor;
    private ValueProvider<Set<MetricMonitor>> contextMonitorSet;
    private ValueProvider<Optional2<ValueProvider<RateLimitedMonitorConfigurations>>> rateLimitedConfigSource;
    private ValueProvider<RateLimitedMonitorConfigurations> rateLimitedConfigProvider;
    private ValueProvider<PersistentRateLimiting> rateLimitingFactory;
    private ValueProvider<ProtoMessage> rateClockProvider;
    private ValueProvider rateLimitedMonitor;
    private ValueProvider<Set<MetricMonitor>> rateLimitedMonitorSet;
    private ValueProvider<Optional2<ValueProvider<TraceCollectorConfigurations>>> traceCollectorConfigSource;
    private ValueProvider<Optional2<ValueProvider<TraceConfigurations>>> traceConfigSource;
    private ValueProvider<Optional2<ValueProvider<TikTokTraceConfigurations>>> tikTokTraceConfigSource;
    private ValueProvider<TikTokTraceConfigurations> tikTokTraceConfigProvider;
    private ValueProvider<TraceConfigurations> traceConfigProvider;
    private ValueProvider<ProtoMessage> storedConfigProvider;
    private ValueProvider traceControllerProvider;
    private ValueProvider<Optional2<ValueProvider<TraceListener>>> optionalTraceListenersProvider;
    private ValueProvider<TraceCollectorConfigurations> traceCollectorConfigProvider;
    private ValueProvider<ProtoMessage> samplerProvider;
    private ValueProvider traceCollectorProvider;
    private ValueProvider traceListenerProvider;
    private ValueProvider<Set<MetricMonitor>> traceSet;
    private ValueProvider<Set<MetricMonitor>> configSet;
    private ValueProvider scheduledLifecycleTaskProvider;
    private ValueProvider<Optional2<ValueProvider<NetworkCollectorConfigurations>>> networkCollectorConfigSource;
    private ValueProvider<NetworkCollectorConfigurations> providerAdapter;
    private ValueProvider networkFactory;
    private ValueProvider<ProtoMessage> networkSettings;
    private ValueProvider networkEngine;
    private ValueProvider<Optional2<OptionalFeatureConfigurations>> optionalFeatureConfigSource;
    private ValueProvider<OptionalFeatureConfigurations> optionalFeatureConfigProvider;
    private ValueProvider<ProtoMessage> optionalFeatureFlag;
    private ValueProvider traceController;
    private ValueProvider<Boolean> optionalFeatureEnabled;
    private ValueProvider<Boolean> optionalFeatureAllowed;
    private ValueProvider optionalFeatureMonitor;
    private ValueProvider<Set<MetricMonitor>> allSet;
    private ValueProvider<Optional2<ValueProvider<ExtensionConfigurations>>> extensionConfigSource;
    /**
     * Entry point of the graph. It is a bare ServiceFactory, not wrapped in DoubleCheck or
     * SingleCheck here, so any caching of the MetricsService is left to ServiceFactory.
     */
    public ValueProvider<MetricsService> service;

    /**
     * Every optional argument is wrapped in an InstanceFactory before use. ProviderFactory casts
     * its optional inputs to InstanceFactory and casts the instance it holds directly, so another
     * provider kind in those places fails with a ClassCastException when the value is first
     * requested. Fields are assigned in dependency order, each provider before any factory that
     * takes it. The polling monitor's cycle is closed through dispatchHolder.
     */
    public AppComponent(Context context, ValueSupplier<Set<MetricExtension>> listenerSets,
            Optional2<ValueProvider<NetworkCollectorConfigurations>> networkCollectorConfigs,
            Optional2<ValueProvider<ExtensionConfigurations>> extensionConfigs,
            Optional2<ValueProvider<ReportingConfig>> reportingConfigs,
            Optional2<ValueProvider<TraceCollectorConfigurations>> traceCollectorConfigs,
            Optional2<ValueProvider<SamplingMonitorConfigurations>> samplingConfigs,
            Optional2<ValueProvider<PreferenceMonitorConfigurations>> preferenceMonitorConfigs,
            Optional2<ValueProvider<NetworkConfigurations>> networkConfigs,
            Optional2<ValueProvider<RateLimitedMonitorConfigurations>> rateLimitedConfigs,
            Optional2<ValueProvider<PollingMonitorConfigurations>> pollingConfigs,
            Optional2<ValueProvider<TikTokTraceConfigurations>> tikTokTraceConfigs,
            Optional2<ValueProvider<TraceConfigurations>> traceConfigs,
            Optional2<ValueProvider<StorageMonitorConfigurations>> storageConfigs,
            Optional2<ValueProvider<ContextMonitorConfigurations>> contextConfigs,
            Optional2<ValueSupplier<SharedPreferences>> preferencesSupplier,
            Optional2<ValueProvider<Boolean>> booleanFlag,
            Optional2<PrimesThreadsConfig> threadsConfig) {
        // ProviderFactory cases 1 and 3 cast this provider to InstanceFactory, so it must stay an
        // InstanceFactory. It is also the context source for most factories below.
        this.context = InstanceFactory.create(context);
        configSource = InstanceFactory.create(threadsConfig);
        // One PrimesThreadsConfig serves the whole graph: the scheduled executor reads threadCount
        // and threadPriority from it, and backgroundExecutor also takes it.
        config = DoubleCheck.provider(new DependencyProvider(configSource, 6));
        // The custom executor supplier source is the shared absent provider rather than a
        // constructor argument.
        sharedSource = defaultSource;
        cacheHolder = new ExecutorConfigFactory(sharedSource);
        // The byte[] overload stores its first argument as secondDependency. Config is therefore
        // read as the PrimesThreadsConfig, and cacheHolder becomes the dependency that case 2
        // casts to ExecutorConfigFactory. cacheHolder must stay a bare ExecutorConfigFactory,
        // because wrapping it would make that cast fail. DoubleCheck keeps the thread pool to one
        // instance.
        executorProvider = DoubleCheck.provider(new ProviderFactory(config, cacheHolder, 2, (byte[]) null));
        // Memoized clock shared by the metric dispatcher, the network engine and service.
        clockProvider = DoubleCheck.provider(TimeSourceFactory.INSTANCE);
        listenerSetSource = InstanceFactory.create(listenerSets);
        listenerSet = DoubleCheck.provider(new DependencyProvider(listenerSetSource, 14));
        int setFactoryMarker = SetFactoryHolder.marker;
        // List sizes match what is added next: no individual listener providers and one collection
        // provider, listenerSet.
        List individualListeners = PresizedLists.create(0);
        List collectionListeners = PresizedLists.create(1);
        ProviderSupport.addCollection(listenerSet, collectionListeners);
        // The merged listener set comes from these two lists. mergedListenerSet below hands it to
        // the metric dispatcher.
        mergedListeners = ProviderSupport.buildSet(individualListeners, collectionListeners);
        mergedListenerSet = new ModuleProviderFactory(mergedListeners, 14);
        handlerSource = InstanceFactory.create(reportingConfigs);
        handlerSet = new OptionalReportingConfigFactory(handlerSource);
        packageName = DoubleCheck.provider(new ModuleProviderFactory(this.context, 15));
        // Memoized, so the metric dispatcher gets one object built from the context, the optional
        // reporting config and the package name.
        storage = DoubleCheck.provider(new ThreeDependencyFactory(this.context, handlerSet, packageName));
        // SingleCheck keeps the startup settings after the first get() without locking, so
        // concurrent first calls may build more than one. The same provider is later passed to
        // service.
        scheduler = SingleCheck.provider(new DependencyProvider(this.context, 10));
        schedulerLoader = DoubleCheck.provider(new ModuleProviderFactory(scheduler, 12));
        primesConfig = DoubleCheck.provider(new ModuleProviderFactory(schedulerLoader, 13));
        // Case 3 reads this.context through an InstanceFactory cast and takes the LifecycleConfig
        // from the scheduler, schedulerLoader, primesConfig chain above. Because it is memoized,
        // every monitor below that takes dispatcher shares one AppLifecycleTracker.
        dispatcher = DoubleCheck.provider(new ProviderFactory(this.context, primesConfig, 3));
        // The two-argument constructor leaves caseIndex at 0, which builds a DeferrableExecutor
        // over executorProvider and dispatcher. DoubleCheck matters here: the DeferrableExecutor
        // constructor registers an executor with the tracker and submits a start task, so a second
        // instance would do both again.
        dispatcherHolder = DoubleCheck.provider(new ProviderFactory(executorProvider, dispatcher));
        // Background executor built from the DeferrableExecutor, the scheduled executor and the
        // thread config; most monitors below take it.
        backgroundExecutor = DoubleCheck.provider(
                new ThreeDependencyFactory(dispatcherHolder, executorProvider, config, 1));
        // Same absent provider as sharedSource, so metricsConfigProvider starts from an absent
        // optional.
        metricsConfigSource = (ValueProvider<Optional2<MetricsConfig>>) (ValueProvider) sharedSource;
        // metricsConfigProvider, randomProvider and stateHolder use SingleCheck. Each keeps its
        // value after the first get(), but a race may create it twice.
        metricsConfigProvider = SingleCheck.provider(new DependencyProvider(metricsConfigSource, 12));
        randomProvider = SingleCheck.provider(new DependencyProvider(metricsConfigProvider, 11));
        randomSeed = DoubleCheck.provider(new ModuleProviderFactory(randomProvider, 20));
        // Not wrapped in DoubleCheck or SingleCheck, so no caching is added here. randomProvider,
        // randomSeed and metricsConfigProvider beneath it are memoized.
        randomHolder = new ThreeDependencyFactory(randomProvider, randomSeed, metricsConfigProvider, 6, (int[]) null);
        clientHolder = (ValueProvider<SamplerDependencies>) (ValueProvider) new ThreeDependencyFactory(this.context,
                backgroundExecutor, randomHolder, 5);
        timerProvider = DoubleCheck.provider(TimestampSourceFactory.INSTANCE);
        // The metric dispatcher provider is passed as-is to every monitor factory below. It is not
        // memoized here, so whether those monitors share one MetricDispatcher is up to
        // MetricDispatcherFactory.
        engine = new MetricDispatcherFactory(mergedListenerSet, storage, clockProvider, clientHolder, handlerSet,
                timerProvider);
        sessionStore = new SessionStoreFactory(this.context);
        // prefsProvider, built from this, is memoized, so eventRecorder, preferenceStore and
        // rateLimitingFactory all receive the same SharedPreferences instance.
        prefsSource = InstanceFactory.create(preferencesSupplier);
        // Case 1 casts both arguments to InstanceFactory, so this.context and prefsSource must
        // stay InstanceFactory objects. The preferences come from the caller's optional supplier,
        // transformed by PreferencesLoader.
        prefsProvider = DoubleCheck.provider(new ProviderFactory(this.context, prefsSource, 1));
        preferenceMonitorConfigSource = InstanceFactory.create(preferenceMonitorConfigs);
        // The preference, polling, sampling, rate-limited, trace-collector, trace and TikTok trace
        // configs all go through DependencyProvider, each with its own selector number and without
        // memoization.
        preferenceMonitorConfigProvider = (ValueProvider<PreferenceMonitorConfigurations>) (ValueProvider)
                new DependencyProvider(preferenceMonitorConfigSource, 1);
        enabledFlag = DoubleCheck.provider(new DependencyProvider(this.context, 15));
        enabledFlagProvider = DoubleCheck.provider(new DependencyProvider(this.context, 16));
        // Memoized so that one recorder monitor exists; recorderSet below wraps it for the
        // combined monitor set.
        eventRecorder = DoubleCheck.provider(
                new MonitorFactory(engine, this.context, dispatcher, backgroundExecutor, sessionStore, prefsProvider,
                        preferenceMonitorConfigProvider, enabledFlag, enabledFlagProvider, 2, null));
        recorderSet = (ValueProvider<Set<MetricMonitor>>) (ValueProvider) new ModuleProviderFactory(eventRecorder, 17);
        // The same storageConfigSource feeds storageConfigProvider and the reporter set's presence
        // check.
        storageConfigSource = InstanceFactory.create(storageConfigs);
        storageConfigProvider = new StorageConfigurationsFactory(storageConfigSource);
        // Persistent storage over the shared SharedPreferences; preferenceHolder wraps it for the
        // reporter below.
        preferenceStore = new PersistentStorageFactory(this.context, prefsProvider);
        preferenceHolder = new StorageAccessFactory(preferenceStore);
        clockSource = new ClockSourceFactory(this.context);
        tracker = new TrackerFactory(packageName, clockSource, metricsConfigProvider, storageConfigProvider);
        timeoutProvider = DoubleCheck.provider(new DependencyProvider(this.context, 17));
        // Memoized reporter monitor. reporterSet asks for it only when the storage config is
        // present and Analytics.isEnabled() is true.
        reporter = DoubleCheck.provider(
                new MonitorFactory(engine, this.context, dispatcher, executorProvider, storageConfigProvider,
                        preferenceHolder, tracker, timeoutProvider, backgroundExecutor, 1));
        // Case 4 through the char[] overload: storageConfigSource becomes secondDependency and is
        // read through an InstanceFactory cast. When the config is absent the set is empty and
        // reporter is not asked.
        reporterSet = (ValueProvider<Set<MetricMonitor>>) (ValueProvider) new ProviderFactory(storageConfigSource,
                reporter, 4, (char[]) null);
        pollingConfigSource = InstanceFactory.create(pollingConfigs);
        pollingConfigProvider = (ValueProvider<PollingMonitorConfigurations>) (ValueProvider)
                new DependencyProvider(pollingConfigSource, 4);
        // Created with no delegate. recorderProvider and pollingMonitorSet take it now, before the
        // polling monitor exists, and its delegate is assigned further down.
        dispatchHolder = new DelegatingProvider<>();
        booleanProvider = DoubleCheck.provider(new DependencyProvider(this.context, 19));
        booleanSource = InstanceFactory.create(booleanFlag);
        // The polling monitor's recorder depends on the polling monitor through dispatchHolder.
        // Memoizing it keeps the recorder to one instance even though the graph loops.
        recorderProvider = DoubleCheck.provider(
                new FourDependencyFactory(dispatchHolder, booleanProvider, booleanSource, backgroundExecutor, 1));
        pollerHolder = new PollingSchedulerFactory(metricsConfigProvider);
        intervalProvider = DoubleCheck.provider(new ModuleProviderFactory(this.context, 4));
        flagProvider = DoubleCheck.provider(new ModuleProviderFactory(this.context, 1));
        stateHolder = SingleCheck.provider(new DependencyProvider(metricsConfigProvider, 13));
        stateProvider = DoubleCheck.provider(new ModuleProviderFactory(stateHolder, 16));
        configProvider = DoubleCheck.provider(new ModuleProviderFactory(this.context, 3));
        // flagSource is again the shared absent provider, so flagHolder combines an absent flag
        // with enabledProvider.
        flagSource = (ValueProvider<Optional2<Boolean>>) (ValueProvider) metricsConfigSource;
        enabledProvider = DoubleCheck.provider(new ModuleProviderFactory(this.context, 7));
        flagHolder = new EnabledFlagFactory(flagSource, enabledProvider);
        // The polling monitor itself, memoized. Its recorderProvider input reaches back to it
        // through dispatchHolder once the delegate is assigned below.
        ValueProvider pollingMonitorDelegate = DoubleCheck.provider(
                new PollingMonitorFactory(engine, this.context, dispatcher, pollingConfigProvider, recorderProvider,
                        pollerHolder, intervalProvider, backgroundExecutor, flagProvider, stateProvider,
                        configProvider, flagHolder));
        ProviderSupport.checkDelegate(pollingMonitorDelegate);
        // The polling monitor depends on itself through dispatchHolder, so its delegate is set only once.
        DelegatingProvider<PollingMonitor> dispatchCache = (DelegatingProvider) dispatchHolder;
        if (dispatchCache.delegate != null) {
            throw new IllegalStateException();
        }
        // Assigning the delegate only after both pollingMonitorDelegate and recorderProvider exist
        // is what lets the two refer to each other.
        dispatchCache.delegate = pollingMonitorDelegate;
        // Case 8 through the float[] overload gives a one-element set holding the polling monitor
        // only when PollingFeature.isEnabled() is true and the polling config is present.
        // Otherwise the set is empty and dispatchHolder is not asked.
        pollingMonitorSet = (ValueProvider<Set<MetricMonitor>>) (ValueProvider) new ProviderFactory(
                pollingConfigSource, dispatchHolder, 8, (float[]) null);
        samplingConfigSource = InstanceFactory.create(samplingConfigs);
        samplingConfigProvider = (ValueProvider<SamplingMonitorConfigurations>) (ValueProvider)
                new DependencyProvider(samplingConfigSource, 2);
        // flagSourceRef and enabledSource both alias the shared absent provider. The sampling
        // monitor receives it twice, and the network engine and service once each.
        flagSourceRef = flagSource;
        // Not memoized. The sampling monitor, traceControllerProvider and traceCollectorProvider
        // all take it, and it draws on randomProvider's shared Random.
        samplerFactoryProvider = new SamplerFactoryProvider(randomProvider);
        enabledSource = flagSourceRef;
        tokenProvider = DoubleCheck.provider(new DependencyProvider(this.context, 20));
        // Memoized sampling monitor. Service receives this same provider, so the monitor inside
        // samplingMonitorSet and the one handed to service are the same object.
        sessionProvider = DoubleCheck.provider(
                new MonitorFactory(engine, this.context, backgroundExecutor, samplingConfigProvider, flagSourceRef,
                        dispatcher, samplerFactoryProvider, enabledSource, tokenProvider));
        // Case 7 is non-empty only when the sampling config is present; it has no feature check.
        samplingMonitorSet = (ValueProvider<Set<MetricMonitor>>) (ValueProvider) new ProviderFactory(
                samplingConfigSource, sessionProvider, 7, (boolean[]) null);
        networkConfigSource = InstanceFactory.create(networkConfigs);
        networkConfigProvider = new NetworkConfigurationsFactory(networkConfigSource);
        networkConfigHolder = new ModuleProviderFactory(networkConfigProvider, 18);
        networkProvider = DoubleCheck.provider(new ModuleProviderFactory(this.context, 6));
        // Memoized network collector. networkSet asks for it even when the network config is
        // absent, so its inputs are built in that case too.
        networkCollector = DoubleCheck.provider(
                new NetworkMonitorFactory(engine, this.context, dispatcher, executorProvider, networkConfigProvider,
                        networkConfigHolder, networkProvider, backgroundExecutor));
        networkSet = (ValueProvider<Set<MetricMonitor>>) (ValueProvider) new ProviderFactory(networkConfigSource,
                networkCollector, 11, (char[][]) null);
        contextConfigSource = InstanceFactory.create(contextConfigs);
        contextConfigProvider = new DependencyProvider(contextConfigSource);
        contextFlagProvider = DoubleCheck.provider(new DependencyProvider(this.context, 18));
        contextSettingsProvider = new ContextMonitorSettingsFactory(metricsConfigProvider, contextConfigProvider,
                this.context);
        // Memoized context monitor; contextMonitorSet (case 6) adds it only when the context
        // config is present.
        contextMonitor = DoubleCheck.provider(
                new ConfiguredMonitorFactory(engine, this.context, executorProvider, contextConfigProvider,
                        contextFlagProvider, metricsConfigProvider, contextSettingsProvider, 1));
        contextMonitorSet = (ValueProvider<Set<MetricMonitor>>) (ValueProvider) new ProviderFactory(
                contextConfigSource, contextMonitor, 6, (int[]) null);
        rateLimitedConfigSource = InstanceFactory.create(rateLimitedConfigs);
        rateLimitedConfigProvider = (ValueProvider<RateLimitedMonitorConfigurations>) (ValueProvider)
                new DependencyProvider(rateLimitedConfigSource, 5);
        // Rate limiting built over the shared SharedPreferences and metrics config; it is not
        // memoized here.
        rateLimitingFactory = new PersistentRateLimitingFactory(this.context, metricsConfigProvider, prefsProvider);
        rateClockProvider = DoubleCheck.provider(new ModuleProviderFactory(this.context, 9));
        rateLimitedMonitor = DoubleCheck.provider(
                new ConfiguredMonitorFactory(engine, this.context, dispatcher, backgroundExecutor,
                        rateLimitedConfigProvider, rateLimitingFactory, rateClockProvider));
        // Case 13 is non-empty only when the rate-limited config is present and
        // PollingMonitorHandle.isRateLimitedMonitorEnabled() is true.
        rateLimitedMonitorSet = (ValueProvider<Set<MetricMonitor>>) (ValueProvider) new ProviderFactory(
                rateLimitedConfigSource, rateLimitedMonitor, 13, (int[][]) null);
        // Each trace source below is passed both to a config provider and to a set factory.
        // traceConfigSource and tikTokTraceConfigSource also reach optionalTraceListenersProvider.
        traceCollectorConfigSource = InstanceFactory.create(traceCollectorConfigs);
        traceConfigSource = InstanceFactory.create(traceConfigs);
        tikTokTraceConfigSource = InstanceFactory.create(tikTokTraceConfigs);
        tikTokTraceConfigProvider = (ValueProvider<TikTokTraceConfigurations>) (ValueProvider)
                new DependencyProvider(tikTokTraceConfigSource, 7);
        traceConfigProvider = (ValueProvider<TraceConfigurations>) (ValueProvider)
                new DependencyProvider(traceConfigSource, 9);
        storedConfigProvider = DoubleCheck.provider(new ModuleProviderFactory(this.context, 11));
        // Memoized trace controller, shared by optionalTraceListenersProvider and configSet.
        traceControllerProvider = DoubleCheck.provider(
                new TraceControllerFactory(engine, executorProvider, tikTokTraceConfigProvider, traceConfigProvider,
                        storedConfigProvider, samplerFactoryProvider));
        // ProviderFactory case 14 casts its second dependency to OptionalTraceListenersProvider,
        // so this field must keep that concrete type and must not be wrapped.
        optionalTraceListenersProvider = new OptionalTraceListenersProvider(traceConfigSource,
                tikTokTraceConfigSource, traceControllerProvider);
        traceCollectorConfigProvider = (ValueProvider<TraceCollectorConfigurations>) (ValueProvider)
                new DependencyProvider(traceCollectorConfigSource, 8);
        samplerProvider = DoubleCheck.provider(new ModuleProviderFactory(this.context, 10));
        traceCollectorProvider = DoubleCheck.provider(
                new TraceCollectorFactory(engine, backgroundExecutor, traceCollectorConfigProvider, samplerProvider,
                        samplerFactoryProvider));
        // Case 14 falls to the default branch. traceCollectorProvider is the dependency and
        // optionalTraceListenersProvider the second dependency, and the result is a
        // TraceEventDispatcher.
        traceListenerProvider = DoubleCheck.provider(
                new ProviderFactory(traceCollectorProvider, optionalTraceListenersProvider, 14));
        traceSet = (ValueProvider<Set<MetricMonitor>>) (ValueProvider) new FourDependencyFactory(
                traceCollectorConfigSource, optionalTraceListenersProvider, traceCollectorProvider,
                traceListenerProvider, 4, null);
        configSet = (ValueProvider<Set<MetricMonitor>>) (ValueProvider) new ThreeDependencyFactory(traceConfigSource,
                tikTokTraceConfigSource, traceControllerProvider, 4, (short[]) null);
        // Case 10 uses the three-argument order: dispatcher is the dependency and executorProvider
        // the second. Only the network engine takes this task provider.
        scheduledLifecycleTaskProvider = DoubleCheck.provider(
                new ProviderFactory(dispatcher, executorProvider, 10));
        networkCollectorConfigSource = InstanceFactory.create(networkCollectorConfigs);
        providerAdapter = new ProviderAdapter(networkCollectorConfigSource);
        networkFactory = new NetworkCollectorFactory(providerAdapter, this.context);
        networkSettings = DoubleCheck.provider(new ModuleProviderFactory(this.context, 5));
        // Memoized network engine. It is added to allSet as an individual monitor and also passed
        // to service, so both see one instance.
        networkEngine = DoubleCheck.provider(
                new NetworkMonitorEngineFactory(engine, metricsConfigProvider, this.context,
                        scheduledLifecycleTaskProvider, executorProvider, providerAdapter, networkFactory,
                        clockProvider, networkSettings, backgroundExecutor, enabledSource));
        // Again the shared absent provider, here cast to the optional feature config type.
        optionalFeatureConfigSource = (ValueProvider<Optional2<OptionalFeatureConfigurations>>) (ValueProvider)
                enabledSource;
        optionalFeatureConfigProvider = (ValueProvider<OptionalFeatureConfigurations>) (ValueProvider)
                new ModuleProviderFactory(optionalFeatureConfigSource, 19);
        optionalFeatureFlag = DoubleCheck.provider(new ModuleProviderFactory(this.context, 8));
        // A second TraceControllerFactory with a different argument list. It is memoized on its
        // own, so its object is distinct from traceControllerProvider's.
        traceController = DoubleCheck.provider(
                new TraceControllerFactory(engine, executorProvider, backgroundExecutor,
                        optionalFeatureConfigProvider, optionalFeatureFlag, traceCollectorConfigProvider, 1));
        optionalFeatureEnabled = DoubleCheck.provider(new ModuleProviderFactory(this.context, 2));
        optionalFeatureAllowed = DoubleCheck.provider(new ModuleProviderFactory(this.context));
        // Not memoized; added to allSet as the second individual monitor.
        optionalFeatureMonitor = new FourDependencyFactory(dispatcher, traceController, optionalFeatureEnabled,
                optionalFeatureAllowed);

        // All monitors: two single providers plus nine set contributions.
        List individualMonitors = PresizedLists.create(2);
        List monitorSets = PresizedLists.create(9);
        // Nine addCollection calls fill monitorSets, matching its presized capacity. Keep that
        // size in step whenever a monitor set is added or removed.
        ProviderSupport.addCollection(recorderSet, monitorSets);
        ProviderSupport.addCollection(reporterSet, monitorSets);
        ProviderSupport.addCollection(pollingMonitorSet, monitorSets);
        ProviderSupport.addCollection(samplingMonitorSet, monitorSets);
        ProviderSupport.addCollection(networkSet, monitorSets);
        ProviderSupport.addCollection(contextMonitorSet, monitorSets);
        ProviderSupport.addCollection(rateLimitedMonitorSet, monitorSets);
        ProviderSupport.addCollection(traceSet, monitorSets);
        ProviderSupport.addCollection(configSet, monitorSets);
        ProviderSupport.addIndividual(networkEngine, individualMonitors);
        ProviderSupport.addIndividual(optionalFeatureMonitor, individualMonitors);
        // allSet combines the two individual monitors with the nine set providers, and service is
        // its only consumer.
        allSet = ProviderSupport.buildSet(individualMonitors, monitorSets);
        new ProviderFactory(storageConfigSource, reporter, 5, (short[]) null);
        new ProviderFactory(pollingConfigSource, dispatchHolder, 9, (byte[][]) null);
        extensionConfigSource = InstanceFactory.create(extensionConfigs);
        new DependencyProvider(extensionConfigSource, 3);
        DoubleCheck.provider(
                new ThreeDependencyFactory(backgroundExecutor, networkEngine, metricsConfigProvider, 2, (byte[]) null));
        new ProviderFactory(rateLimitedConfigSource, rateLimitedMonitor, 12, (short[][]) null);
        new FourDependencyFactory(traceCollectorConfigSource, optionalTraceListenersProvider, traceListenerProvider,
                traceCollectorProvider, 2);
        new ThreeDependencyFactory(traceConfigSource, tikTokTraceConfigSource, traceControllerProvider, 3,
                (char[]) null);
        new FourDependencyFactory(traceCollectorConfigSource, optionalTraceListenersProvider, traceListenerProvider,
                traceCollectorProvider, 3);
        // scheduler here is the SingleCheck StartupSettings provider from the start of the
        // constructor, the same one that drives the lifecycle config chain.
        this.service = new ServiceFactory(this.context, clockProvider, allSet, sessionProvider, networkEngine,
                enabledSource, scheduler);
    }

    /**
     * Static entry point; callers obtain the component through the returned ComponentImpl builder.
     */
    public static ComponentBuilder newBuilder() {
        return new ComponentImpl();
    }
}
