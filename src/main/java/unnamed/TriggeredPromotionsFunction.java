/*
 * Given the triggered promotions, gathers every input their targeting terms need, starts one
 * lookup future for each kind of input, and hands all four to TargetingFilterCallable once they
 * complete. It flattens each promotion's clauses into terms. Their payloads are sorted into sets
 * of clearcut events, VE events, state ids and Android permission names. A kind with no entries
 * gets an icx.N empty map instead of a lookup. The returned future carries the promotions that
 * pass targeting.
 */
package unnamed;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class TriggeredPromotionsFunction
        implements jgn {
    /**
     * Supplies the counter, storage reader and permission providers, and is passed on to the
     * filter.
     */
    public final PromoStore component;
    /**
     * Passed to the storage read task for the state ids.
     */
    public final TriggerContext clientContext;

    public TriggeredPromotionsFunction(final PromoStore component,
                                       final TriggerContext clientContext) {
        this.component = component;
        this.clientContext = clientContext;
    }

    @Override
    public final jid a(final Object input) {
        List list = (List) input;
        Intrinsics.checkNotNullParameter(list, "triggeredPromotions");
        // No promotions: an empty list is returned without starting any lookup.
        if (list.isEmpty()) {
            return icx.N(EmptyList.INSTANCE);
        }
        // set holds clearcut events, set2 state ids, set3 permission names and set4 VE events;
        // LinkedHashSet drops duplicates that several promotions share.
        Set set = new LinkedHashSet<>();
        Set set2 = new LinkedHashSet<>();
        Set set3 = new LinkedHashSet<>();
        Set set4 = new LinkedHashSet<>();
        ArrayList list3 = new ArrayList<>();
        for (Object p1 : list) {
            final ConfigSnapshot snapshot = (ConfigSnapshot) p1;
            TargetingRule targeting = snapshot.promotion.targeting;
            if (targeting == null) {
                targeting = TargetingRule.DEFAULT_INSTANCE;
            }
            kim clauses = targeting.clauses;
            Intrinsics.checkNotNullExpressionValue(clauses, "getClauseList(...)");
            // Clauses from every promotion are pooled, so each input is gathered once for the
            // whole batch.
            CollectionsKt.addAll(list3, clauses);
        }
        ArrayList list4 = new ArrayList<>();
        Iterator clauseIterator = list3.iterator();
        while (clauseIterator.hasNext()) {
            kim terms = ((TargetingClause) clauseIterator.next()).terms;
            Intrinsics.checkNotNullExpressionValue(terms, "getTermList(...)");
            CollectionsKt.addAll(list4, terms);
        }
        // Collect the inputs every targeting term needs before the rules are evaluated.
        for (TargetingTerm term : (ArrayList<TargetingTerm>) list4) {
            int c = term.termCase;
            // Same mapping as in the filter: 0 throws, 1 is an event term, 2 a state term, 4 a
            // permission term, and other kinds need no input and are skipped.
            int i = iqn.K(c);
            if (i == 0) {
                throw null;
            }
            if (--i != 0) {
                if (i != 1) {
                    if (i != 3) {
                        continue;
                    }
                    // The payload is read only when the case is 5, else from the default instance;
                    // an unknown permission number falls back to unspecified.
                    AndroidPermissionType permissionType = AndroidPermissionType.forNumber(
                            (c == 5 ? (PermissionTerm) term.term : PermissionTerm.DEFAULT_INSTANCE).permissionType);
                    if (permissionType == null) {
                        permissionType = AndroidPermissionType.ANDROID_PERMISSION_TYPE_UNSPECIFIED;
                    }
                    // Only supported permission types contribute a name; the others are dropped
                    // without logging.
                    if (ClockUtils.isPermissionTypeSupported(permissionType)) {
                        set3.add(ClockUtils.getAndroidPermissionName(permissionType));
                    }
                    continue;
                }
                // The payload is read only when the case is 3; otherwise the default instance's
                // state id is collected.
                String stateId = (c == 3 ? (StateTerm) term.term : StateTerm.DEFAULT_INSTANCE).stateId;
                Intrinsics.checkNotNullExpressionValue(stateId, "getStateId(...)");
                set2.add(stateId);
                continue;
            }
            for (EventMatch match
                    : (Iterable<EventMatch>) (c == 2 ? (EventTerm) term.term : EventTerm.DEFAULT_INSTANCE).events) {
                int b = match.eventCase;
                // jxk.f maps the match case: 0 throws, 1 selects a clearcut event, 2 a VE event,
                // and anything else is ignored.
                int f = jxk.f(b);
                int i2 = f - 1;
                if (f == 0) {
                    throw null;
                }
                if (i2 != 0) {
                    if (i2 != 1) {
                        continue;
                    }
                    VeEvent veEvent;
                    // A VE event is read only for case 2; any other case adds the default
                    // instance.
                    if (b == 2) {
                        veEvent = (VeEvent) match.event;
                    } else {
                        veEvent = VeEvent.DEFAULT_INSTANCE;
                    }
                    Intrinsics.checkNotNullExpressionValue(veEvent, "getVeEvent(...)");
                    set4.add(veEvent);
                    continue;
                }
                ClearcutEvent clearcutEvent;
                if (b == 1) {
                    clearcutEvent = (ClearcutEvent) match.event;
                } else {
                    clearcutEvent = ClearcutEvent.DEFAULT_INSTANCE;
                }
                Intrinsics.checkNotNullExpressionValue(clearcutEvent, "getClearcutEvent(...)");
                set.add(clearcutEvent);
            }
        }
        PromoStore promoStore = this.component;
        // Arguments go in the order clearcut events, VE events, state ids, permissions, matching
        // the fields read back below.
        TargetingInputs inputs = new TargetingInputs(set, set4, set2, set3);
        Set since = inputs.clearcutEvents;
        // Counts of the requested clearcut events, or an empty map when none are needed.
        final jid lastDismissedTime = since.isEmpty()
                ? icx.N(MapsKt.emptyMap())
                : ((ClearcutEventCounter) promoStore.clearcutCounterProvider.b()).countEvents(since);
        Set requestedStates = inputs.veEvents;
        final jid existingState = requestedStates.isEmpty()
                ? icx.N(MapsKt.emptyMap())
                : ((VeEventCounter) promoStore.veCounterProvider.b()).countEvents(requestedStates);
        TriggerContext clientContext = this.clientContext;
        Set storageKeys = inputs.stateIds;
        final jid storageValues;
        if (storageKeys.isEmpty()) {
            storageValues = icx.N(MapsKt.emptyMap());
        } else {
            StateHolder stateHolder = (StateHolder) promoStore.storageReaderProvider.b();
            // Reads the requested state ids for this trigger context in a coroutine on the
            // reader's scope.
            final SuspendTask readValueUseCase = new SuspendTask(stateHolder,
                    clientContext, storageKeys, null, 8);
            storageValues = ListenableFutureKt.future(
                    (CoroutineScope) stateHolder.secondary, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, readValueUseCase);
        }
        final jid mainAccountFuture;
        if (!inputs.permissions.isEmpty()) {
            final UriResolver resolver = (UriResolver) ((irv) promoStore.permissionStatesSource).a;
            // With the flag on, permission states come from an async coroutine in the scope held
            // in resolver.third; otherwise the data store in resolver.first is read and mapped
            // through DispatchFunction2 on jhb.INSTANCE.
            if (FeatureFlag.isEnabled()) {
                mainAccountFuture = ListenableFutureKt.asListenableFuture(BuildersKt.async((CoroutineScope) resolver.third, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendBlock(resolver, null, 15)));
            } else {
                jid promotionsFuture = ((DataStoreHandle) resolver.first).read();
                final SilentSettingTextProvider functionToCall = new SilentSettingTextProvider(20);
                mainAccountFuture = jge.i(promotionsFuture,
                        new DispatchFunction2(functionToCall, 10), jhb.INSTANCE);
            }
        } else {
            mainAccountFuture = icx.N(MapsKt.emptyMap());
        }
        // Waits for all four futures, then runs the filter on jhb.INSTANCE; the futures are passed
        // in as well so the callable can read their values directly.
        return icx.aa(lastDismissedTime, existingState, storageValues, mainAccountFuture).b(
                new TargetingFilterCallable(promoStore, list, lastDismissedTime,
                        existingState, storageValues, mainAccountFuture), jhb.INSTANCE);
    }
}
