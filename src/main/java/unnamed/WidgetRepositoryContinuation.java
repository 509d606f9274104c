/*
 * Resume state for BaselineSessionFactory.setSchema. It stores the delivered outcome, sets the top
 * bit of label and re-enters that method with itself. Because null is passed as the session, the
 * resumed call has to work from this object's fields.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class WidgetRepositoryContinuation extends ContinuationImpl {
    Object result;
    int label;
    final BaselineSessionFactory repository;

    public WidgetRepositoryContinuation(BaselineSessionFactory widgetRepository, Continuation continuation) {
        super(continuation);
        this.repository = widgetRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.setSchema(null, this);
    }
}
