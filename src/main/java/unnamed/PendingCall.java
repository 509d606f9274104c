/*
 * Callback registered with the remote service for one sent request. It lets the wrapped callback
 * hear at most one outcome and cancels its own timeout once done. It then leaves the sender's
 * pendingCalls list and lets the sender consider an idle disconnect.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

final class PendingCall extends CrossProfileCallbackStub {
    private final CrossProfileCallback callback;
    public final AtomicBoolean completed;
    private final CrossProfileSender sender;
    /**
     * Set by drainQueue after the call is sent and null until then, so a reply that arrives during
     * the send has no timeout to cancel.
     */
    public ScheduledFuture<?> timeoutFuture;
    public final long timeoutMillis;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PendingCall pendingCall = (PendingCall) obj;
        // AtomicBoolean keeps Object identity equality, and each call creates its own, so two
        // calls are equal only if they are the same object. removeFirstOccurrence therefore
        // removes exactly this call.
        return this.sender.equals(pendingCall.sender) && this.callback.equals(pendingCall.callback) && this.completed.equals(pendingCall.completed);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.sender, this.callback, this.completed);
    }

    @Override
    public final void onResult(Bundle bundle) {
        // getAndSet makes the first outcome win, whether it is a reply, an exception or the
        // timeout task; later ones do nothing.
        if (!this.completed.getAndSet(true)) {
            ScheduledFuture<?> scheduledFuture = this.timeoutFuture;
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
            }
            this.sender.removeCall(this);
            this.callback.onResult(bundle);
            // Runs after removeCall, so the sender's emptiness check no longer counts this call.
            this.sender.scheduleIdleDisconnect();
        }
    }

    @Override
    public final void onException(int i, Bundle bundle) {
        if (!this.completed.getAndSet(true)) {
            ScheduledFuture<?> scheduledFuture = this.timeoutFuture;
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
            }
            this.sender.removeCall(this);
            this.callback.onException(i, bundle);
            this.sender.scheduleIdleDisconnect();
        }
    }

    public PendingCall(CrossProfileSender crossProfileSender, CrossProfileCallback callback) {
        this.completed = new AtomicBoolean(false);
        this.sender = crossProfileSender;
        this.callback = callback;
        // Fixed at 10000 ms; drainQueue uses it to schedule the TimeoutTask.
        this.timeoutMillis = 10000;
    }
}
