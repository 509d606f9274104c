/*
 * Holder for the stores, loggers and helpers that promo presentation code reads, set once by the
 * constructor into public final fields. PromoActionFactory, for example, writes presented promos
 * through presentedPromosStore, starts user-action futures through userActionUtil, and prepares
 * prompts through optionalPromoState. Many dependencies are Lazy, so nothing behind them is
 * obtained until their first get().
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;
import javax.inject.Provider;
import dagger.Lazy;

public final class PromoStore implements PromotionsHandler {

    /**
     * Created once when the class is initialized and shared by every instance.
     */
    public static final izk DEFAULT_STATE = izk.h();

    public final StateHolder promotionsStore;
    public final Lazy clearcutEventsStore;
    public final Lazy visualElementEventsStore;
    /**
     * promoState, triggerOptions, optionalPromoState and versionedState are the only constructor
     * arguments not checked for null, so these fields may hold null.
     */
    public final irt promoState;
    /**
     * PromoActionFactory reads this through getByName(null) as a SyncRecord and puts a
     * PresentedPromo under ClockUtils.storeKey of the request. PromoTaskFunction case 0 removes
     * that same key.
     */
    public final StateHolder presentedPromosStore;
    public final StateHolder versionedIdentifierStore;
    public final TriggerOptions triggerOptions;
    public final Set triggeringRulePredicates;
    public final Lazy targetingRulePredicate;
    public final GnpAccountManager accountManager;
    public final Set supportedUiTypes;
    /**
     * Kept as a Provider rather than a Lazy, so each get() may yield a different value.
     */
    public final Provider promotionSync;
    public final Lazy appStateProcessor;
    public final Lazy clearcutLogger;
    /**
     * PromoActionFactory calls get() on this once per user action and casts the result to
     * StateHolder.
     */
    public final Lazy userActionUtil;
    public final PromoEvalLogger promoEvalLogger;
    /**
     * PromoActionFactory casts this to irv and uses its a field as a Provider of StateHolder. The
     * stored value must therefore be an irv whenever a template of case 2 or 6 is prepared.
     */
    public final irt optionalPromoState;
    public final Lazy gnpFetchOnlyAccountStorage;
    public final Lazy gnpFcmAccountStorage;
    public final StateHolder versionedState;
    public final Lazy promotionDisabler;
    public final Lazy promotionExpirationHandler;
    public final Lazy notificationCappingFilter;
    public final Lazy notificationCappingWriter;
    public final Lazy promotionsDisplayManager;

    public PromoStore(
            final StateHolder promotionsStore,
            final Lazy clearcutEventsStore,
            final Lazy visualElementEventsStore,
            final irt promoState,
            final StateHolder presentedPromosStore,
            final StateHolder versionedIdentifierStore,
            final TriggerOptions triggerOptions,
            final Set triggeringRulePredicates,
            final Lazy targetingRulePredicate,
            final GnpAccountManager accountManager,
            final Set supportedUiTypes,
            final Provider promotionSync,
            final Lazy appStateProcessor,
            final Lazy clearcutLogger,
            final Lazy userActionUtil,
            final PromoEvalLogger promoEvalLogger,
            final irt optionalPromoState,
            final Lazy gnpFetchOnlyAccountStorage,
            final Lazy gnpFcmAccountStorage,
            final StateHolder versionedState,
            final Lazy promotionDisabler,
            final Lazy promotionExpirationHandler,
            final Lazy notificationCappingFilter,
            final Lazy notificationCappingWriter,
            final Lazy promotionsDisplayManager,
            final Clock clock) {
        // Each check throws, naming the parameter, when its argument is null, and every check runs
        // before any field is assigned.
        Intrinsics.checkNotNullParameter(promotionsStore, "promotionsStore");
        Intrinsics.checkNotNullParameter(clearcutEventsStore, "clearcutEventsStore");
        Intrinsics.checkNotNullParameter(visualElementEventsStore, "visualElementEventsStore");
        Intrinsics.checkNotNullParameter(presentedPromosStore, "presentedPromosStore");
        Intrinsics.checkNotNullParameter(versionedIdentifierStore, "versionedIdentifierStore");
        Intrinsics.checkNotNullParameter(triggeringRulePredicates, "triggeringRulePredicates");
        Intrinsics.checkNotNullParameter(targetingRulePredicate, "targetingRulePredicate");
        Intrinsics.checkNotNullParameter(accountManager, "accountManager");
        Intrinsics.checkNotNullParameter(supportedUiTypes, "supportedUiTypes");
        Intrinsics.checkNotNullParameter(promotionSync, "promotionSync");
        Intrinsics.checkNotNullParameter(appStateProcessor, "appStateProcessor");
        Intrinsics.checkNotNullParameter(clearcutLogger, "clearcutLogger");
        Intrinsics.checkNotNullParameter(userActionUtil, "userActionUtil");
        Intrinsics.checkNotNullParameter(promoEvalLogger, "promoEvalLogger");
        Intrinsics.checkNotNullParameter(gnpFetchOnlyAccountStorage, "gnpFetchOnlyAccountStorage");
        Intrinsics.checkNotNullParameter(gnpFcmAccountStorage, "gnpFcmAccountStorage");
        Intrinsics.checkNotNullParameter(promotionDisabler, "promotionDisabler");
        Intrinsics.checkNotNullParameter(promotionExpirationHandler, "promotionExpirationHandler");
        Intrinsics.checkNotNullParameter(notificationCappingFilter, "notificationCappingFilter");
        Intrinsics.checkNotNullParameter(notificationCappingWriter, "notificationCappingWriter");
        Intrinsics.checkNotNullParameter(promotionsDisplayManager, "promotionsDisplayManager");
        Intrinsics.checkNotNullParameter(clock, "clock");

        this.promotionsStore = promotionsStore;
        this.clearcutEventsStore = clearcutEventsStore;
        this.visualElementEventsStore = visualElementEventsStore;
        this.promoState = promoState;
        this.presentedPromosStore = presentedPromosStore;
        this.versionedIdentifierStore = versionedIdentifierStore;
        this.triggerOptions = triggerOptions;
        this.triggeringRulePredicates = triggeringRulePredicates;
        this.targetingRulePredicate = targetingRulePredicate;
        this.accountManager = accountManager;
        this.supportedUiTypes = supportedUiTypes;
        this.promotionSync = promotionSync;
        this.appStateProcessor = appStateProcessor;
        this.clearcutLogger = clearcutLogger;
        this.userActionUtil = userActionUtil;
        this.promoEvalLogger = promoEvalLogger;
        this.optionalPromoState = optionalPromoState;
        this.gnpFetchOnlyAccountStorage = gnpFetchOnlyAccountStorage;
        this.gnpFcmAccountStorage = gnpFcmAccountStorage;
        this.versionedState = versionedState;
        this.promotionDisabler = promotionDisabler;
        this.promotionExpirationHandler = promotionExpirationHandler;
        this.notificationCappingFilter = notificationCappingFilter;
        this.notificationCappingWriter = notificationCappingWriter;
        this.promotionsDisplayManager = promotionsDisplayManager;

    }
}
