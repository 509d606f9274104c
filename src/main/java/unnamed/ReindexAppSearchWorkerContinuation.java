/*
 * Saved state for a suspended call of the worker's c method: invokeSuspend stores the resumed
 * value in result, sets the top bit of label and calls c again with this object.
 */
package unnamed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.android.deskclock.indexing.job.ReindexAppSearchWorker;

public final class ReindexAppSearchWorkerContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    final ReindexAppSearchWorker worker;

    public ReindexAppSearchWorkerContinuation(ReindexAppSearchWorker reindexAppSearchWorker, Continuation continuation) {
        super(continuation);
        this.worker = reindexAppSearchWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Example: label 1 becomes 0x80000001.
        this.label |= 0x80000000;
        return this.worker.c(this);
    }
}
