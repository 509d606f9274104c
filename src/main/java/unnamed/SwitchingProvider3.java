/*
 * Factory that builds one of six objects from nine providers, chosen by the variant number fixed
 * at construction. Variant 0 builds a StopwatchModel, 1 a PromoController, 2 a ProviderInjector, 3
 * a ClockSettingsRepository, 4 a ReminderScheduler, and any other value a TaskScheduler. get()
 * resolves some providers, reads fields of others and passes the rest on unresolved. Each call
 * builds a new instance; nothing is cached. What a provider must yield is set by the casts in its
 * variant, not by the field name, so a mismatch throws ClassCastException only when get() runs.
 * The six constructors fill the same fields from arguments in different orders.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SwitchingProvider3 implements Factory {
    /**
     * Only 0 to 4 select their own branches. Every other value, negative ones included, builds a
     * TaskScheduler.
     */
    private final int variant;
    private final Provider contextProvider;
    private final Provider preferencesProvider;
    private final Provider hostContextProvider;
    private final Provider dataProvider;
    private final Provider executorProvider;
    private final Provider settingsProvider;
    private final Provider resourcesProvider;
    private final Provider repositoryProvider;
    private final Provider storageProvider;

    /**
     * Providers are only stored here. None is resolved, so construction never calls their get().
     */
    public SwitchingProvider3(Provider contextProvider, Provider preferencesProvider, Provider hostContextProvider, Provider dataProvider, Provider executorProvider, Provider settingsProvider, Provider resourcesProvider, Provider repositoryProvider, Provider storageProvider, int variant) {
        this.variant = variant;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.hostContextProvider = hostContextProvider;
        this.dataProvider = dataProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
        this.repositoryProvider = repositoryProvider;
        this.storageProvider = storageProvider;
    }

    // The variant chosen at construction decides which object is built.
    @Override
    public final Object get() {
        int variant = this.variant;
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    if (variant != 3) {
                        if (variant != 4) {
                            // Variants 5 and above: the metrics, storage, blocking-executor and
                            // executor providers are resolved in this order before construction,
                            // while settingsProvider is passed on unresolved.
                            MetricsLogger metricsLogger = ((MetricsProvider) this.preferencesProvider).get();
                            ((ApplicationContextProvider) this.hostContextProvider).getContext();
                            LocalStorage localStorage = (LocalStorage) this.storageProvider.get();
                            BlockingExecutor blockingExecutor = (BlockingExecutor) this.dataProvider.get();
                            // These two are handed over as LazyReference values from
                            // ProviderUtils.unwrap rather than being resolved here.
                            LazyReference resources = ProviderUtils.unwrap(this.resourcesProvider);
                            LazyReference executors = ProviderUtils.unwrap(this.executorProvider);
                            Executor executor = (Executor) this.contextProvider.get();
                            ClockProvider clockProvider = (ClockProvider) this.repositoryProvider.get();
                            return new TaskScheduler(metricsLogger, localStorage, blockingExecutor, resources, executors, this.settingsProvider, executor);
                        }
                        // Variant 4 reads the three ResultProvider values as fields and takes a
                        // string from settingsProvider. It passes executorProvider and
                        // repositoryProvider on as providers.
                        return new ReminderScheduler(((ApplicationContextProvider) this.hostContextProvider).getContext(), (ResultWrapper) this.contextProvider.get(), ((StringProvider) this.settingsProvider).getValue(), this.executorProvider, ((ResourceProvider) this.dataProvider).get(), (ResultWrapper) ((ResultProvider) this.preferencesProvider).value, (ResultWrapper) ((ResultProvider) this.resourcesProvider).value, (ResultWrapper) ((ResultProvider) this.storageProvider).value, this.repositoryProvider);
                    }
                    // Variant 3 needs SharedPreferences from executorProvider and a Clock from
                    // contextProvider. dataProvider is passed on unresolved.
                    return new ClockSettingsRepository((SharedPreferences) this.executorProvider.get(), (Clock) this.contextProvider.get(), (ClearcutEventTrackerImpl) this.hostContextProvider.get(), ((OptionalUnwrapper) this.repositoryProvider).resolve(), (DefaultRingtone) this.preferencesProvider.get(), ((SettingsProviderFactory) this.resourcesProvider).get(), this.dataProvider, ((SettingsDaoProvider) this.settingsProvider).get(), ((ActivityContextFactory) this.storageProvider).get());
                }
                // Variant 2 resolves nothing here. All nine providers are handed over as
                // Provider, in a different order from the fields.
                return new ProviderInjector((Provider) this.contextProvider, (Provider) this.hostContextProvider, (Provider) this.resourcesProvider, (Provider) this.dataProvider, (Provider) this.executorProvider, (Provider) this.storageProvider, (Provider) this.repositoryProvider, (Provider) this.preferencesProvider, (Provider) this.settingsProvider);
            }
            // Variant 1 takes its context from dataProvider, not contextProvider. It needs a
            // ClockSettingsRepository from preferencesProvider, which variant 3 can supply.
            return new PromoController(((ApplicationContextProvider) this.dataProvider).getContext(), (ClearcutEventTrackerImpl) this.contextProvider.get(), (ScreenStateModel) this.storageProvider.get(), (TabState) this.repositoryProvider.get(), (ClockSettingsRepository) this.preferencesProvider.get(), (LockController) this.resourcesProvider.get(), (WidgetStateStore) this.settingsProvider.get(), (BedtimeModelImpl) this.hostContextProvider.get(), ((ResourceProvider2) this.executorProvider).get());
        }
        ((ApplicationContextProvider) this.contextProvider).getContext();
        // Variant 0 needs a ResourceHolderProvider in repositoryProvider; its get() builds a new
        // StopwatchNotificationBuilder on each call. storageProvider is passed on unresolved.
        return new StopwatchModel((SharedPreferences) this.preferencesProvider.get(), (Clock) this.hostContextProvider.get(), (ScreenStateModel) this.dataProvider.get(), (NotificationSupport) this.executorProvider.get(), ((StopwatchShortcutProvider) this.settingsProvider).get(), this.resourcesProvider.get(), ((ResourceHolderProvider) this.repositoryProvider).get(), this.storageProvider);
    }

    /**
     * All nine parameters share the type Provider, so only the trailing array type selects this
     * order. Swapped arguments still compile and fail later in get().
     */
    public SwitchingProvider3(Provider dataProvider, Provider contextProvider, Provider storageProvider, Provider repositoryProvider, Provider preferencesProvider, Provider resourcesProvider, Provider settingsProvider, Provider hostContextProvider, Provider executorProvider, int variant, byte[] tag) {
        this.variant = variant;
        this.dataProvider = dataProvider;
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.resourcesProvider = resourcesProvider;
        this.settingsProvider = settingsProvider;
        this.hostContextProvider = hostContextProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * This order matches the one get() uses when building the ProviderInjector in variant 2.
     */
    public SwitchingProvider3(Provider contextProvider, Provider hostContextProvider, Provider resourcesProvider, Provider dataProvider, Provider executorProvider, Provider storageProvider, Provider repositoryProvider, Provider preferencesProvider, Provider settingsProvider, int variant, char[] tag) {
        this.variant = variant;
        this.contextProvider = contextProvider;
        this.hostContextProvider = hostContextProvider;
        this.resourcesProvider = resourcesProvider;
        this.dataProvider = dataProvider;
        this.executorProvider = executorProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
    }

    public SwitchingProvider3(Provider hostContextProvider, Provider contextProvider, Provider settingsProvider, Provider executorProvider, Provider dataProvider, Provider preferencesProvider, Provider resourcesProvider, Provider storageProvider, Provider repositoryProvider, int variant, int[] tag) {
        this.variant = variant;
        this.hostContextProvider = hostContextProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.dataProvider = dataProvider;
        this.preferencesProvider = preferencesProvider;
        this.resourcesProvider = resourcesProvider;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public SwitchingProvider3(Provider executorProvider, Provider contextProvider, Provider hostContextProvider, Provider repositoryProvider, Provider preferencesProvider, Provider resourcesProvider, Provider dataProvider, Provider settingsProvider, Provider storageProvider, int variant, short[] tag) {
        this.variant = variant;
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
        this.hostContextProvider = hostContextProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.resourcesProvider = resourcesProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
    }

    public SwitchingProvider3(Provider preferencesProvider, Provider hostContextProvider, Provider storageProvider, Provider dataProvider, Provider resourcesProvider, Provider executorProvider, Provider settingsProvider, Provider contextProvider, Provider repositoryProvider, int variant, boolean[] tag) {
        this.variant = variant;
        this.preferencesProvider = preferencesProvider;
        this.hostContextProvider = hostContextProvider;
        this.storageProvider = storageProvider;
        this.dataProvider = dataProvider;
        this.resourcesProvider = resourcesProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }
}
