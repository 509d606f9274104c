/*
 * Ends a request that has waited too long. It logs the timeout under the request's API, reports a
 * REQUEST_TIMEOUT provider event labelled with the command name, then finishes the request
 * according to its command. It assumes a current request is present.
 */
package unnamed;

/**
 * Causes an in-flight MusicModel request to timeout.
 */

final class RequestTimeoutTask implements Runnable {

    private final PlaybackQueue queue;

    @Override
    public final void run() {
        final ActionType api = queue.currentRequest.providerType;

        final Logger logger = queue.host.getLoggerFor(api);
        logger.error("Timeout occurred processing " + queue.currentRequest);
        String label = queue.currentRequest.command.toString();
        queue.host.logProviderEvent(api, UserAction.REQUEST_TIMEOUT, label);

        switch (queue.currentRequest.command) {
            case CONNECT:
                // A connect that timed out is disconnected again.
                queue.host.onDisconnected(queue.currentRequest.providerType);
                break;
            case PLAY:
                queue.currentRequest.callback.onStopUri(queue.currentRequest.uri);
                queue.reset();
                break;
            case STOP:
                queue.currentRequest.callback.onTimeoutUri(queue.currentRequest.uri);
                queue.reset();
                break;
            case DISCONNECT:
                // A DISCONNECT is expected to finish before the timeout, so reaching this case
                // throws.
                throw new IllegalStateException("Disconnect request somehow timed out");
        }
    }

    RequestTimeoutTask(PlaybackQueue queue) {
        this.queue = queue;
    }
}
