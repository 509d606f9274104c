/*
 * Dagger factory that resolves or wraps twenty-seven stored providers and passes the results, in
 * constructor order, to a new PromoStore. Eager values, Lazy wrappers and one raw Provider are
 * mixed to match PromoStore's field types. Two calls in get(), EnvironmentFactory.provide() and
 * the initializer's provide(), run only for their effect, and their return values are dropped.
 */
package unnamed;

import java.util.Set;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;

/**
 * Builds a new PromoStore on every get() call from the providers passed to the constructor.
 */
public final class PromoStoreFactory implements Factory {

    /**
     * Providers are stored unresolved, and nothing is looked up until get() runs.
     */
    private final Provider sPromotionsStore;
    private final Provider sClearcutEventsStore;
    private final Provider sVisualElementEventsStore;
    private final Provider sPromoState;
    private final Provider sPresentedPromosStore;
    private final Provider sVersionedIdentifierStore;
    private final Provider sTriggerOptions;
    private final Provider sTriggeringRulePredicates;
    private final Provider sTargetingRulePredicate;
    private final Provider sAccountManager;
    private final Provider sSupportedUiTypes;
    private final Provider sPromotionSync;
    private final Provider sAppStateProcessor;
    private final Provider sClearcutLogger;
    private final Provider sUserActionUtil;
    private final Provider sPromoEvalLogger;
    private final Provider sOptionalPromoState;
    private final Provider sGnpFetchOnlyAccountStorage;
    private final Provider sGnpFcmAccountStorage;
    private final Provider sVersionedState;
    private final Provider sPromotionDisabler;
    private final Provider sPromotionExpirationHandler;
    private final Provider sNotificationCappingFilter;
    private final Provider sNotificationCappingWriter;
    private final Provider sPromotionsDisplayManager;
    /**
     * Resolved eagerly in get(); PromoStore receives the Clock itself rather than a wrapper.
     */
    private final Provider clock;
    /**
     * Only invoked, through an InitializerFactory cast, at the end of get(); nothing it returns
     * reaches PromoStore.
     */
    private final Provider sInitializer;

    /**
     * Two parameter names differ from their fields (promotionsStoreFactory, useractionUtil), but
     * each argument goes to the field at the same position. All are raw Providers, so a swapped
     * argument still compiles.
     */
    public PromoStoreFactory(
            final Provider promotionsStoreFactory,
            final Provider clearcutEventsStore,
            final Provider visualElementEventsStore,
            final Provider promoState,
            final Provider presentedPromosStore,
            final Provider versionedIdentifierStore,
            final Provider triggerOptions,
            final Provider triggeringRulePredicates,
            final Provider targetingRulePredicate,
            final Provider accountManager,
            final Provider supportedUiTypes,
            final Provider promotionSync,
            final Provider appStateProcessor,
            final Provider clearcutLogger,
            final Provider useractionUtil,
            final Provider promoEvalLogger,
            final Provider optionalPromoState,
            final Provider gnpFetchOnlyAccountStorage,
            final Provider gnpFcmAccountStorage,
            final Provider versionedState,
            final Provider promotionDisabler,
            final Provider promotionExpirationHandler,
            final Provider notificationCappingFilter,
            final Provider notificationCappingWriter,
            final Provider promotionsDisplayManager,
            final Provider clock,
            final Provider initializer) {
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
    public final PromoStore get() {
        // Some dependencies are resolved to values here and others are wrapped with DoubleCheck.lazy. Keep
        // each one in its current form, because PromoStore declares the wrapped ones as Lazy.
        StateHolder promotionsStore = (StateHolder) this.sPromotionsStore.get();
        // DoubleCheck.lazy wraps without resolving; the provider is consulted on the wrapper's
        // first get().
        Lazy clearcutEventsStore = DoubleCheck.lazy(this.sClearcutEventsStore);
        Lazy visualElementEventsStore = DoubleCheck.lazy(this.sVisualElementEventsStore);
        // These casts require the providers to be these concrete factory classes. Any other Provider
        // implementation fails with a ClassCastException.
        irt promoState = ((OptionalFactory) this.sPromoState).provide();
        StateHolder presentedPromosStore = (StateHolder) this.sPresentedPromosStore.get();
        StateHolder versionedIdentifierStore = (StateHolder) this.sVersionedIdentifierStore.get();
        TriggerOptions triggerOptions = ((TriggerOptionsFactory) this.sTriggerOptions).b();
        // triggeringRulePredicates and supportedUiTypes are whole Sets obtained from SetFactory
        // and passed on as they are.
        Set triggeringRulePredicates = ((SetFactory) this.sTriggeringRulePredicates).get();
        Lazy targetingRulePredicate = DoubleCheck.lazy(this.sTargetingRulePredicate);
        GnpAccountManager accountManager = (GnpAccountManager) this.sAccountManager.get();
        Set supportedUiTypes = ((SetFactory) this.sSupportedUiTypes).get();
        Lazy appStateProcessor = DoubleCheck.lazy(this.sAppStateProcessor);
        Lazy clearcutLogger = DoubleCheck.lazy(this.sClearcutLogger);
        Lazy userActionUtil = DoubleCheck.lazy(this.sUserActionUtil);
        // A static call that uses no stored provider; its return value is discarded.
        EnvironmentFactory.provide();
        PromoEvalLogger promoEvalLogger = (PromoEvalLogger) this.sPromoEvalLogger.get();
        // optionalPromoState is built like promoState but from its own provider.
        // PromoActionFactory later needs this value to be an irv.
        irt optionalPromoState = ((OptionalFactory) this.sOptionalPromoState).provide();
        Lazy gnpFetchOnlyAccountStorage = DoubleCheck.lazy(this.sGnpFetchOnlyAccountStorage);
        Lazy gnpFcmAccountStorage = DoubleCheck.lazy(this.sGnpFcmAccountStorage);
        StateHolder versionedState = ((StateHolderFactory) this.sVersionedState).b();
        Lazy promotionDisabler = DoubleCheck.lazy(this.sPromotionDisabler);
        Lazy promotionExpirationHandler = DoubleCheck.lazy(this.sPromotionExpirationHandler);
        Lazy notificationCappingFilter = DoubleCheck.lazy(this.sNotificationCappingFilter);
        Lazy notificationCappingWriter = DoubleCheck.lazy(this.sNotificationCappingWriter);
        Lazy promotionsDisplayManager = DoubleCheck.lazy(this.sPromotionsDisplayManager);
        // After the clock, the initializer factory's provide() is called and its result dropped,
        // so it runs before the PromoStore is constructed.
        Clock clock = (Clock) this.clock.get();
        ((InitializerFactory) this.sInitializer).provide();
        // The arguments are positional and many share the Lazy or StateHolder type, so swapping two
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
