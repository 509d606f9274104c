/*
 * Helpers that let a suspending caller wait on an ObservableFuture. awaitResult returns the value
 * at once when the future is done; otherwise it suspends the continuation in a cancellable handle,
 * which a FutureResumer listener resumes on the completing thread via DirectExecutor, and whose
 * cancellation runs CancelHandler with the worker and future.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class WorkerWrapperKt {
    public static final String TAG = WorkLog.makeTag("WorkerWrapper");

    public static final Object awaitResult(ObservableFuture future, WorkerTask worker, SuspendCallback continuation) {
        try {
            if (future.isDone()) {
                try {
                    return getUninterruptibly(future);
                } catch (ExecutionException e) {
                    // The future's own failure is rethrown in place of its ExecutionException
                    // wrapper.
                    Throwable c = unwrapCause(e);
                    throw c;
                }
            } else {
                CancellableHandle handle = new CancellableHandle(ContinuationUtils.intercepted(continuation), 1);
                handle.initCancellability();
                future.addListener(new FutureResumer(future, handle, 0), DirectExecutor.INSTANCE);
                handle.invokeOnCancel(new CancelHandler(worker, future, 1));
                return handle.getResult();
            }
        } catch (Throwable th) {
            // Checked throwables leave unchanged through the generic cast in rethrow.
            throw rethrow(th);
        }
    }

    /**
     * Blocks on get, retrying after each interrupt, and restores the thread's interrupt flag once
     * get ends, whether with a value or another exception.
     */
    public static final Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                Object value = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return value;
            } catch (InterruptedException unused) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    /**
     * The JDK allows a null cause, so Checks.checkNotNull guards it before it is returned.
     */
    public static final Throwable unwrapCause(ExecutionException executionException) {
        Throwable cause = executionException.getCause();
        Checks.checkNotNull(cause);
        return cause;
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
