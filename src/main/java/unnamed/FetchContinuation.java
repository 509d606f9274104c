/*
 * Resumption object for GnpPromoFetcher.fetch. invokeSuspend saves the resumed value in result,
 * sets the sign bit of stateBits, and calls fetch again with null arguments and itself as the
 * continuation.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

final class FetchContinuation extends ContinuationImpl {
    Object result;
    int stateBits;
    final GnpPromoFetcher owner;

    public FetchContinuation(GnpPromoFetcher owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, null, this);
    }
}
