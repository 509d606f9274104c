/*
 * Resumption object for GnpApiWrapper.getPromos. On resume it stores the value in input3, sets the
 * sign bit of stateBits, and re-enters getPromos with null arguments and itself; accountName is
 * not set in this class.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

final class PromoFetchContinuation extends ContinuationImpl {
    Object result;
    Object input1;
    Object input2;
    Object input3;
    int stateBits;
    String accountName;
    final GnpApiWrapper owner;

    public PromoFetchContinuation(GnpApiWrapper owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input3 = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.getPromos(null, null, null, this);
    }
}
