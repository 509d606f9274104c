/*
 * Coroutine body that times one getPromos call for an account and trigger, then reports the
 * outcome. A GnpFailure is counted as ERROR, logged as a warning, and sent to fetchLogger with its
 * class name and a shortened message. A GnpSuccess records latency and promo count, is counted as
 * OK, and is sent to fetchLogger with its promo ids. The GnpResult is returned in every case, and
 * stateBits values 0 to 3 mark where a suspended call resumes.
 */
package unnamed;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class PromoFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Kept in a field so latency can still be computed after resuming from the suspended getPromos
     * call.
     */
    long startTime;
    /**
     * Holds the GnpResult across the logging suspensions in states 2 and 3.
     */
    Object result;
    int stateBits;
    final GnpApiWrapper owner;
    final PromoFetchContext config;
    final String accountName;
    final FetchTrigger promoSource;

    public PromoFetchCoroutine(GnpApiWrapper owner, PromoFetchContext config, String id, FetchTrigger source, Continuation cont) {
        super(2, cont);
        this.owner = owner;
        this.config = config;
        this.accountName = id;
        this.promoSource = source;
    }

    @Override
    public final Object invoke(Object arg, Object cont) {
        // create builds a fresh instance from the captured owner, config, account and trigger, so
        // each invocation runs its own state machine from state 0.
        return ((PromoFetchCoroutine) create((CoroutineScope) arg, (Continuation) cont)).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        int bits = this.stateBits;
        long startTime;
        Object result;

        stages:
        {
            Object resp;
            // State 1 resumes with the reply from getPromos. State 2 resumes after the failure log
            // and jumps to the success check. Any other nonzero state resumes after the success
            // log and returns the saved result.
            if (bits != 0) {
                if (bits != 1) {
                    if (bits != 2) {
                        Object r = this.result;
                        ResultKt.throwOnFailure(obj);
                        return r;
                    }
                    startTime = this.startTime;
                    result = this.result;
                    ResultKt.throwOnFailure(obj);
                    break stages;
                }
                startTime = this.startTime;
                ResultKt.throwOnFailure(obj);
                resp = obj;
            } else {
                ResultKt.throwOnFailure(obj);
                GnpApiWrapper owner = this.owner;
                PromoFetchContext config = this.config;
                String id = this.accountName;
                FetchTrigger source = this.promoSource;
                // startTime is also written to the field before suspending, because the local
                // variable does not survive the suspension.
                startTime = this.startTime = owner.clock.currentTimeMillis();
                this.stateBits = 1;
                resp = owner.getPromos(config, id, source, this);
                // If getPromos suspended, the marker is returned and a later resumption re-enters
                // with stateBits 1.
                if (resp == state) return state;
            }
            GnpApiWrapper owner = this.owner;
            FetchTrigger source = this.promoSource;
            String id = this.accountName;
            result = (GnpResult) resp;
            if (result instanceof GnpFailure) {
                GnpFailure frontendError = (GnpFailure) result;
                ClientStreamz clientStreamz = (ClientStreamz) owner.streamzMetrics.b();
                clientStreamz.recordFetchResult(owner.appId, "ERROR", source.name());
                LogHelper.logWithCause(GnpApiWrapper.instance.atWarning(), "getPromos failed in the GrowthKitGnpApiWrapper",
                        frontendError.error());
                String cappedError = frontendError.error().getMessage();
                // A null message stays null; otherwise it is cut to 200 characters. A
                // 350-character message keeps its first 200, and a 40-character one is unchanged.
                if (cappedError != null) {
                    cappedError = cappedError.substring(0, Math.min(cappedError.length(), 200));
                    Intrinsics.checkNotNullExpressionValue(cappedError, "substring(...)");
                }
                FetchResultLogger errorLogger = owner.fetchLogger;
                TriggerSource source2 = ClockUtils.toTriggerSource(source);
                String className = frontendError.error().getClass().getSimpleName();
                EmptyList empty = EmptyList.INSTANCE;
                // result and startTime are saved before the suspending log call, since on resume
                // they are read back from the fields.
                this.result = result;
                this.startTime = startTime;
                this.stateBits = 2;
                if (errorLogger.logFetchResult(id, source2, false, className, cappedError, empty, this) == state) {
                    return state;
                }
            }
        }
        GnpApiWrapper owner = this.owner;
        FetchTrigger source = this.promoSource;
        if (result instanceof GnpSuccess) {
            PromoListResponse promoList = (PromoListResponse) ((GnpSuccess) result).value;
            // Latency is the clock time now minus startTime; for example, a start of 1,000 and now
            // of 1,250 gives 250 ms.
            long latency = owner.clock.currentTimeMillis() - startTime;
            LatencyRecorder trace = (LatencyRecorder) ((ClientStreamz) owner.streamzMetrics.b()).latencyRecorder.get();
            String response = owner.appId;
            trace.record(latency, response, source.name(), promoList.promoList.size());
            ((ClientStreamz) owner.streamzMetrics.b()).recordFetchResult(response, "OK", source.name());
            FetchResultLogger errorLogger2 = owner.fetchLogger;
            TriggerSource source2 = ClockUtils.toTriggerSource(source);
            Iterable promos = promoList.promoList;
            Intrinsics.checkNotNullExpressionValue(promos, "getPromoList(...)");
            // Each id is the PromoId's id turned into a String. A promo with no PromoId
            // contributes the default instance's id.
            ArrayList promoIds = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(promos, 10));
            for (Object promo : promos) {
                SyncRequest req = (SyncRequest) promo;
                PromoId id = req.promoId;
                if (id == null) id = PromoId.DEFAULT_INSTANCE;
                promoIds.add(String.valueOf(id.id));
            }
            this.result = result;
            this.stateBits = 3;
            // The success log passes no class name or message, only the list of ids.
            if (errorLogger2.logFetchResult(this.accountName, source2, true, null, null, promoIds, this) == state) return state;
        }

        // A result that is neither GnpFailure nor GnpSuccess reaches this line without any metrics
        // or logging.
        return result;
    }

    @Override
    public final Continuation create(Object arg, Continuation cont) {
        return new PromoFetchCoroutine(this.owner, this.config, this.accountName, this.promoSource, cont);
    }
}
