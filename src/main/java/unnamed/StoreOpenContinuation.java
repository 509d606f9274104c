/*
 * Resume state for MigratingSessionFactory.setSchemaVersion. It stores the delivered outcome, sets
 * the top bit of label and re-enters that method with itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class StoreOpenContinuation extends ContinuationImpl {

    final MigratingSessionFactory store;
    Object result;
    int label;

    public StoreOpenContinuation(MigratingSessionFactory migrating, Continuation continuation) {
        super(continuation);
        this.store = migrating;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null, false and 0 stand in for the arguments, so the resumed call has to work from this
        // object's fields.
        return store.setSchemaVersion(null, false, 0, this);
    }
}
