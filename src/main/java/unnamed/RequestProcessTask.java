/*
 * Starts the request at the head of the queue. It logs the request, schedules the queue's timeout
 * runnable for 60 seconds, stamps lastPosition for later timing events, and dispatches on the
 * command using the API state read from the host's provider status. A request that is already
 * satisfied or invalid finishes at once through reset or finishWithError. Any other request is
 * handed to the delegate's hooks and stays current until updateProviderStatus,
 * updatePlaybackStatus or the timeout ends it.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Processes the current MusicModel request.
 */

final class RequestProcessTask implements Runnable {

    private final PlaybackQueue queue;

    @Override
    public final void run() {

        final Logger logger = queue.host.getLogger();
        logger.info("Processing " + queue.currentRequest);
        // Scheduled before dispatch, so the timer covers every command, including those that
        // finish at once below.
        queue.handler.postDelayed(queue.timeoutRunnable, 60 * 1000);
        ActionType musicProvider = queue.currentRequest.providerType;
        // API states: 1 = disconnected, 2 = connecting, 3 = connected.
        int apiState = queue.host.providerStatus.apiStateFor(musicProvider);
        // The timing events logged in the update methods measure from this moment.
        queue.lastPosition = SystemClock.elapsedRealtime();
        switch (queue.currentRequest.command) {
            case CONNECT:
                // Finish at once if already connected; only a disconnected API may start connecting.
                if (apiState == 3) {
                    queue.reset();
                } else if (apiState == 1) {
                    final MusicDelegate host = queue.host;
                    final ActionType connectionType = queue.currentRequest.providerType;
                    // Moves the API to connecting (2) through the normal update path before
                    // onConnected is called. updateProviderStatus ignores that transition, so the
                    // request stays current.
                    host.updateProviderStatus(host.providerStatus.withApiState(connectionType, 2));
                    queue.host.onConnected(musicProvider);
                } else {
                    throw new IllegalStateException("Attempted to connect while connection is " + StatusUtils.stateName(apiState));
                }
                break;
            case PLAY:
                // Fail if not connected or if Clock is already playing; otherwise start playback.
                queue.host.logProviderEvent(musicProvider, UserAction.PLAY, null);
                if (apiState == 3) {
                    // Relies on the rule, checked in updateProviderStatus, that playbackStatus is
                    // known while connected.
                    if (queue.host.playbackStatus.fromClock && queue.host.playbackStatus.playing) {
                        queue.finishWithError("Clock is already playing music");
                    } else {
                        // Completion comes later, when updatePlaybackStatus sees a Clock status
                        // start playing.
                        queue.host.playItem(queue.currentRequest.playRequest);
                    }
                } else queue.finishWithError("Unexpected connection state: " + StatusUtils.stateName(apiState));
                break;
            case STOP:
                // If connected and Clock is playing, stop playback.
                queue.host.logProviderEvent(musicProvider, UserAction.STOP, null);
                if (apiState == 3) {
                    if (queue.host.playbackStatus.fromClock && queue.host.playbackStatus.playing) {
                        // Completion comes later, when updatePlaybackStatus sees playing turn
                        // false.
                        queue.host.onStop(queue.currentRequest.stopRequest);
                    } else {
                        // A stop when Clock is not playing is logged as ignored, and the request
                        // ends at once.
                        queue.host.logProviderEvent(musicProvider, UserAction.STOP_IGNORED, null);
                        queue.currentRequest.callback.onErrorUri(queue.currentRequest.uri);
                        queue.reset();
                    }
                } else queue.finishWithError("connection is " + StatusUtils.stateName(apiState));
                break;
            case DISCONNECT:
                // Finish at once if already disconnected; only a connected API may be disconnected.
                if (apiState == 1) {
                    // Already disconnected, so the request finishes without calling
                    // onDisconnected.
                    queue.reset();
                } else if (apiState == 3) {
                    queue.host.onDisconnected(musicProvider);
                } else {
                    throw new IllegalStateException("Attempted to disconnect while connection is " + StatusUtils.stateName(apiState));
                }
                break;
        }
    }

    RequestProcessTask(PlaybackQueue queue) {
        this.queue = queue;
    }

}
