/*
 * Continuation that, when resumed, keeps the result, sets the label's sign bit with
 * Integer.MIN_VALUE, and re-enters BannerPreferencesStore.updateBannerState with null and itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class SuspendingContinuation extends ContinuationImpl {
  Object result;
  int label;
  final BannerPreferencesStore host;

  public SuspendingContinuation(BannerPreferencesStore host, Continuation continuation) {
    super(continuation);
    this.host = host;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.host.updateBannerState(null, this);
  }
}
