/*
 * Filters promotions by their client-side targeting rules once four input maps are available and
 * returns those that pass. call reads the four futures and builds a TargetingContext for each
 * promotion from them. It then evaluates the rule's clauses with term evaluators reached through
 * the targeting handler. Each outcome is logged through PromoEventLogger, and failing promotions
 * are also logged as filtered and dropped. TriggeredPromotionsFunction builds this callable and
 * runs it after the same four futures.
 */
package unnamed;
import kotlin.collections.EmptySet;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import dagger.Lazy;

public final class TargetingFilterCallable
        implements Callable {
    /**
     * Each element is read as a ConfigSnapshot in call.
     */
    public final List promotions;
    public final PromoStore component;
    /**
     * These four futures are read directly in call, and their values reach TargetingContext in
     * this order.
     */
    public final jid clientInfoFuture;
    public final jid countersFuture;
    public final jid ruleFuture;
    public final jid storageFuture;

    public TargetingFilterCallable(
            PromoStore component,
            List promotions,
            jid clientInfoFuture,
            jid countersFuture,
            jid ruleFuture,
            jid storageFuture
    ) {
        this.component = component;
        this.promotions = promotions;
        this.clientInfoFuture = clientInfoFuture;
        this.countersFuture = countersFuture;
        this.ruleFuture = ruleFuture;
        this.storageFuture = storageFuture;
    }

    @Override
    public final Object call() {
        // A null list fails the Kotlin null check before any future is read.
        List list = promotions;
        Intrinsics.checkNotNull(list);
        Map map = (Map)
                icx.S(clientInfoFuture);
        Intrinsics.checkNotNullExpressionValue(map, "getDone(...)");
        Map map2 = (Map)
                icx.S(countersFuture);
        Intrinsics.checkNotNullExpressionValue(map2, "getDone(...)");
        Map map3 = (Map)
                icx.S(ruleFuture);
        Intrinsics.checkNotNullExpressionValue(map3, "getDone(...)");
        Map map4 = (Map)
                icx.S(storageFuture);
        Intrinsics.checkNotNullExpressionValue(map4, "getDone(...)");
        list.size();
        // Keeps input order; only promotions with no clauses or with a passing clause are added.
        Collection collection = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            PromoStore promoStore = component;
            Object item = iterator.next();
            ConfigSnapshot it = (ConfigSnapshot) item;
            SyncRequest syncRequest = it.promotion;
            // The handler is fetched from its provider anew for each promotion.
            StateHolder stateHolder = (StateHolder) promoStore.targetingHandlerProvider.b();
            TargetingRule targeting = syncRequest.targeting;
            if (targeting == null) {
                targeting = TargetingRule.DEFAULT_INSTANCE;
            }
            Intrinsics.checkNotNullExpressionValue(targeting, "getTargeting(...)");
            PromoId id = syncRequest.promoId;
            if (id == null) {
                id = PromoId.DEFAULT_INSTANCE;
            }
            Intrinsics.checkNotNullExpressionValue(id, "getPromoId(...)");
            // One context per promotion bundles its id, the snapshot and the four maps that
            // evaluators look values up in.
            TargetingContext targetingContext = new TargetingContext(id,
                    it, map, map2, map3, map4);
            Intrinsics.checkNotNullParameter(targeting, "clientSideTargetingRule");
            List clauses = targeting.clauses;
            Intrinsics.checkNotNullExpressionValue(clauses, "getClauseList(...)");
            // A promotion passes when any clause has all of its terms satisfied.
            targeted: {
                // An empty clause list means no targeting: the promotion is logged with false and
                // no reasons, then kept.
                if (!clauses.isEmpty()) {
                    // Failure reasons are collected across every clause tried, in the order they
                    // were first added.
                    Set set = new LinkedHashSet<>();
                    clauseLoop:
                    for (TargetingClause clause : (List<TargetingClause>) clauses) {
                        UriResolver resolver = (UriResolver) ((Lazy) stateHolder.secondary).get();
                        Intrinsics.checkNotNull(clause);
                        Intrinsics.checkNotNullParameter(clause, "targetingClause");
                        kim terms = clause.terms;
                        Intrinsics.checkNotNullExpressionValue(terms, "getTermList(...)");
                        // A clause with no terms skips the term loop and passes.
                        if (!(terms instanceof Collection) || !terms.isEmpty()) {
                            for (TargetingTerm term : (Iterable<TargetingTerm>) terms) {
                                // iqn.K turns the term case into a kind: 0 throws
                                // NullPointerException, 1 uses the evaluator in resolver.third, 2
                                // the one in resolver.second, 4 the one in resolver.first, and any
                                // other kind records an unknown-clause-type reason and fails the
                                // term.
                                int termType = iqn.K(term.termCase);
                                if (termType == 0) {
                                    throw null;
                                }
                                boolean added;
                                if (--termType != 0) {
                                    if (termType != 1) {
                                        if (termType != 3) {
                                            set.add(TargetingFailedReason.TARGETING_FAILED_REASON_UNKNOWN_TARGETING_CLAUSE_TYPE);
                                            added = false;
                                        } else {
                                            TargetingTermEvaluator permissionEvaluator =
                                                    (TargetingTermEvaluator) ((Lazy) resolver.first).get();
                                            Intrinsics.checkNotNull(term);
                                            // Evaluators return whether the term holds and are
                                            // given set so they can add failure reasons to it.
                                            added = permissionEvaluator.evaluate(term, targetingContext, set);
                                        }
                                    } else {
                                        TargetingTermEvaluator stateEvaluator =
                                                (TargetingTermEvaluator) ((Lazy) resolver.second).get();
                                        Intrinsics.checkNotNull(term);
                                        added = stateEvaluator.evaluate(term, targetingContext, set);
                                    }
                                } else {
                                    TargetingTermEvaluator eventEvaluator =
                                            (TargetingTermEvaluator) ((Lazy) resolver.third).get();
                                    Intrinsics.checkNotNull(term);
                                    added = eventEvaluator.evaluate(term, targetingContext, set);
                                }
                                // The first failing term abandons the rest of this clause and
                                // moves on to the next one; reasons already added stay in set.
                                if (!added) {
                                    continue clauseLoop;
                                }
                            }
                        }
                        ((PromoEventLogger) stateHolder.primary).logTargetingResult(targetingContext.promoId, false,
                                EmptySet.INSTANCE);
                        // Every term in this clause held, so success is logged with false and an
                        // empty set, and control jumps past the failure handling to keep the
                        // promotion.
                        break targeted;
                    }
                    ((PromoEventLogger) stateHolder.primary).logTargetingResult(targetingContext.promoId, true,
                            CollectionsKt.toSet(set));
                    // Reached only after every clause failed: the result was logged with true and
                    // a copy of the collected reasons, and the promotion is now logged as filtered
                    // and left out.
                    promoStore.promoLogger.logFiltered(it, "Failed Targeting.");
                    continue;
                }
                ((PromoEventLogger) stateHolder.primary).logTargetingResult(targetingContext.promoId, false, EmptySet.INSTANCE);
            }
            collection.add(item);
        }
        // A new list is returned; an empty input list gives an empty result.
        return collection;
    }
}
