/*
 * Builds a ConfigSnapshot for each synced promotion and narrows the list to those that should
 * trigger now, once four input futures are available. Each snapshot gets the promotion, the
 * trigger context details, the stored PromotionState keyed by promo key, and the account's rtid
 * when the account lookup succeeded. The list then passes through the promotions filter and a kill
 * switch that logs and discards disabled promotions. After that come a supported UI type check,
 * event matching against the registered matchers, and the triggering conditions. Drops after the
 * filter are logged except at event matching. Triggered promotions are logged with the index of
 * their matching event and returned in order.
 */
package unnamed;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import dagger.Lazy;

public final class TriggeringPromotionsCallable implements Callable {
    /**
     * Its Boolean value reaches ConditionContext as canTrigger.
     */
    public final jid doneFuture;
    /**
     * Holds the SyncRequest list that snapshots are built from.
     */
    public final jid promotionsFuture;
    /**
     * Maps promo key to PromotionState; a promotion without an entry gets a null state.
     */
    public final jid mapFuture;
    /**
     * Holds the AuthResult; a failure only loses the rtid and does not stop triggering.
     */
    public final jid accountFuture;
    public final PromoStore component;
    public final TriggerContext clientContext;

    public TriggeringPromotionsCallable(final jid doneFuture,
                                        final jid promotionsFuture,
                                        final jid mapFuture,
                                        final jid accountFuture,
                                        final PromoStore component,
                                        final TriggerContext clientContext) {
        this.doneFuture = doneFuture;
        this.promotionsFuture = promotionsFuture;
        this.mapFuture = mapFuture;
        this.accountFuture = accountFuture;
        this.component = component;
        this.clientContext = clientContext;
    }

    @Override
    public final Object call() {
        // All four futures are read with the same getDone-checked call, so each must already hold
        // a value when call runs.
        Boolean directIntentUseCanBeCalled =
                (Boolean) icx.S(doneFuture);
        Intrinsics.checkNotNullExpressionValue(directIntentUseCanBeCalled, "getDone(...)");
        boolean canTrigger = directIntentUseCanBeCalled.booleanValue();
        List list = (List)
                icx.S(promotionsFuture);
        Intrinsics.checkNotNullExpressionValue(list, "getDone(...)");
        Map map = (Map) icx.S(mapFuture);
        AuthResult auth = (AuthResult)
                icx.S(accountFuture);
        Intrinsics.checkNotNullExpressionValue(auth, "getDone(...)");
        Intrinsics.checkNotNull(map);
        list.size();
        GnpAccount authUser;
        // Only AuthSuccess yields an account; any other result logs a warning with its failure and
        // continues with a null rtid.
        if (auth instanceof AuthSuccess) {
            authUser = (GnpAccount) ((AuthSuccess) auth).value;
        } else {
            LogHelper.logWithCause(PromoStore.logger.atWarning(),
                    "Failed to fetch GnpAccount in the TriggeringEventProcessor, not setting rtid",
                    auth.failure());
            authUser = null;
        }
        String s = authUser != null ? authUser.rtid : null;
        // Presizes to the list's size, or to 10 if it were not a Collection.
        int z = CollectionsKt.collectionSizeOrDefault(list, 10);
        ArrayList arrayList = new ArrayList<>(z);
        Iterator iterator = list.iterator();
        TriggerContext context;
        while (true) {
            context = this.clientContext;
            if (!iterator.hasNext()) {
                break;
            }
            final SyncRequest syncRequest = (SyncRequest) iterator.next();
            ConfigBuilder builder = ConfigSnapshot.builder();
            builder.extra = null;
            builder.setPromotion(syncRequest);
            builder.setDetails(context.details);
            // The promo key of the request selects its stored state; a missing key leaves the
            // state null.
            builder.state = (PromotionState) map.get(ClockUtils.promoKey(syncRequest));
            builder.rtid = s;
            arrayList.add(builder.build());
        }
        PromoStore promoStore = this.component;
        // The filtered result is treated only as an Iterable until the kill switch replaces it
        // with a List.
        Iterable promotions = ((PromotionsFilter) promoStore.promotionsFilterProvider.b()).filter(arrayList);
        final UriResolver resolver = (UriResolver) promoStore.killSwitchHandlerProvider.b();
        Intrinsics.checkNotNullParameter(promotions, "promotions");
        KillSwitchConfig killSwitch = PromoFlags.supplier.get().killSwitch();
        // An empty disabled set skips the split entirely, so the filtered promotions pass through
        // unchanged.
        if (!killSwitch.disabledPromotions.isEmpty()) {
            ArrayList disabledList = new ArrayList<>();
            ArrayList enabledList = new ArrayList<>();
            for (Object p1 : promotions) {
                ConfigSnapshot snapshot = (ConfigSnapshot) p1;
                // Promotions are matched by promotionKey, and each part keeps the original order.
                if (killSwitch.disabledPromotions.contains(snapshot.promotion.promotionKey)) {
                    disabledList.add(p1);
                    continue;
                }
                enabledList.add(p1);
            }
            Pair pair = new Pair(disabledList, enabledList);
            Object disabledPart = pair.getFirst();
            Object enabledPart = pair.getSecond();
            List disabled = (List) disabledPart;
            promotions = (List) enabledPart;
            // Each disabled promotion is logged as filtered and, through the logger in
            // resolver.third, as disabled.
            for (ConfigSnapshot snapshot : (List<ConfigSnapshot>) disabled) {
                ((PromoLogger) resolver.first).logFiltered(snapshot, "Promotion is disabled by phenotype.");
                ((PromoEventLogger) ((Lazy) resolver.third).get()).logDisabled(snapshot);
            }
            // The stored records of the disabled promotions are discarded by promo key in one
            // call.
            if (!disabled.isEmpty()) {
                int z2 = CollectionsKt.collectionSizeOrDefault(disabled, 10);
                ArrayList arrayList2 = new ArrayList<>(z2);
                Iterator disabledIterator = disabled.iterator();
                while (disabledIterator.hasNext()) {
                    arrayList2.add(ClockUtils.promoKey(((ConfigSnapshot) disabledIterator.next()).promotion));
                }
                ((SyncRecord) ((StateHolder) resolver.second).resolve(null)).discard(arrayList2);
            }
        }
        ArrayList arrayList3 = new ArrayList<>();
        for (Object item11 : promotions) {
            final ConfigSnapshot it3 = (ConfigSnapshot) item11;
            SyncRequest syncRequest2 = it3.promotion;
            Set supportedUiTypes = promoStore.supportedUiTypes;
            UiConfig ux2 = syncRequest2.ui;
            if (ux2 == null) {
                ux2 = UiConfig.DEFAULT_INSTANCE;
            }
            // An unknown UI type number is treated as UITYPE_NONE, which passes only if the
            // supported set contains it.
            UiType b3 = UiType.forNumber(ux2.uiType);
            if (b3 == null) {
                b3 = UiType.UITYPE_NONE;
            }
            if (!supportedUiTypes.contains(b3)) {
                PromoLogger n = promoStore.promoLogger;
                PromoId promoId = syncRequest2.promoId;
                if (promoId == null) {
                    promoId = PromoId.DEFAULT_INSTANCE;
                }
                Integer num = promoId.value;
                UiConfig ux3 = syncRequest2.ui;
                if (ux3 == null) {
                    ux3 = UiConfig.DEFAULT_INSTANCE;
                }
                UiType b4 = UiType.forNumber(ux3.uiType);
                if (b4 == null) {
                    b4 = UiType.UITYPE_NONE;
                }
                // Logs the promo id value and the UI type name, which is recomputed the same way
                // as above.
                n.logUnsupported(it3, "Promotion [%d] has an unsupported UI type [%s] for the SDK triggering flow", num,
                        b4.name());
                continue;
            }
            arrayList3.add(item11);
        }
        Collection collection = new ArrayList<>();
        Iterator iterator4 = arrayList3.iterator();
        while (iterator4.hasNext()) {
            Object item8 = iterator4.next();
            final ConfigSnapshot it4 = (ConfigSnapshot) item8;
            SyncRequest syncRequest3 = it4.promotion;
            TriggeringRule vd = syncRequest3.triggering;
            if (vd == null) {
                vd = TriggeringRule.DEFAULT_INSTANCE;
            }
            List eventList = vd.events;
            Intrinsics.checkNotNullExpressionValue(eventList, "getEventList(...)");
            Iterator indexable2 = eventList.iterator();
            // Index of the first event accepted by a registered matcher, or -1 if none is.
            int i = 0;
            // i counts events until one is accepted: for events [A, B, C] where only B is
            // accepted, i ends at 1, and when none is accepted it becomes -1.
            while (true) {
                if (!indexable2.hasNext()) {
                    i = -1;
                    break;
                }
                final TriggeringEvent triggeringEvent = (TriggeringEvent) indexable2.next();
                PromoId promoId = syncRequest3.promoId;
                if (promoId == null) {
                    promoId = PromoId.DEFAULT_INSTANCE;
                }
                Intrinsics.checkNotNullExpressionValue(promoId, "getPromoId(...)");
                TriggerOrigin origin = context.origin;
                // A new match context of promo id and trigger origin is built for each event.
                EventMatchContext pi = new EventMatchContext(promoId, origin);
                Set registeredClientCallbacks = promoStore.eventMatchers;
                noMatch: {
                    // An empty matcher set accepts no event; otherwise matchers are tried in the
                    // set's iteration order, and the first that returns true ends the outer search
                    // with i unchanged.
                    if (!(registeredClientCallbacks instanceof Collection) || !registeredClientCallbacks.isEmpty()) {
                        Iterator callbacks = registeredClientCallbacks.iterator();
                        EventMatcher clientEventConsumer;
                        do {
                            if (!callbacks.hasNext()) {
                                break noMatch;
                            }
                            clientEventConsumer = (EventMatcher) callbacks.next();
                            Intrinsics.checkNotNull(triggeringEvent);
                        } while (!clientEventConsumer.matches(triggeringEvent, pi));
                        break;
                    }
                }
                i++;
            }
            // Only promotions with an accepted event go on to the conditions; the others are
            // dropped without a log.
            if (i >= 0) {
                TriggeringConditionsEvaluator ro2 = promoStore.conditionsEvaluator;
                TriggeringRule vd2 = syncRequest3.triggering;
                if (vd2 == null) {
                    vd2 = TriggeringRule.DEFAULT_INSTANCE;
                }
                TriggeringConditions vb = vd2.conditions;
                if (vb == null) {
                    vb = TriggeringConditions.DEFAULT_INSTANCE;
                }
                Intrinsics.checkNotNullExpressionValue(vb, "getConditions(...)");
                PromoId promoId = syncRequest3.promoId;
                if (promoId == null) {
                    promoId = PromoId.DEFAULT_INSTANCE;
                }
                Intrinsics.checkNotNullExpressionValue(promoId, "getPromoId(...)");
                ConditionContext ctx = new ConditionContext(promoId, it4, canTrigger);
                Intrinsics.checkNotNullParameter(vb, "triggeringConditions");
                List filteredConditions = new ArrayList<>();
                // The evaluator is cast to DefaultConditionsEvaluator to reach its conditions,
                // logger and analytics, so another implementation would throw ClassCastException.
                DefaultConditionsEvaluator evaluator = (DefaultConditionsEvaluator) ro2;
                // Every registered condition is checked, not only up to the first failure, so each
                // failing type is collected and logged.
                Iterator callbacks2 = evaluator.conditions.iterator();
                ConfigSnapshot clientSideConfig;
                while (true) {
                    clientSideConfig = ctx.promotion;
                    if (!callbacks2.hasNext()) {
                        break;
                    }
                    TriggeringCondition w = (TriggeringCondition) callbacks2.next();
                    if (!w.isSatisfied(vb, ctx)) {
                        filteredConditions.add(w.type());
                        evaluator.logger.logFiltered(clientSideConfig, "Failed Triggering Condition for [%s]",
                                w.type().name());
                    }
                }
                // The failed condition types are reported even when the list is empty.
                evaluator.analytics.logFailedConditions(clientSideConfig, filteredConditions);
                // Any failing condition drops the promotion; otherwise it is logged as triggered
                // with the accepted event's index i and kept.
                if (!filteredConditions.isEmpty()) {
                    promoStore.promoLogger.logFiltered(it4, "Failed Triggering Conditions.");
                } else {
                    ((PromoEventLogger) promoStore.eventLoggerProvider.b()).logTriggered(it4, i);
                    collection.add(item8);
                }
            }
        }
        // The result keeps the original order of the snapshots that passed every stage.
        return collection;
    }
}
