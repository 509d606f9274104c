/*
 * Holds the suspended state of a call into ConstraintTrackingWorker: the resume value and a label.
 * When resumed, it stores the result, sets the label's sign bit and calls the worker's j again
 * with null arguments, passing itself as the continuation.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintTrackingContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   final ConstraintTrackingWorker worker;

   public ConstraintTrackingContinuation(ConstraintTrackingWorker worker, Continuation completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.worker.j((BackgroundWorker)null, (ConstraintsTracker)null, (WorkDefinition)null, this);
   }
}
