/*
 * Turns an optional stored promo into a chain of futures. When a promo is present, it records a
 * PresentedPromo under the promo's store key and starts one future per user action. It also
 * prepares the prompt UI named by the template, then runs an evaluation step and three follow-ups
 * on its result. PromoStore supplies every store and helper, and PromoEvaluationContext supplies
 * only the timestamp. One follow-up, PromoTaskFunction case 0, removes the recorded PresentedPromo
 * again when the evaluated value is false.
 */
package unnamed;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;

public final class PromoActionFactory implements jgn {
    public final PromoStore store;
    public final PromoEvaluationContext config;

    public PromoActionFactory(PromoStore store, PromoEvaluationContext config) {
        this.store = store;
        this.config = config;
    }

    @Override
    public final jid a(Object input) {
        Object builder;
        Object ratingPromptUi;

        irt storeResult = (irt) input;
        Intrinsics.checkNotNullParameter(storeResult, "optionalPromo");
        // When f() is false, the method returns icx.N(false) before any store is read or written.
        if (!storeResult.f()) return icx.N(false);

        ConfigSnapshot snapshot = (ConfigSnapshot) storeResult.b();
        SyncRequest syncRequest = snapshot.promo;
        // checkNotNull throws NullPointerException if a present snapshot carries no promo, so a
        // present snapshot must carry one.
        Intrinsics.checkNotNull(syncRequest);
        builder = Checks.asPresentedPromoBuilder(PresentedPromo.DEFAULT_INSTANCE.k());

        PromoId promoId2 = syncRequest.promoId;
        // A missing id is replaced by PromoId.DEFAULT_INSTANCE rather than failing.
        if (promoId2 == null) promoId2 = PromoId.DEFAULT_INSTANCE;
        Intrinsics.checkNotNullExpressionValue(promoId2, "getPromoId(...)");
        ((PresentedPromoBuilder) builder).setPromoId(promoId2);

        PromoUi promoUi2 = syncRequest.ui;
        // The presentation state is 2 unless the UI's useAlternateState is set, which gives 6. A
        // missing UI counts as the default instance.
        boolean isCritical = !(promoUi2 == null ? PromoUi.DEFAULT_INSTANCE : promoUi2).useAlternateState;
        final PromoEvaluationContext config2 = this.config;
        final PromoStore store2 = this.store;
        ((PresentedPromoBuilder) builder).setPresentationState(isCritical ? 2 : 6);

        SharedHolder timestampHolder = BuilderCasts.asSharedHolder(kjx.a.k());
        TimeUnit millis = TimeUnit.MILLISECONDS;
        // Integer division truncates, so 12,345 ms becomes 12 seconds and the millisecond
        // remainder is dropped.
        timestampHolder.setSeconds(config2.timestampMillis / 1000L);
        ((PresentedPromoBuilder) builder).setTimestamp(timestampHolder.build());

        final PresentedPromo fetchLogEntry = ((PresentedPromoBuilder) builder).build();

        SyncRecord presentedPromos = (SyncRecord) store2.presentedPromosStore.getByName(null);
        // The entry is written before any action or prompt work starts, keyed by
        // ClockUtils.storeKey(syncRequest). PromoTaskFunction case 0 removes it by the same key,
        // so both key derivations must stay the same.
        builder = presentedPromos.put(ClockUtils.storeKey(syncRequest), fetchLogEntry);
        Intrinsics.checkNotNullExpressionValue(builder, "put(...)");
        final jid logFuture = (jid) builder;

        PromoUi uiConfig = syncRequest.ui;
        if (uiConfig == null) uiConfig = PromoUi.DEFAULT_INSTANCE;
        Intrinsics.checkNotNullExpressionValue(uiConfig, "getUi(...)");
        jid actionsFuture;

        // Only template case 2 carries user actions; every other template yields an empty map.
        if (uiConfig.templateCase == 2) {
            PromptUi actionsUi = (uiConfig.templateCase == 2)
                    ? (PromptUi) uiConfig.template
                    : PromptUi.DEFAULT_INSTANCE;
            Iterable actionList = actionsUi.userActions;
            Intrinsics.checkNotNullExpressionValue(actionList, "getUserActionList(...)");
            // For example, 3 actions give mapCapacity 4, which is raised to the floor of 16. Keys
            // are the action objects themselves, so two equal actions share one entry and the
            // later future replaces the earlier one.
            Map futureMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(actionList, 10)), 16));
            for (Object raw2 : actionList) {
                UserAction action = (UserAction) raw2;
                // The same userActionUtil Lazy is consulted once per action, and its value is cast
                // to StateHolder.
                StateHolder clickStore = (StateHolder) store2.userActionUtil.get();
                IntentTarget intentTarget = (action.targetCase == 8)
                        ? (IntentTarget) action.target
                        : IntentTarget.DEFAULT_INSTANCE;
                Intrinsics.checkNotNullExpressionValue(intentTarget, "getIntentTarget(...)");
                Intrinsics.checkNotNull(action);
                Intrinsics.checkNotNullParameter(intentTarget, "intentTarget");
                Intrinsics.checkNotNullParameter(action, "action");
                // Each future runs SuspendBlock in the scope held by clickStore.secondary with
                // CoroutineStart.DEFAULT, so it is scheduled at once rather than on first await.
                futureMap.put(raw2,
                        ListenableFutureKt.future((CoroutineScope) clickStore.secondary, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new SuspendBlock(clickStore, intentTarget, action, null, 15)));
            }
            actionsFuture = icx.Z(futureMap.values())
                    .b(new DelegateTask(futureMap, 13), jhb.INSTANCE);
        } else {
            actionsFuture = icx.N(MapsKt.emptyMap());
        }

        final irt optionalRatings = store2.optionalPromoState;
        jid ratingsResult;

        PromoUi uiCheck = syncRequest.ui;
        // Prompt preparation follows the template. Case 2 prepares the template's PromptUi, case 6
        // prepares the warmup template's warmupPromptUi (the default when null), and any other
        // case puts jhz.a in its place.
        if ((uiCheck == null ? PromoUi.DEFAULT_INSTANCE : uiCheck).templateCase == 2) {
            StateHolder ratingsSnapshot = (StateHolder) ((Provider) ((irv) optionalRatings).a).get();
            PromoUi uiForRating = syncRequest.ui;
            if (uiForRating == null) uiForRating = PromoUi.DEFAULT_INSTANCE;
            ratingPromptUi = (uiForRating.templateCase == 2)
                    ? (PromptUi) uiForRating.template
                    : PromptUi.DEFAULT_INSTANCE;
            Intrinsics.checkNotNullExpressionValue(ratingPromptUi, "getRatingPromptUi(...)");
            ratingsResult = ratingsSnapshot.preparePromptUi((PromptUi) ratingPromptUi);
        } else if ((uiCheck == null ? PromoUi.DEFAULT_INSTANCE : uiCheck).templateCase == 6) {
            StateHolder ratingsSnapshot = (StateHolder) ((Provider) ((irv) optionalRatings).a).get();
            PromoUi uiForWarmup = syncRequest.ui;
            if (uiForWarmup == null) uiForWarmup = PromoUi.DEFAULT_INSTANCE;
            WarmupTemplate warmupSpec = (uiForWarmup.templateCase == 6)
                    ? (WarmupTemplate) uiForWarmup.template
                    : WarmupTemplate.DEFAULT_INSTANCE;
            ratingPromptUi = warmupSpec.warmupPromptUi;
            if (ratingPromptUi == null) ratingPromptUi = PromptUi.DEFAULT_INSTANCE;
            Intrinsics.checkNotNullExpressionValue(ratingPromptUi, "getWarmupPromptUi(...)");
            ratingsResult = ratingsSnapshot.preparePromptUi((PromptUi) ratingPromptUi);
        } else {
            ratingsResult = jhz.a;
        }

        // Waits for the prompt, action and store futures, then runs the three follow-up steps together
        final lge combined = icx.Z(CollectionsKt.listOf(ratingsResult, actionsFuture, logFuture));
        // BackgroundJob receives the snapshot and the actions future. Its output is then passed
        // through DispatchingFunction2 mode 8, and that result is the evalFuture from which all
        // follow-ups start.
        BackgroundJob evalFn = new BackgroundJob(snapshot, actionsFuture, 3);
        jid evalFuture = jge.j(combined.b(evalFn, jhb.INSTANCE),
                new DispatchingFunction2(store2, 8), jhb.INSTANCE);
        // Each of the three follow-ups chains from evalFuture on its own. After they are gathered,
        // DelegateTask mode 14 is handed evalFuture once more.
        return icx.Y(
                jge.j(evalFuture, new PromoTaskFunction(store2, syncRequest, 0), jhb.INSTANCE),
                jge.j(evalFuture, new MultiStepFunction(store2, fetchLogEntry, syncRequest, 0), jhb.INSTANCE),
                jge.j(evalFuture, new DispatchingFunction2(store2, 7), jhb.INSTANCE))
                .b(new DelegateTask(evalFuture, 14), jhb.INSTANCE);
    }
}
