/*
 * Follows one PlayMusicRequest for MusicModel and falls back to another ringtone when playback
 * fails, times out or loses control. It gets play results through UriActions, status changes
 * through PlaybackStatusListener2, and the timeout through run(), which cancelTimeout removes from
 * musicModel.handler. On each failure path it gives the request to onTrackRemoved or builds a
 * fallback with createFallback, connects that fallback's ringtone type and passes it to
 * onTrackUpdated. The public request field must be set before any play callback, status change or
 * run() arrives. The stop callbacks throw.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

final class MusicPlaybackController implements Runnable, UriActions, PlaybackStatusListener2 {
    public PlayMusicRequest request;
    final MusicModel musicModel;

    public MusicPlaybackController(MusicModel musicModel) {
        Objects.requireNonNull(musicModel);
        this.musicModel = musicModel;
    }

    /**
     * Compares by reference with the request the state store holds now, so a request that a newer
     * one has replaced counts as inactive even if it is equal in content.
     */
    private final boolean isActiveRequest() {
        return request == musicModel.stateStore.getActiveRequest();
    }

    /**
     * The timeout runnable is removed only when the request has a fallback. Otherwise nothing is
     * removed from the handler.
     */
    public final void cancelTimeout() {
        if (request.hasFallback()) {
            musicModel.handler.removeCallbacks(this);
        }
    }

    @Override
    public final void onStatusChanged(
            MusicPlaybackStatus oldStatus, MusicPlaybackStatus newStatus) {
        // Unlike the other callbacks, which skip an inactive request silently, a status change for
        // an inactive request is an error. That can happen only if this listener was not removed
        // when the request was replaced.
        if (!isActiveRequest()) {
            PlayMusicRequest activeRequest = musicModel.stateStore.getActiveRequest();
            throw new IllegalStateException(
                    "MusicPlaybackController received a playback status change but was not the active request. Request: "
                            + String.valueOf(request)
                            + ", current request: "
                            + String.valueOf(activeRequest));
        }
        Uri uri = request.uri;
        // Acts only when the changed status belongs to the same ringtone type as the request's URI
        // and is not marked as coming from the clock. The request is then removed and its fallback
        // is connected and played.
        if (RingtoneType.fromUri(uri) == newStatus.provider && !newStatus.isFromClock) {
            MusicModel musicModel = this.musicModel;
            int i = request.priority;
            musicModel.eventBus.logEvent(4, i, uri, 0);
            musicModel.onTrackRemoved(new PlaybackRequest2(request, null));
            ((LogRecord)
                            ((LogRecord)
                                            MusicModel.LOG.atWarning()).withInjectedLogSite(
                                            "com/android/deskclock/data/MusicModel$MusicPlaybackController",
                                            "playbackStatusChanged",
                                            690,
                                            "MusicModel.java"))
                    .log("Playback control lost; playing the fallback ringtone");
            PlayMusicRequest musicRequest = request.createFallback();
            musicModel.connect(
                    RingtoneType.fromUri(musicRequest.uri), musicRequest.connection);
            musicModel.onTrackUpdated(musicRequest);
        }
    }

    @Override
    public final void onPlaySucceeded(Uri uri) {
        int i = request.priority;
        musicModel.eventBus.logEvent(3, i, uri, 7);
        cancelTimeout();
    }

    @Override
    public final void onPlayError(Uri uri) {
        // The timeout is cancelled before the active check, so a stale request also stops its
        // pending runnable.
        cancelTimeout();
        if (isActiveRequest()) {
            ixt logger = MusicModel.LOG;
            ((LogRecord)
                            ((LogRecord)
                                            logger.atSevere()).withInjectedLogSite(
                                            "com/android/deskclock/data/MusicModel$MusicPlaybackController",
                                            "onPlayError",
                                            566,
                                            "MusicModel.java"))
                    .log("Playback of %s failed to start", uri);
            MusicModel musicModel = this.musicModel;
            int i = request.priority;
            musicModel.eventBus.logEvent(3, i, uri, 4);
            // Without a fallback the request is only removed. With one, the fallback replaces it
            // through onTrackUpdated, and onTrackRemoved is not called for it.
            if (!request.hasFallback()) {
                musicModel.onTrackRemoved(new PlaybackRequest2(request, null));
            } else {
                ((LogRecord)
                                ((LogRecord)
                                                logger.atSevere()).withInjectedLogSite(
                                                "com/android/deskclock/data/MusicModel$MusicPlaybackController",
                                                "onPlayError",
                                                573,
                                                "MusicModel.java"))
                        .log("Playing the fallback ringtone");
                PlayMusicRequest musicRequest2 = request.createFallback();
                musicModel.connect(
                        RingtoneType.fromUri(musicRequest2.uri), musicRequest2.connection);
                musicModel.onTrackUpdated(musicRequest2);
            }
        }
    }

    @Override
    public final void onPlayAcknowledged(Uri uri) {
        cancelTimeout();
        if (isActiveRequest()) {
            MusicModel musicModel = this.musicModel;
            int i = request.priority;
            musicModel.eventBus.logEvent(3, i, uri, 3);
            // Registers this object as the status listener for the request's ringtone type. Later
            // changes to that type then reach onStatusChanged, so control lost after an
            // acknowledged play can still switch to the fallback.
            if (request.hasFallback()) {
                Uri uri2 = request.uri;
                musicModel.addListener(RingtoneType.fromUri(uri2), this);
            }
        }
    }

    @Override
    public final void onStopSucceeded(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onStopError(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onStopIgnored(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onStopAcknowledged(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void run() {
        ixt logger = MusicModel.LOG;
        ((LogRecord)
                        ((LogRecord)
                                        logger.atWarning()).withInjectedLogSite(
                                        "com/android/deskclock/data/MusicModel$MusicPlaybackController",
                                        "run",
                                        612,
                                        "MusicModel.java"))
                .log("Playback of %s timed out", request.uri);
        Uri uri = request.uri;
        int i = request.priority;
        MusicModel musicModel = this.musicModel;
        SoundEventLogger eventListener = musicModel.eventBus;
        eventListener.logEvent(3, i, uri, 6);
        if (isActiveRequest()) {
            eventListener.logEvent(4, request.priority, uri, 0);
            musicModel.onTrackRemoved(new PlaybackRequest2(request, null));
            ((LogRecord)
                            ((LogRecord)
                                            logger.atWarning()).withInjectedLogSite(
                                            "com/android/deskclock/data/MusicModel$MusicPlaybackController",
                                            "run",
                                            628,
                                            "MusicModel.java"))
                    .log("Playing the fallback ringtone");
            PlayMusicRequest musicRequest = request.createFallback();
            musicModel.connect(
                    RingtoneType.fromUri(musicRequest.uri), musicRequest.connection);
            musicModel.onTrackUpdated(musicRequest);
        }
    }
}
