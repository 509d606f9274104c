/*
 * Three-argument callback, invoked as (Throwable, value, CoroutineContext), that always returns
 * Unit.INSTANCE and whose effect is chosen by kind. Kind 0 resets a CallbackHolder's callback to
 * null and then clears the holder. Kind 1 forwards the Throwable to a ThrowableHandler. Kind 2,
 * and any other kind, releases a Semaphore. Semaphore builds kind 2 over itself, and PermitWaiter
 * builds kinds 0 and 1.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;

public final class ReleaseAction implements ThreeArgAction {
    /**
     * Selects the branch in invoke; target must have the type that branch casts it to, or invoke
     * throws ClassCastException.
     */
    private final int kind;
    public final Object target;

    public ReleaseAction(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) p0;
                Unit unit = (Unit) p1;
                CoroutineContext coroutineContext = (CoroutineContext) p2;
                boolean assertionsEnabled = Assertions.instance;
                CallbackHolder holder = (CallbackHolder) this.target;
                // Only the target is used here; the throwable, value and context are cast but
                // otherwise ignored.
                holder.callback.set(null);
                holder.clear();
                return Unit.INSTANCE;
            case 1:
                Throwable th2 = (Throwable) p0;
                CoroutineContext coroutineContext2 = (CoroutineContext) p2;
                ThrowableHandler handler = (ThrowableHandler) this.target;
                // The only branch that uses the Throwable; the value argument is never cast here,
                // so it may be of any type.
                handler.handle(th2);
                return Unit.INSTANCE;
            case 2:
                Throwable th3 = (Throwable) p0;
                Unit unit2 = (Unit) p1;
                CoroutineContext coroutineContext3 = (CoroutineContext) p2;
                Semaphore semaphore = (Semaphore) this.target;
                // Gives the permit back through Semaphore.release, which may pass it on to the
                // next queued waiter.
                semaphore.release();
                return Unit.INSTANCE;
            default:
                Throwable th4 = (Throwable) p0;
                Unit unit3 = (Unit) p1;
                CoroutineContext coroutineContext4 = (CoroutineContext) p2;
                Semaphore semaphore2 = (Semaphore) this.target;
                semaphore2.release();
                return Unit.INSTANCE;
        }
    }
}
