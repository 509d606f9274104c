/*
 * Holds the saved locals and label of RingtoneCache.primeCache while it is suspended; on
 * resumption it stores the result, sets the label's sign bit and calls primeCache again with
 * itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class SuspendCContinuation extends ContinuationImpl {
  Object stateA;
  Object stateB;
  Object stateC;
  int labelBits;
  final RingtoneCache owner;

  public SuspendCContinuation(RingtoneCache owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.stateC = result;
    this.labelBits |= Integer.MIN_VALUE;
    return this.owner.primeCache(null, this);
  }
}
