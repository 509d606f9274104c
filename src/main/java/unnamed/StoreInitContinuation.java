/*
 * Resume state for MigratingSessionFactory.setSchemaWithFallback. It carries the step's outcome, a
 * label and a saved value across a suspension, and invokeSuspend re-enters that method with
 * itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class StoreInitContinuation extends ContinuationImpl {
    Object savedState;
    Object result;
    int label;
    final MigratingSessionFactory store;

    public StoreInitContinuation(MigratingSessionFactory store, Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The session argument is null, so the resumed call has to work from what this object
        // holds.
        return store.setSchemaWithFallback(null, this);
    }
}
