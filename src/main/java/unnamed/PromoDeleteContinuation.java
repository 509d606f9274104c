/*
 * Resumption object for GnpApiWrapper.deletePromos. On resume it stores the value in input, sets
 * the sign bit of stateBits, and calls deletePromos again with a null argument and itself.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

final class PromoDeleteContinuation extends ContinuationImpl {
    Object result;
    Object input;
    int stateBits;
    final GnpApiWrapper owner;

    public PromoDeleteContinuation(GnpApiWrapper owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.deletePromos(null, this);
    }
}
