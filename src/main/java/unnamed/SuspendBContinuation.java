/*
 * Holds the saved locals and label of RingtoneCache.getCachedTitle while it is suspended; on
 * resumption it stores the result, sets the label's sign bit and calls getCachedTitle again with
 * itself as the continuation.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class SuspendBContinuation extends ContinuationImpl {
  Object stateA;
  Object stateB;
  Object stateC;
  Object stateD;
  int labelBits;
  final RingtoneCache owner;

  public SuspendBContinuation(RingtoneCache owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.stateD = result;
    this.labelBits |= Integer.MIN_VALUE;
    Object value = this.owner.getCachedTitle(null, this);
    return value;
  }
}
