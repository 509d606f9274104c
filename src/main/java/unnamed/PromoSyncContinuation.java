/*
 * Resumption object for GnpApiWrapper.syncPromos. On resume it stores the value in result, sets
 * the sign bit of stateBits, and calls syncPromos again with null arguments and itself; promoList
 * is not set here.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

final class PromoSyncContinuation extends ContinuationImpl {
    Object result;
    int stateBits;
    PresentedPromoBuilder promoList;
    final GnpApiWrapper owner;

    public PromoSyncContinuation(GnpApiWrapper owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.syncPromos(null, null, this);
    }
}
