/*
 * Builds one of many unrelated values in get(), chosen by caseIndex: executors, the lifecycle
 * tracker, SharedPreferences, a scheduled lifecycle task, a trace event dispatcher, and
 * presence-gated monitors or monitor sets. Every case reads its inputs from the two providers set
 * at construction. The null array last argument of the four-argument constructors only picks an
 * overload. Those overloads store the first argument as secondDependency, the reverse of the
 * three-argument constructor. Gated cases read an Optional2 from secondDependency and use the
 * monitor only when it is present and, for some, when a static feature check passes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/**
 * One factory class serves many unrelated bindings, and caseIndex picks what get() builds. A
 * provider read through a cast to InstanceFactory must be one, or get() throws
 * ClassCastException.
 */
public final class ProviderFactory implements Factory {
    /**
     * Main input of each case. In the gated cases it yields the monitor and is called only when
     * the gate opens, except in case 11.
     */
    private final Provider dependency;
    /**
     * In the gated cases, an InstanceFactory wrapping the Optional2 configuration; case 14
     * requires an OptionalTraceListenersProvider here.
     */
    private final Provider secondDependency;
    /**
     * Not final, but set only by constructors. The two-argument constructor leaves it at 0, and
     * any value outside 0 to 13, such as 14, reaches the default branch.
     */
    private int caseIndex;

    /**
     * Nothing is cached here: each call runs the selected case again, so a single shared value
     * needs an outer DoubleCheck or SingleCheck.
     */
    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0: {
                // DeferrableExecutor
                ScheduledExecutor scheduler = (ScheduledExecutor) this.dependency.get();
                AppLifecycleTracker dispatcher = (AppLifecycleTracker) this.secondDependency.get();
                return new DeferrableExecutor(scheduler, dispatcher);
            }
            case 1: {
                // SharedPreferences from the optional supplier
                Context context = (Context) ((InstanceFactory) this.dependency).get();
                // The optional supplier goes through transform with a PreferencesLoader for this
                // context, and the ValueSupplier that comes back supplies the SharedPreferences.
                SharedPreferences preferences = (SharedPreferences) ((ValueSupplier) ((Optional2) ((InstanceFactory) this.secondDependency).get())
                        .transform(new PreferencesLoader(context, 1))).get();
                ProviderSupport.checkResult(preferences);
                return preferences;
            }
            case 2: {
                // Scheduled executor, replaced by the custom one when configured
                PrimesThreadsConfig primesConfig = (PrimesThreadsConfig) this.secondDependency.get();
                // dependency must be the bare ExecutorConfigFactory; the byte[] constructor puts
                // it there from its second argument.
                ExecutorConfig holder = ((ExecutorConfigFactory) this.dependency).get();
                int maxThreads = primesConfig.threadCount;
                int priority = primesConfig.threadPriority;
                PrimesThreadFactory threadFactory = new PrimesThreadFactory(priority);
                RejectedTaskHandler rejection = new RejectedTaskHandler();
                // The pool's core size is threadCount, so threadCount must be at least 1. A
                // negative value fails in this constructor and 0 fails in setMaximumPoolSize, both
                // with IllegalArgumentException.
                ScheduledThreadPoolExecutor stpe = new ScheduledThreadPoolExecutor(maxThreads, threadFactory,
                        rejection);
                stpe.setMaximumPoolSize(maxThreads);
                ScheduledExecutor result = ExecutorDecorators.decorate(stpe);
                CustomExecutorSupplier custom = holder.customExecutorSupplier;
                // When a custom supplier is configured, its executor becomes the result in place
                // of the decorated pool built above.
                if (custom != null) {
                    result = custom.createExecutor();
                }
                ProviderSupport.checkResult(result);
                return result;
            }
            case 3: {
                // AppLifecycleTracker
                Context context = (Context) ((InstanceFactory) this.dependency).get();
                LifecycleConfig config = (LifecycleConfig) this.secondDependency.get();
                return new AppLifecycleTracker(context, config);
            }
            case 4: {
                // Monitor set, empty when absent or unsupported
                Optional2 optional = (Optional2) ((InstanceFactory) this.secondDependency).get();
                Provider first = this.dependency;
                FixedSet present;
                // && short-circuits, so Analytics.isEnabled() is consulted only when the config is
                // present, and the monitor provider only when both hold. For example, an absent
                // config returns EmptyFixedSet.INSTANCE without building the monitor.
                if (optional.isPresent() && Analytics.isEnabled()) {
                    present = FixedSet.singleton((MetricMonitor) first.get());
                } else {
                    present = EmptyFixedSet.INSTANCE;
                }
                ProviderSupport.checkResult(present);
                return present;
            }
            case 5: {
                // Storage monitor, or a default one
                Optional2 optional = (Optional2) ((InstanceFactory) this.secondDependency).get();
                Provider first = this.dependency;
                StorageMonitor value;
                // Same gate as case 4 in the other order. On failure a new StorageMonitor is built
                // on this call rather than fetched from dependency.
                if (Analytics.isEnabled() && optional.isPresent()) {
                    value = (StorageMonitor) first.get();
                } else {
                    value = new StorageMonitor();
                }
                ProviderSupport.checkResult(value);
                return value;
            }
            case 6: {
                // Monitor set, empty when absent
                Optional2 optional = (Optional2) ((InstanceFactory) this.secondDependency).get();
                Provider first = this.dependency;
                FixedSet present;
                // Same presence-only rule as case 7 with the branches swapped. There is no feature
                // check, so a present config always yields the monitor.
                if (!optional.isPresent()) {
                    present = EmptyFixedSet.INSTANCE;
                } else {
                    present = FixedSet.singleton((MetricMonitor) first.get());
                }
                ProviderSupport.checkResult(present);
                return present;
            }
            case 7: {
                // Monitor set, empty when absent
                Optional2 optional = (Optional2) ((InstanceFactory) this.secondDependency).get();
                Provider first = this.dependency;
                FixedSet present;
                if (optional.isPresent()) {
                    present = FixedSet.singleton((MetricMonitor) first.get());
                } else {
                    present = EmptyFixedSet.INSTANCE;
                }
                ProviderSupport.checkResult(present);
                return present;
            }
            case 8: {
                // Polling monitor set, empty when absent or disabled
                Optional2 optional = (Optional2) ((InstanceFactory) this.secondDependency).get();
                Provider first = this.dependency;
                FixedSet present;
                // PollingFeature.isEnabled() is checked first. When it is false, the Optional2 has
                // been read but is not inspected, and the polling monitor is not requested.
                if (PollingFeature.isEnabled() && optional.isPresent()) {
                    present = FixedSet.singleton((MetricMonitor) first.get());
                } else {
                    present = EmptyFixedSet.INSTANCE;
                }
                ProviderSupport.checkResult(present);
                return present;
            }
            case 9: {
                // Polling monitor handle, or a default one
                Optional2 optional = (Optional2) ((InstanceFactory) this.secondDependency).get();
                Provider first = this.dependency;
                PollingMonitorHandle value;
                // Same gate as case 8; otherwise a PollingMonitorHandle built on this call takes
                // the monitor's place.
                if (PollingFeature.isEnabled() && optional.isPresent()) {
                    value = (PollingMonitorHandle) first.get();
                } else {
                    value = new PollingMonitorHandle();
                }
                ProviderSupport.checkResult(value);
                return value;
            }
            case 10: {
                // ScheduledLifecycleTask
                AppLifecycleTracker dispatcher = (AppLifecycleTracker) this.dependency.get();
                ScheduledExecutor scheduler = (ScheduledExecutor) this.secondDependency.get();
                return new ScheduledLifecycleTask(dispatcher, scheduler);
            }
            case 11: {
                // Network monitor set; the collector is created before the check
                Optional2 optional = (Optional2) ((InstanceFactory) this.secondDependency).get();
                // Because this get() runs before the check, a missing config still builds the
                // collector and everything it depends on; only the set comes back empty.
                NetworkMetricCollector collector = (NetworkMetricCollector) this.dependency.get();
                FixedSet present;
                if (optional.isPresent()) {
                    present = FixedSet.singleton(collector);
                } else {
                    present = EmptyFixedSet.INSTANCE;
                }
                ProviderSupport.checkResult(present);
                return present;
            }
            case 12: {
                // Rate-limited monitor, or a default one
                Optional2 optional = (Optional2) ((InstanceFactory) this.secondDependency).get();
                Provider first = this.dependency;
                DisplayUtils value;
                // Both checks must pass before first.get() is called; otherwise a DisplayUtils
                // built on this call is returned.
                if (PollingMonitorHandle.isRateLimitedMonitorEnabled() && optional.isPresent()) {
                    value = (DisplayUtils) first.get();
                } else {
                    value = new DisplayUtils();
                }
                ProviderSupport.checkResult(value);
                return value;
            }
            case 13: {
                // Rate-limited monitor set, empty when absent or disabled
                Optional2 optional = (Optional2) ((InstanceFactory) this.secondDependency).get();
                Provider first = this.dependency;
                FixedSet present;
                // Same two checks as case 12 in the opposite order.
                if (optional.isPresent() && PollingMonitorHandle.isRateLimitedMonitorEnabled()) {
                    present = FixedSet.singleton((MetricMonitor) first.get());
                } else {
                    present = EmptyFixedSet.INSTANCE;
                }
                ProviderSupport.checkResult(present);
                return present;
            }
            default: {
                // Trace event dispatcher over the optional trace listeners
                Object collectorValue = this.dependency.get();
                // Requires the concrete OptionalTraceListenersProvider, so get() returns the typed
                // Optional2 without an unchecked cast.
                Optional2<Provider<TraceListener>> optionalTraceListeners = ((OptionalTraceListenersProvider) this.secondDependency).get();
                TraceCollector collector = (TraceCollector) collectorValue;
                return new TraceEventDispatcher(optionalTraceListeners);
            }
        }
    }

    /**
     * Leaves caseIndex at 0, so get() builds a DeferrableExecutor from a ScheduledExecutor and an
     * AppLifecycleTracker, in that order.
     */
    public ProviderFactory(Provider<ScheduledExecutor> dependency, Provider<AppLifecycleTracker> dependency2) {
        this.dependency = dependency;
        this.secondDependency = dependency2;
    }

    /**
     * Stores the arguments in the order given, first as dependency and second as secondDependency.
     * AppComponent uses it for cases 1, 3, 10 and 14.
     */
    public ProviderFactory(Provider dependency, Provider dependency2, int i) {
        this.caseIndex = i;
        this.dependency = dependency;
        this.secondDependency = dependency2;
    }

    /**
     * The null byte[] only selects this overload, and the first argument becomes secondDependency.
     * For example, new ProviderFactory(config, cacheHolder, 2, (byte[]) null) gives
     * secondDependency = config and dependency = cacheHolder, as case 2 expects.
     */
    public ProviderFactory(Provider secondDependency, Provider dependency, int i, byte[] bs) {
        this.caseIndex = i;
        this.secondDependency = secondDependency;
        this.dependency = dependency;
    }

    /**
     * Same swap as the byte[] overload. Case 4, for example, gets the storage config source as
     * secondDependency and the reporter as dependency.
     */
    public ProviderFactory(Provider secondDependency, Provider dependency, int i, char[] cs) {
        this.caseIndex = i;
        this.secondDependency = secondDependency;
        this.dependency = dependency;
    }

    /**
     * Same argument swap. This and the remaining overloads differ only in the array type that
     * selects them.
     */
    public ProviderFactory(Provider secondDependency, Provider dependency, int i, float[] fs) {
        this.caseIndex = i;
        this.secondDependency = secondDependency;
        this.dependency = dependency;
    }

    public ProviderFactory(Provider secondDependency, Provider dependency, int i, int[] is) {
        this.caseIndex = i;
        this.secondDependency = secondDependency;
        this.dependency = dependency;
    }

    public ProviderFactory(Provider secondDependency, Provider dependency, int i, short[] ss) {
        this.caseIndex = i;
        this.secondDependency = secondDependency;
        this.dependency = dependency;
    }

    public ProviderFactory(Provider secondDependency, Provider dependency, int i, boolean[] zs) {
        this.caseIndex = i;
        this.secondDependency = secondDependency;
        this.dependency = dependency;
    }

    public ProviderFactory(Provider secondDependency, Provider dependency, int i, byte[][] bs) {
        this.caseIndex = i;
        this.secondDependency = secondDependency;
        this.dependency = dependency;
    }

    public ProviderFactory(Provider secondDependency, Provider dependency, int i, char[][] cs) {
        this.caseIndex = i;
        this.secondDependency = secondDependency;
        this.dependency = dependency;
    }

    public ProviderFactory(Provider secondDependency, Provider dependency, int i, int[][] is) {
        this.caseIndex = i;
        this.secondDependency = secondDependency;
        this.dependency = dependency;
    }

    public ProviderFactory(Provider secondDependency, Provider dependency, int i, short[][] ss) {
        this.caseIndex = i;
        this.secondDependency = secondDependency;
        this.dependency = dependency;
    }
}
