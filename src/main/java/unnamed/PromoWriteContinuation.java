/*
 * Resumption object for GnpApiWrapper.writePromos. On resume it stores the value in lastValue,
 * sets the sign bit of stateBits, and re-enters writePromos with four null arguments and itself.
 * config and promoJob are not set in this class.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

final class PromoWriteContinuation extends ContinuationImpl {
    Object result;
    Object input1;
    Object input2;
    Object input3;
    Object input4;
    Object lastValue;
    int stateBits;
    PromoFetchContext config;
    PresentedPromoBuilder promoJob;
    final GnpApiWrapper owner;

    public PromoWriteContinuation(GnpApiWrapper owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.writePromos(null, null, null, null, this);
    }
}
