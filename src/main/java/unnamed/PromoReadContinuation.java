/*
 * Resumption object for GnpApiWrapper.readPromos. On resume it keeps the value in lastValue, sets
 * the sign bit of stateBits, and calls readPromos again with null inputs and itself. Its builder
 * and clock fields are not set in this class.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

final class PromoReadContinuation extends ContinuationImpl {
    Object result;
    Object input1;
    Object input2;
    Object input3;
    Object input4;
    Object lastValue;
    int stateBits;
    PresentedPromoBuilder promoJob;
    PresentedPromoBuilder promoJob2;
    SharedHolder clock;
    final GnpApiWrapper owner;

    public PromoReadContinuation(GnpApiWrapper owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.readPromos(null, null, null, this);
    }
}
