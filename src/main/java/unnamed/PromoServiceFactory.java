/*
 * Dagger factory that assembles a GnpApiWrapper from fifteen stored providers plus one value from
 * the static EnvironmentFactory.provide().
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

/**
 * Builds a new GnpApiWrapper on every get() call. Nothing is cached in this factory.
 */
public final class PromoServiceFactory implements Factory {

    /**
     * Providers are held unresolved, and each get() goes through them again, so what two wrappers
     * share depends on each provider.
     */
    private final Provider nonBlockingContextProvider;
    private final Provider promoGrpcClientProvider;
    private final Provider promoCacheProvider;
    private final Provider accountStorageProvider;
    private final Provider promoServiceStatusStoreProvider;
    private final Provider registrationStoreProvider;
    private final Provider promoAssetProcessorProvider;
    private final Provider promoSokDeserializerProvider;
    private final Provider homeApplicationIdProvider;
    private final Provider applicationSessionIdProvider;
    private final Provider optionalFromInitializerProvider;
    private final Provider applicationLoggingLoggerProvider;
    private final Provider clockProvider;
    private final Provider dispatchedInitializerProvider;
    private final Provider dogfoodEnabledHelperProvider;

    /**
     * Every parameter is a raw Provider, so swapping two at the call site still compiles but wires
     * the wrong dependency.
     */
    public PromoServiceFactory(
            Provider nonBlockingContextProvider,
            Provider promoGrpcClientProvider,
            Provider promoCacheProvider,
            Provider accountStorageProvider,
            Provider promoServiceStatusStoreProvider,
            Provider registrationStoreProvider,
            Provider promoAssetProcessorProvider,
            Provider promoSokDeserializerProvider,
            Provider homeApplicationIdProvider,
            Provider applicationSessionIdProvider,
            Provider optionalFromInitializerProvider,
            Provider applicationLoggingLoggerProvider,
            Provider clockProvider,
            Provider dispatchedInitializerProvider,
            Provider dogfoodEnabledHelperProvider) {
        this.nonBlockingContextProvider = nonBlockingContextProvider;
        this.promoGrpcClientProvider = promoGrpcClientProvider;
        this.promoCacheProvider = promoCacheProvider;
        this.accountStorageProvider = accountStorageProvider;
        this.promoServiceStatusStoreProvider = promoServiceStatusStoreProvider;
        this.registrationStoreProvider = registrationStoreProvider;
        this.promoAssetProcessorProvider = promoAssetProcessorProvider;
        this.promoSokDeserializerProvider = promoSokDeserializerProvider;
        this.homeApplicationIdProvider = homeApplicationIdProvider;
        this.applicationSessionIdProvider = applicationSessionIdProvider;
        this.optionalFromInitializerProvider = optionalFromInitializerProvider;
        this.applicationLoggingLoggerProvider = applicationLoggingLoggerProvider;
        this.clockProvider = clockProvider;
        this.dispatchedInitializerProvider = dispatchedInitializerProvider;
        this.dogfoodEnabledHelperProvider = dogfoodEnabledHelperProvider;
    }

    /**
     * Four providers are cast to concrete factory classes and called through provide() or b(); a
     * provider of any other class makes this throw ClassCastException. promoCacheProvider and
     * optionalFromInitializerProvider are wrapped in DoubleCheck.lazy, so they are resolved on the
     * wrapper's first request and at most once per wrapper. homeApplicationIdProvider is passed
     * through unresolved. Arguments are positional and must follow the GnpApiWrapper constructor's
     * order.
     */
    @Override
    public final GnpApiWrapper get() {
        return new GnpApiWrapper(
                ((CoroutineContextFactory) this.nonBlockingContextProvider).provide(),
                ((GrpcClientFactory) this.promoGrpcClientProvider).b(),
                EnvironmentFactory.provide(),
                DoubleCheck.lazy(this.promoCacheProvider),
                ((AccountStorageFactory) this.accountStorageProvider).provide(),
                ((StateHolderFactory) this.promoServiceStatusStoreProvider).b(),
                (StateHolder) this.registrationStoreProvider.get(),
                (PromoAssetProcessor) this.promoAssetProcessorProvider.get(),
                (PromoDeserializer) this.promoSokDeserializerProvider.get(),
                this.homeApplicationIdProvider,
                (String) this.applicationSessionIdProvider.get(),
                DoubleCheck.lazy(this.optionalFromInitializerProvider),
                (FetchResultLogger) this.applicationLoggingLoggerProvider.get(),
                (Clock) this.clockProvider.get(),
                (DispatchedInitializer) this.dispatchedInitializerProvider.get(),
                (StateHolder) this.dogfoodEnabledHelperProvider.get()
        );
    }
}
