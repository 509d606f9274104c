package unnamed;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.net.Uri;

/**
 * The ringtone title cache's two suspend lambdas, split out of ContinuationLambda (the decompiler
 * had merged them with unrelated lambdas there): id 8 reads a sound's title through the cache,
 * id 9 primes the cache with a sound's title.
 */
public final class RingtoneCacheLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point of the state machine; 0 means the body has not started.
     */
    int label;
    /** 8 reads the title, 9 primes the cache. */
    private final int lambdaId;
    final Object capturedPrimary;
    final Object capturedSecondary;

    /**
     * The byte[] argument only gives this overload its own signature and is never read; callers
     * pass null for it.
     */
    public RingtoneCacheLambda(RingtoneCache ringtoneCache, Uri uri, Continuation continuation, int lambdaId, byte[] unused) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.capturedSecondary = ringtoneCache;
        this.capturedPrimary = uri;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance through create(), whose label starts at 0, and runs
        // that instance.
        return ((RingtoneCacheLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.lambdaId) {
            case 8: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (this.label != 0) {
                    ResultKt.throwOnFailure(result);
                    return result;
                }
                ResultKt.throwOnFailure(result);
                RingtoneCache ringtoneCache = (RingtoneCache) this.capturedSecondary;
                this.label = 1;
                Object cached = ringtoneCache.getCached((Uri) this.capturedPrimary, this);
                if (cached == coroutineSuspended) {
                    return coroutineSuspended;
                }
                return cached;
            }
            case 9:
            default: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (this.label != 0) {
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    RingtoneCache ringtoneCache = (RingtoneCache) this.capturedSecondary;
                    this.label = 1;
                    if (ringtoneCache.primeCache((Uri) this.capturedPrimary, this) == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RingtoneCacheLambda((RingtoneCache) this.capturedSecondary, (Uri) this.capturedPrimary, continuation, this.lambdaId, (byte[]) null);
    }
}
