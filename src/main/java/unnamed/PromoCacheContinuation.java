/*
 * Resumption object for GnpApiWrapper.cachePromos. On resume it stores the value in lastValue,
 * sets the sign bit of stateBits, and re-enters cachePromos with three null arguments and itself;
 * the input fields are not set in this class.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

final class PromoCacheContinuation extends ContinuationImpl {
    Object result;
    Object input1;
    Object input2;
    Object input3;
    Object lastValue;
    int stateBits;
    final GnpApiWrapper owner;

    public PromoCacheContinuation(GnpApiWrapper owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.cachePromos(null, null, null, this);
    }
}
