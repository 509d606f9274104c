/*
 * Continuation for ResourceHolder.getActiveStorage: resuming stores the delivered value, sets
 * label's sign bit, which by Kotlin convention marks a re-entry, and calls getActiveStorage with
 * this object.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    final ResourceHolder delegate;

    public ResumeContinuation(ResourceHolder apexDevicePropertiesStore, Continuation Continuation) {
        super(Continuation);
        delegate = apexDevicePropertiesStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return delegate.getActiveStorage(this);
    }
}
