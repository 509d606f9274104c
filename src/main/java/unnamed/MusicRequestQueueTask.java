/*
 * Runs one step of a music provider request queue's current request, chosen by type: 9 starts the
 * request and 8 handles its timeout. Starting arms the queue's timeoutRunnable, stamps
 * requestStartTime from the queue's clock and then, by the provider's connection state, either
 * finishes the request at once, ends it with an error, or hands it to the MusicModelDelegate. The
 * timeout path logs a severe entry and an analytics event, then reports failure to the request's
 * callbacks or asks the delegate to disconnect. Both paths read queue.currentRequest, so a current
 * request must be set before either runs.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

/**
 * The music provider request queue's two tasks, split out of TimedTaskRunnable (the decompiler had
 * merged them with unrelated tasks there): type 8 times out the current request, type 9 starts
 * it (arming the 60-second timeout first). The target is the MusicProviderRequestQueue.
 */
public final class MusicRequestQueueTask implements Runnable {
    /**
     * Picks the path in run: 8 for the timeout, 9 for the start; any other value makes run do
     * nothing.
     */
    private final int type;
    /**
     * Holds only the MusicProviderRequestQueue given to the constructor; run casts it back.
     */
    public final Object target;

    public MusicRequestQueueTask(MusicProviderRequestQueue queue, int type) {
        this.type = type;
        this.target = queue;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 8: {
                MusicProviderRequestQueue queue = (MusicProviderRequestQueue) target;
                Session session = queue.currentRequest.api;
                Logger2 logVar = MusicProviderRequestQueue.LOG;
                logVar.atSevere().withInjectedLogSite("com/android/deskclock/data/MusicProviderRequestQueue", "timeoutCurrentRequest", 341, "MusicProviderRequestQueue.java").log("request type %s Timeout occurred processing %s", session, queue.currentRequest);
                int which;
                // Maps the command ordinal to the event code passed to logMusicEvent, e.g. ordinal
                // 1 (play) gives 6; any ordinal past 3 gives 2.
                switch (queue.currentRequest.command.ordinal()) {
                    case 0: {
                        which = 4;
                        break;
                    }
                    case 1: {
                        which = 6;
                        break;
                    }
                    case 2: {
                        which = 7;
                        break;
                    }
                    case 3: {
                        which = 5;
                        break;
                    }
                    default: {
                        which = 2;
                        break;
                    }
                }
                // Both the event code above and this provider code come from the request, while
                // state code 6 below is the same for every timeout.
                int logProviderType = RingtoneUtils.toCode(session);
                ClearcutEventTrackerImpl analytics = queue.analytics;
                MusicModelDelegate delegate = queue.delegate;
                MusicSource source = delegate.provider.source;
                Intrinsics.checkNotNullParameter(source, "musicProvider");
                int intStateCode = 6;
                analytics.logMusicEvent(source, which, intStateCode, 0, logProviderType, 0);
                switch (queue.currentRequest.command.ordinal()) {
                    case 0: {
                        // A connect that timed out becomes a disconnect through the delegate; the
                        // request is not finished here.
                        delegate.onDisconnectRequested(queue.currentRequest.api);
                        break;
                    }
                    case 1: {
                        // Play and stop timeouts are reported to the request's callbacks with its
                        // uri, and only then does the queue move to the next request.
                        queue.currentRequest.callbacks.onPlayFailed(queue.currentRequest.uri);
                        queue.finishCurrentRequest();
                        break;
                    }
                    case 2: {
                        queue.currentRequest.callbacks.onStopFailed(queue.currentRequest.uri);
                        queue.finishCurrentRequest();
                        break;
                    }
                    case 3: {
                        // Disconnects are not expected to time out, so this case is treated as a
                        // broken invariant.
                        throw new IllegalStateException("Disconnect request somehow timed out");
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 9: {
                MusicProviderRequestQueue queue = (MusicProviderRequestQueue) target;
                Runnable runnable = queue.timeoutRunnable;
                // The 60 000 ms timeout is armed before any state check, including for requests
                // that finish at once below.
                queue.handler.postDelayed(runnable, 60000L);
                Session session = queue.currentRequest.api;
                int logProviderType = RingtoneUtils.toCode(session);
                MusicModelDelegate delegate = queue.delegate;
                MusicSource source = delegate.provider.source;
                int connectionState = delegate.providerStatus.stateOf(session);
                queue.requestStartTime = queue.clock.millis();
                switch (queue.currentRequest.command.ordinal()) {
                    case 0: {
                        // Connect: state 3 needs nothing and finishes; state 1 moves the status to
                        // 2 before asking the delegate to connect, so a connect arriving while in
                        // state 2 throws.
                        if (connectionState == 3) {
                            queue.finishCurrentRequest();
                        } else if (connectionState == 1) {
                            delegate.setProviderStatus(delegate.providerStatus.withState(session, 2));
                            delegate.onConnectRequested(queue.currentRequest.api);
                        } else {
                            throw new IllegalStateException("Attempted to connect while connection is CONNECTING");
                        }
                        break;
                    }
                    case 1: {
                        // Every play attempt is logged with playback code 6 before the connection
                        // is checked.
                        queue.analytics.logMusicPlayback(source, logProviderType, 6);
                        if (connectionState != 3) {
                            // Playing needs connection state 3; any other state ends the request
                            // with error 13.
                            queue.finishCurrentRequestWithError(13);
                        } else {
                            MusicPlaybackStatus playbackStatus = delegate.playbackState;
                            boolean isFromClock = playbackStatus.isFromClock;
                            boolean isPlaying = playbackStatus.isPlaying;
                            // While playback started by the clock is running, a new play is
                            // refused with error 12.
                            if (isFromClock && isPlaying) {
                                queue.finishCurrentRequestWithError(12);
                            } else {
                                PlayMusicRequest playMusicRequest = queue.currentRequest.request;
                                SoundEventLogger sessionLog = queue.sessionLog;
                                // The priority and uri go to the session log before the delegate
                                // is asked to play.
                                sessionLog.logEvent(3, playMusicRequest.priority, playMusicRequest.uri, 0);
                                delegate.onPlayRequest(playMusicRequest);
                            }
                        }
                        break;
                    }
                    case 2: {
                        ClearcutEventTrackerImpl analytics = queue.analytics;
                        analytics.logMusicPlayback(source, logProviderType, 7);
                        if (connectionState != 3) {
                            queue.finishCurrentRequestWithError(13);
                        } else {
                            MusicPlaybackStatus playbackStatus = delegate.playbackState;
                            boolean isFromClock = playbackStatus.isFromClock;
                            boolean isPlaying = playbackStatus.isPlaying;
                            if (isFromClock && isPlaying) {
                                // Only playback started by the clock and still playing is stopped
                                // through the delegate; otherwise nothing needs stopping, so the
                                // stop is logged, reported as stopped and finished at once.
                                delegate.onStopRequest(queue.currentRequest.stopRequest);
                            } else {
                                Intrinsics.checkNotNullParameter(source, "musicProvider");
                                analytics.logMusicEvent(source, 7, 8, 0, logProviderType, 0);
                                queue.currentRequest.callbacks.onStopped(queue.currentRequest.uri);
                                queue.finishCurrentRequest();
                            }
                        }
                        break;
                    }
                    case 3: {
                        // Disconnect mirrors connect: state 1 needs nothing, state 3 asks the
                        // delegate, and any other state throws.
                        if (connectionState == 1) {
                            queue.finishCurrentRequest();
                        } else if (connectionState == 3) {
                            delegate.onDisconnectRequested(queue.currentRequest.api);
                        } else {
                            throw new IllegalStateException("Attempted to disconnect while connection is CONNECTING");
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
        }
    }
}
