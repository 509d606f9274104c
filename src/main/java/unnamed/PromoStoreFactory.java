package unnamed;

import java.util.Set;

/**
 * Builds a new PromoStore on every b() call from the providers passed to the constructor.
 */
public final class PromoStoreFactory implements ktq {

    /**
     * Providers are stored unresolved, and nothing is looked up until b() runs.
     */
    private final ktv sPromotionsStore;
    private final ktv sClearcutEventsStore;
    private final ktv sVisualElementEventsStore;
    private final ktv sPromoState;
    private final ktv sPresentedPromosStore;
    private final ktv sVersionedIdentifierStore;
    private final ktv sTriggerOptions;
    private final ktv sTriggeringRulePredicates;
    private final ktv sTargetingRulePredicate;
    private final ktv sAccountManager;
    private final ktv sSupportedUiTypes;
    private final ktv sPromotionSync;
    private final ktv sAppStateProcessor;
    private final ktv sClearcutLogger;
    private final ktv sUserActionUtil;
    private final ktv sPromoEvalLogger;
    private final ktv sOptionalPromoState;
    private final ktv sGnpFetchOnlyAccountStorage;
    private final ktv sGnpFcmAccountStorage;
    private final ktv sVersionedState;
    private final ktv sPromotionDisabler;
    private final ktv sPromotionExpirationHandler;
    private final ktv sNotificationCappingFilter;
    private final ktv sNotificationCappingWriter;
    private final ktv sPromotionsDisplayManager;
    private final ktv clock;
    private final ktv sInitializer;

    public PromoStoreFactory(
            final ktv promotionsStoreFactory,
            final ktv clearcutEventsStore,
            final ktv visualElementEventsStore,
            final ktv promoState,
            final ktv presentedPromosStore,
            final ktv versionedIdentifierStore,
            final ktv triggerOptions,
            final ktv triggeringRulePredicates,
            final ktv targetingRulePredicate,
            final ktv accountManager,
            final ktv supportedUiTypes,
            final ktv promotionSync,
            final ktv appStateProcessor,
            final ktv clearcutLogger,
            final ktv useractionUtil,
            final ktv promoEvalLogger,
            final ktv optionalPromoState,
            final ktv gnpFetchOnlyAccountStorage,
            final ktv gnpFcmAccountStorage,
            final ktv versionedState,
            final ktv promotionDisabler,
            final ktv promotionExpirationHandler,
            final ktv notificationCappingFilter,
            final ktv notificationCappingWriter,
            final ktv promotionsDisplayManager,
            final ktv clock,
            final ktv initializer) {
        // The parameter useractionUtil feeds sUserActionUtil. Every other parameter maps to the
        // field of the same name.
        this.sPromotionsStore = promotionsStoreFactory;
        this.sClearcutEventsStore = clearcutEventsStore;
        this.sVisualElementEventsStore = visualElementEventsStore;
        this.sPromoState = promoState;
        this.sPresentedPromosStore = presentedPromosStore;
        this.sVersionedIdentifierStore = versionedIdentifierStore;
        this.sTriggerOptions = triggerOptions;
        this.sTriggeringRulePredicates = triggeringRulePredicates;
        this.sTargetingRulePredicate = targetingRulePredicate;
        this.sAccountManager = accountManager;
        this.sSupportedUiTypes = supportedUiTypes;
        this.sPromotionSync = promotionSync;
        this.sAppStateProcessor = appStateProcessor;
        this.sClearcutLogger = clearcutLogger;
        this.sUserActionUtil = useractionUtil;
        this.sPromoEvalLogger = promoEvalLogger;
        this.sOptionalPromoState = optionalPromoState;
        this.sGnpFetchOnlyAccountStorage = gnpFetchOnlyAccountStorage;
        this.sGnpFcmAccountStorage = gnpFcmAccountStorage;
        this.sVersionedState = versionedState;
        this.sPromotionDisabler = promotionDisabler;
        this.sPromotionExpirationHandler = promotionExpirationHandler;
        this.sNotificationCappingFilter = notificationCappingFilter;
        this.sNotificationCappingWriter = notificationCappingWriter;
        this.sPromotionsDisplayManager = promotionsDisplayManager;
        this.clock = clock;
        this.sInitializer = initializer;
    }

    @Override
    public final PromoStore b() {
        // Some dependencies are resolved to values here and others are wrapped with ktp.a. Keep
        // each one in its current form, because PromoStore declares the wrapped ones as krl.
        StateHolder promotionsStore = (StateHolder) this.sPromotionsStore.b();
        krl clearcutEventsStore = ktp.a(this.sClearcutEventsStore);
        krl visualElementEventsStore = ktp.a(this.sVisualElementEventsStore);
        // These casts require the providers to be these concrete factory classes. Any other ktv
        // implementation fails with a ClassCastException.
        irt promoState = ((OptionalFactory) this.sPromoState).provide();
        StateHolder presentedPromosStore = (StateHolder) this.sPresentedPromosStore.b();
        StateHolder versionedIdentifierStore = (StateHolder) this.sVersionedIdentifierStore.b();
        TriggerOptions triggerOptions = ((TriggerOptionsFactory) this.sTriggerOptions).b();
        Set triggeringRulePredicates = ((ktx) this.sTriggeringRulePredicates).b();
        krl targetingRulePredicate = ktp.a(this.sTargetingRulePredicate);
        GnpAccountManager accountManager = (GnpAccountManager) this.sAccountManager.b();
        Set supportedUiTypes = ((ktx) this.sSupportedUiTypes).b();
        krl appStateProcessor = ktp.a(this.sAppStateProcessor);
        krl clearcutLogger = ktp.a(this.sClearcutLogger);
        krl userActionUtil = ktp.a(this.sUserActionUtil);
        // The return values of this call and of the initializer call below are not kept.
        EnvironmentFactory.provide();
        PromoEvalLogger promoEvalLogger = (PromoEvalLogger) this.sPromoEvalLogger.b();
        irt optionalPromoState = ((OptionalFactory) this.sOptionalPromoState).provide();
        krl gnpFetchOnlyAccountStorage = ktp.a(this.sGnpFetchOnlyAccountStorage);
        krl gnpFcmAccountStorage = ktp.a(this.sGnpFcmAccountStorage);
        StateHolder versionedState = ((StateHolderFactory) this.sVersionedState).b();
        krl promotionDisabler = ktp.a(this.sPromotionDisabler);
        krl promotionExpirationHandler = ktp.a(this.sPromotionExpirationHandler);
        krl notificationCappingFilter = ktp.a(this.sNotificationCappingFilter);
        krl notificationCappingWriter = ktp.a(this.sNotificationCappingWriter);
        krl promotionsDisplayManager = ktp.a(this.sPromotionsDisplayManager);
        Clock clock = (Clock) this.clock.b();
        ((InitializerFactory) this.sInitializer).provide();
        // The arguments are positional and many share the krl or StateHolder type, so swapping two
        // still compiles but wires the wrong dependency. promotionSync is passed as the stored
        // provider itself, not resolved.
        return new PromoStore(
                promotionsStore,
                clearcutEventsStore,
                visualElementEventsStore,
                promoState,
                presentedPromosStore,
                versionedIdentifierStore,
                triggerOptions,
                triggeringRulePredicates,
                targetingRulePredicate,
                accountManager,
                supportedUiTypes,
                this.sPromotionSync,
                appStateProcessor,
                clearcutLogger,
                userActionUtil,
                promoEvalLogger,
                optionalPromoState,
                gnpFetchOnlyAccountStorage,
                gnpFcmAccountStorage,
                versionedState,
                promotionDisabler,
                promotionExpirationHandler,
                notificationCappingFilter,
                notificationCappingWriter,
                promotionsDisplayManager,
                clock);
    }
}
