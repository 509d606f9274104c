/*
 * Holds a response that arrives later and releases waiters through a one-shot latch. setResult and
 * failWith store the response and count the latch down, while await blocks until then or until the
 * timeout. Callbacks registered late still fire if a matching response is already stored, unless
 * done is set.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class PendingResult<T> implements Awaitable<T> {
    private final CountDownLatch latch = new CountDownLatch(1);
    protected volatile boolean done;
    protected volatile Response<T> result;
    protected volatile ResultErrorCallback errorCallback;

    @Override
    public final Response<T> await(long timeout, TimeUnit unit) {
        try {
            // On timeout or interruption the stored result is replaced by a failed response, so
            // await then returns that failure.
            boolean completed = this.latch.await(timeout, unit);
            if (!completed) {
                this.result = Preconditions2.failedResponse(new Exception("Result was not delivered on time."));
            }
        } catch (InterruptedException e) {
            this.result = Preconditions2.failedResponse(e);
        }

        return this.result;
    }

    public final void failWith(Throwable failureCause) {
        this.result = Preconditions2.failedResponse(failureCause);
        this.latch.countDown();
        // The error callback runs synchronously on the failing thread, and only while done is
        // false.
        if (!this.done && this.errorCallback != null) {
            this.errorCallback.onError(this.result.getError());
        }

    }

    protected abstract void notifyListeners();

    public final void setResult(Response<T> response) {
        Preconditions2.checkNotNull(response);
        this.result = response;
        // The latch is released before listeners run, so a waiter may read the result while
        // callbacks are still executing.
        this.latch.countDown();
        this.notifyListeners();
    }

    public final void setErrorCallback(ResultErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        if (!this.done && this.errorCallback != null && this.result != null && this.result.getError() != null) {
            this.errorCallback.onError(this.result.getError());
        }

    }
}
