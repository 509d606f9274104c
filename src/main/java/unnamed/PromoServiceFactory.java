package unnamed;

/**
 * Builds a new GnpApiWrapper on every b() call. Nothing is cached in this factory.
 */
public final class PromoServiceFactory implements ktq {

    private final ktv nonBlockingContextProvider;
    private final ktv promoGrpcClientProvider;
    private final ktv promoCacheProvider;
    private final ktv accountStorageProvider;
    private final ktv promoServiceStatusStoreProvider;
    private final ktv registrationStoreProvider;
    private final ktv promoAssetProcessorProvider;
    private final ktv promoSokDeserializerProvider;
    private final ktv homeApplicationIdProvider;
    private final ktv applicationSessionIdProvider;
    private final ktv optionalFromInitializerProvider;
    private final ktv applicationLoggingLoggerProvider;
    private final ktv clockProvider;
    private final ktv dispatchedInitializerProvider;
    private final ktv dogfoodEnabledHelperProvider;

    public PromoServiceFactory(
            ktv nonBlockingContextProvider,
            ktv promoGrpcClientProvider,
            ktv promoCacheProvider,
            ktv accountStorageProvider,
            ktv promoServiceStatusStoreProvider,
            ktv registrationStoreProvider,
            ktv promoAssetProcessorProvider,
            ktv promoSokDeserializerProvider,
            ktv homeApplicationIdProvider,
            ktv applicationSessionIdProvider,
            ktv optionalFromInitializerProvider,
            ktv applicationLoggingLoggerProvider,
            ktv clockProvider,
            ktv dispatchedInitializerProvider,
            ktv dogfoodEnabledHelperProvider) {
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

    @Override
    public final GnpApiWrapper b() {
        // The arguments are positional and must follow GnpApiWrapper's parameter order.
        // homeApplicationIdProvider is passed as the provider itself, unlike the resolved values
        // around it. Each cast requires the provider to be, or to produce, the named type, or it
        // fails with a ClassCastException.
        return new GnpApiWrapper(
                ((CoroutineContextFactory) this.nonBlockingContextProvider).provide(),
                ((GrpcClientFactory) this.promoGrpcClientProvider).b(),
                EnvironmentFactory.provide(),
                ktp.a(this.promoCacheProvider),
                ((AccountStorageFactory) this.accountStorageProvider).provide(),
                ((StateHolderFactory) this.promoServiceStatusStoreProvider).b(),
                (StateHolder) this.registrationStoreProvider.b(),
                (PromoAssetProcessor) this.promoAssetProcessorProvider.b(),
                (PromoDeserializer) this.promoSokDeserializerProvider.b(),
                this.homeApplicationIdProvider,
                (String) this.applicationSessionIdProvider.b(),
                ktp.a(this.optionalFromInitializerProvider),
                (FetchResultLogger) this.applicationLoggingLoggerProvider.b(),
                (Clock) this.clockProvider.b(),
                (DispatchedInitializer) this.dispatchedInitializerProvider.b(),
                (StateHolder) this.dogfoodEnabledHelperProvider.b()
        );
    }
}
