/*
 * Scheduled idle check for a CrossProfileSender. When it runs, it disconnects only if nothing is
 * queued, nothing awaits a reply and the service is still connected.
 */
package unnamed;

import java.util.concurrent.Callable;

final class IdleDisconnectTask implements Callable {
    private final CrossProfileSender sender;

    @Override
    public final Object call() {
        CrossProfileSender crossProfileSender = this.sender;
        // The conditions are rechecked because requests may have arrived during the delay.
        if (crossProfileSender.queuedRequests.isEmpty() && crossProfileSender.pendingCalls.isEmpty() && crossProfileSender.isConnected()) {
            crossProfileSender.disconnect();
        }
        return null;
    }

    public IdleDisconnectTask(CrossProfileSender crossProfileSender) {
        this.sender = crossProfileSender;
    }
}
