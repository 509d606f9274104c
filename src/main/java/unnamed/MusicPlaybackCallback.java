/*
 * Handles the outcomes of one music playback request for MusicManager: start failure,
 * cancellation, successful start, timeout through run(), and later playback status changes. An
 * event acts only while request is still the one MusicManager holds for its dataType. For that
 * active request, a failure, timeout or loss of control ends it and starts its fallback request,
 * connecting the fallback's provider first. After a successful start with a fallback URI, the
 * callback subscribes to status changes of that provider, so a later loss of control can trigger
 * the fallback.
 */
package unnamed;

import android.net.Uri;

/**
 * Callback for music playback; falls back to the default ringtone when playback
 * fails, times out or loses control.
 */
final class MusicPlaybackCallback implements Runnable, PlayMusicRequestKey {

    /**
     * Must be set before any callback method runs, since every handled event dereferences it.
     */
    public PlayMusicRequest request;
    final MusicManager manager;

    public MusicPlaybackCallback(final MusicManager manager) {
        this.manager = manager;
    }

    /**
     * This runnable is removed from manager.handler only for requests with a fallback URI; each
     * outcome calls this first so that a pending post of run() is dropped.
     */
    private final void cancelTimeout() {
        if (request.hasFallbackUri()) {
            manager.handler.removeCallbacks(this);
        }
    }

    /**
     * Compares by identity: once MusicManager holds a newer request for the same dataType, this
     * callback's events do nothing, or throw for status changes.
     */
    private final boolean isActiveRequest() {
        return request == manager.requests.get(request.dataType);
    }

    /**
     * Called when playback of the uri failed to start.
     */
    @Override
    public final void onArtistUri(final Uri artist) {
        cancelTimeout();

        if (isActiveRequest()) {
            MusicManager.logger.error("Playback of %s failed to start", artist);

            Analytics.logEvent(this.request.resumeInfo, UserAction.PLAY_FAILED, artist);
            // The failed request is removed from MusicManager before any fallback is started.
            manager.removeRequest(request.dataType);

            if (request.hasFallbackUri()) {
                MusicManager.logger.error("Playing the fallback ringtone");
                final PlayMusicRequest fallback = request.createFallbackRequest();
                final RingtoneType source = RingtoneType.fromUri(fallback.uri);
                // The provider is connected before the request starts, using the type derived from
                // the fallback URI rather than the original one.
                manager.connectProvider(source, fallback.connectionType);
                manager.startRequest(fallback);
            }
        }
    }

    @Override
    public final void onTrackUri(final Uri track) {
        throw new UnsupportedOperationException();
    }

    /**
     * Called when playback of the uri was canceled.
     */
    @Override
    public final void onAlbumUri(final Uri album) {
        MusicManager.logger.info("Playback of %s was canceled", album);
        Analytics.logEvent(request.resumeInfo, UserAction.PLAY_CANCELED, album);
        // Cancellation clears the timeout even when this is no longer the active request.
        cancelTimeout();
    }

    /**
     * Called when playback of the uri started.
     */
    @Override
    public final void onPlaylistUri(final Uri playlist) {
        cancelTimeout();

        if (isActiveRequest()) {
            MusicManager.logger.info("Playback of %s started successfully", playlist);
            Analytics.logEvent(request.resumeInfo, UserAction.PLAY_SUCCEEDED, playlist);
            if (request.hasFallbackUri()) {
                final RingtoneType source = RingtoneType.fromUri(request.uri);
                manager.addStatusListener(source, this);
            }
        }
    }

    @Override
    public final void onSearchUri(final Uri search) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onStationUri(final Uri station) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onShowUri(final Uri show) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void run() {
        // The timeout is logged and counted whether or not the request is still active.
        MusicManager.logger.warn("Playback of %s timed out", request.uri);
        Analytics.logEvent(request.resumeInfo, UserAction.PLAY_TIMEOUT, request.uri);

        if (isActiveRequest()) {
            MusicManager.logger.info("Stopping playback of %s due to timeout", request.uri);
            Analytics.logEvent(request.resumeInfo, UserAction.STOP, request.uri);
            manager.finishRequest(request.createHandle());

            MusicManager.logger.warn("Playing the fallback ringtone");
            final PlayMusicRequest fallback = request.createFallbackRequest();
            final RingtoneType source = RingtoneType.fromUri(fallback.uri);
            manager.connectProvider(source, fallback.connectionType);
            manager.startRequest(fallback);
        }
    }

    @Override
    public final void onPlaybackStatusChanged(final PlaybackStatus oldStatus, final PlaybackStatus newStatus) {
        if (isActiveRequest()) {
            // Example: if request.uri maps to type A, a status from provider B, or any status from
            // the clock, is ignored; only a non-clock status from provider A counts as lost
            // control.
            if (RingtoneType.fromUri(request.uri) != newStatus.provider || newStatus.isFromClock) {
                return;
            }

            MusicManager.logger.info("Playback control lost; stopping playback of %s", request.uri);
            Analytics.logEvent(request.resumeInfo, UserAction.STOP, request.uri);
            manager.finishRequest(request.createHandle());

            MusicManager.logger.warn("Playback control lost; playing the fallback ringtone");
            final PlayMusicRequest fallback = request.createFallbackRequest();
            final RingtoneType source = RingtoneType.fromUri(fallback.uri);
            manager.connectProvider(source, fallback.connectionType);
            manager.startRequest(fallback);
        } else {
            // A status change reaching a callback that is no longer active is treated as a broken
            // invariant and reported with both requests.
            final PlayMusicRequest request = manager.requests.get(this.request.dataType);
            final String requestString = String.valueOf(this.request);
            final String string = String.valueOf(request);
            throw new IllegalStateException(new StringBuilder(String.valueOf(requestString).length() + 118 + String.valueOf(string).length()).append("MusicPlaybackController received a playback status change but was not the active request. Request: ").append(requestString).append(", current request: ").append(string).toString());
        }
    }
}
