/*
 * Runs a provider's playback requests one at a time on the main thread. enqueueRequest appends a
 * request after dropping trailing ones for the same API that it supersedes, and starts processing
 * if nothing is current. processNextRequest moves the head of the queue into currentRequest and
 * posts a task to the main-thread handler. The delegate ends the current request through
 * finishCurrentRequest or finishCurrentRequestWithError, which clear the request, its start time
 * and all pending handler work before the next request is taken.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * This class handles requests for the provider. These requests include playing, stopping,
 * disconnecting and connecting.
 */
public final class MusicProviderRequestQueue {

    /**
     * Waiting requests in arrival order. The request being worked on is not in here but in
     * currentRequest.
     */
    private final Deque pendingRequests = new ArrayDeque();
    public final SoundEventLogger sessionLog;
    public final MusicModelDelegate delegate;
    public final Clock clock;
    public final ClearcutEventTrackerImpl analytics;
    public PlaybackRequest currentRequest;
    public final Handler handler;
    public final Runnable timeoutRunnable = new MusicRequestQueueTask(this, 8);
    private final Runnable processNextRunnable = new MusicRequestQueueTask(this, 9);
    /**
     * -1 means no request is being timed. It is reset on every finish and passed as the start time
     * when durations are logged.
     */
    public long requestStartTime;

    public static final Logger2 LOG = Logger2.create("com/android/deskclock/data/MusicProviderRequestQueue");

    public MusicProviderRequestQueue(MusicModelDelegate provider, Clock clock1, ClearcutEventTrackerImpl clearcutEventTracker, SoundEventLogger metricsLogger) {
        // Bound to the main looper, so posted work runs on the same thread that the main-thread
        // assertions require.
        handler = new Handler(Looper.getMainLooper());
        requestStartTime = -1L;
        delegate = provider;
        clock = clock1;
        analytics = clearcutEventTracker;
        sessionLog = metricsLogger;
    }

    /**
     * Must only run when idle. An empty deque leaves currentRequest null and the queue idle until
     * the next enqueue. The request starts in a posted task rather than inline, so the caller's
     * stack unwinds first.
     */
    private final void processNextRequest() {
        ThreadUtils.assertMainThread();
        if (currentRequest != null) {
            throw new IllegalStateException("Attempted to process next request during current request");
        }
        currentRequest = (PlaybackRequest)pendingRequests.poll();
        if (currentRequest != null) {
            handler.post(processNextRunnable);
        }
    }

    public final void enqueueRequest(PlaybackRequest playbackRequest) {
        ThreadUtils.assertMainThread();
        Deque deque = pendingRequests;
        PlaybackRequest playbackrequest2 = (PlaybackRequest)deque.peekLast();
        // Drop queued requests for the same API that the new request supersedes.
        switch (playbackRequest.command) {
            // A new connect or disconnect replaces any run of queued connects and disconnects for
            // the same API at the tail, with no callbacks for the dropped ones. The walk stops at
            // the first request for another API or of another command.
            case CONNECT:
            case DISCONNECT:
                while (playbackrequest2 != null && playbackrequest2.api == playbackRequest.api) {
                    if (playbackrequest2.command != PlaybackCommand.CONNECT && playbackrequest2.command != PlaybackCommand.DISCONNECT) {
                        break;
                    }
                    deque.removeLast();
                    playbackrequest2 = (PlaybackRequest)deque.peekLast();
                }
                break;
            // A new play replaces trailing plays for the same API, and each dropped one is told
            // through setRingtone with its URI.
            case PLAY:
                while (playbackrequest2 != null && playbackrequest2.api == playbackRequest.api) {
                    if (playbackrequest2.command != PlaybackCommand.PLAY) {
                        break;
                    }
                    playbackrequest2.callbacks.setRingtone(playbackrequest2.uri);
                    deque.removeLast();
                    playbackrequest2 = (PlaybackRequest)deque.peekLast();
                }
                break;
            // A new stop also removes trailing plays (setRingtone) and stops (deleteUri) for the
            // same API, but not connects. Example: [CONNECT X, PLAY X, PLAY X] plus STOP X leaves
            // [CONNECT X, STOP X] after two setRingtone calls.
            case STOP:
                while (playbackrequest2 != null && playbackrequest2.api == playbackRequest.api) {
                    if (playbackrequest2.command == PlaybackCommand.PLAY) {
                        playbackrequest2.callbacks.setRingtone(playbackrequest2.uri);
                    } else if (playbackrequest2.command == PlaybackCommand.STOP) {
                        playbackrequest2.callbacks.deleteUri(playbackrequest2.uri);
                    } else {
                        break;
                    }
                    deque.removeLast();
                    playbackrequest2 = (PlaybackRequest)deque.peekLast();
                }
                break;
        }
        deque.add(playbackRequest);
        pendingRequests.size();
        // Starts at once only when idle; otherwise the request waits until the current one
        // finishes.
        if (currentRequest == null) {
            processNextRequest();
        }
    }

    /**
     * Must be called on the main thread, as processNextRequest asserts.
     */
    public final void finishCurrentRequest() {
        currentRequest = null;
        requestStartTime = -1L;
        // Clears the finished request's posted tasks before the next request is taken. In the
        // reverse order, the task just posted for the next request would be removed as well.
        handler.removeCallbacksAndMessages(null);
        processNextRequest();
    }

    /**
     * Requires a current request. Code 0 logs no name, and codes 2 to 27 have names; for example,
     * 11 logs PROVIDER_DISCONNECTED, the code setProviderStatus uses. Any other code, including 1,
     * logs UNRECOGNIZED.
     */
    public final void finishCurrentRequestWithError(int i) {
        String s;
        ShortcutType api = currentRequest.api;
        int j = ConnectionTypes.toLogValue(api);
        MusicSource musicsource = delegate.provider.source;
        if (i == 0) {
            i = 0;
            s = null;
        } else {
            switch (i) {
                case 2:
                    s = "UNSPECIFIED";
                    break;
                case 3:
                    s = "USER_IS_LOCKED";
                    break;
                case 4:
                    s = "MUSIC_APP_NOT_INSTALLED";
                    break;
                case 5:
                    s = "MUSIC_APP_REQUIRES_UPDATE";
                    break;
                case 6:
                    s = "NETWORK_NONE";
                    break;
                case 7:
                    s = "MUSIC_APP_NOT_LOGGED_IN";
                    break;
                case 8:
                    s = "MUSIC_APP_NOT_AUTHORIZED";
                    break;
                case 9:
                    s = "MUSIC_APP_REQUIRES_PREMIUM_ACCOUNT";
                    break;
                case 10:
                    s = "MUSIC_APP_OFFLINE";
                    break;
                case 11:
                    s = "PROVIDER_DISCONNECTED";
                    break;
                case 12:
                    s = "CLOCK_ALREADY_PLAYING_MUSIC";
                    break;
                case 13:
                    s = "UNEXPECTED_CONNECTTION_STATE";
                    break;
                case 14:
                    s = "ERROR_CODE_UNKNOWN_ERROR";
                    break;
                case 15:
                    s = "ERROR_CODE_APP_ERROR";
                    break;
                case 16:
                    s = "ERROR_CODE_NOT_SUPPORTED";
                    break;
                case 17:
                    s = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                    break;
                case 18:
                    s = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                    break;
                case 19:
                    s = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                    break;
                case 20:
                    s = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                    break;
                case 21:
                    s = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                    break;
                case 22:
                    s = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                    break;
                case 23:
                    s = "ERROR_CODE_SKIP_LIMIT_REACHED";
                    break;
                case 24:
                    s = "ERROR_CODE_ACTION_ABORTED";
                    break;
                case 25:
                    s = "ERROR_CODE_END_OF_QUEUE";
                    break;
                case 26:
                    s = "OTHER";
                    break;
                case 27:
                    s = "INTERNAL_PLAYBACK_ERROR";
                    break;
                default:
                    s = "UNRECOGNIZED";
                    break;
            }
        }
        ((LogRecord) ((LogRecord) LOG.atSevere()).withInjectedLogSite("com/android/deskclock/data/MusicProviderRequestQueue", "finishCurrentRequestWithError", 318, "MusicProviderRequestQueue.java")).log("type %s  Error handling %s request: %s", api, currentRequest.command, s);
        // Only the commands with ordinals 1 and 2 may end in error. Ordinal 1 logs event 6 and
        // calls setNotification, and ordinal 2 logs event 7 and calls shareUri. Any other ordinal
        // throws before finishing, which leaves the request current.
        int ordinal = currentRequest.command.ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                analytics.logMusicSource(musicsource, j, 7, i);
                currentRequest.callbacks.shareUri(currentRequest.uri);
            } else {
                throw new IllegalArgumentException(currentRequest.command.toString().concat(" can't be finished with error"));
            }
        } else {
            analytics.logMusicSource(musicsource, j, 6, i);
            currentRequest.callbacks.setNotification(currentRequest.uri);
        }
        finishCurrentRequest();
    }
}
