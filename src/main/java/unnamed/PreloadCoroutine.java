/*
 * Suspend lambda run by the Kotlin coroutine machinery, whose behaviour is picked by the mode
 * field. Both create and invoke build a fresh instance, using mode 1 for any non-zero mode and
 * mode 0 otherwise. invokeSuspend then finishes at once without suspending. The byte-array
 * constructor only selects a distinct overload and ignores its tag.
 */
package unnamed;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

// Mode 0 reports whether URI access is allowed by its flag; any other mode returns true.
public final class PreloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   private final int mode;

   public PreloadCoroutine(Continuation continuation, int mode) {
      // Arity 2 matches Function2: the receiver value and the continuation.
      super(2, continuation);
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      if (this.mode != 0) {
         Continuation completion = (Continuation) continuation;
         // In the non-zero mode the receiver value is not read. A new instance runs with Unit as
         // its input.
         return new PreloadCoroutine(completion, 1, null).invokeSuspend(Unit.INSTANCE);
      }
      CoroutineScope scope = (CoroutineScope) value;
      Continuation completion = (Continuation) continuation;
      return new PreloadCoroutine(completion, 0).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object resultValue) {
      if (this.mode != 0) {
         // throwOnFailure rethrows if the incoming result holds a failure, so no work happens on a
         // failed resume.
         ResultKt.throwOnFailure(resultValue);
         return true;
      }
      ResultKt.throwOnFailure(resultValue);
      if (!UriAccessFlagsFacade.INSTANCE.getFlags().isUriAccessEnabled()) {
         return UriAccessResult.URI_ACCESS_RESULT_DISABLED_BY_FLAG;
      }
      return UriAccessResult.URI_ACCESS_RESULT_GRANTED;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      if (this.mode != 0) {
         return new PreloadCoroutine(completion, 1, null);
      }
      return new PreloadCoroutine(completion, 0);
   }

   public PreloadCoroutine(Continuation continuation, int mode, byte[] overloadTag) {
      super(2, continuation);
      this.mode = mode;
   }
}
