/*
 * Records the outcome of a request to stop playback: canceled, failed, ignored or stopped. Each of
 * these four outcomes is logged and counted in Analytics, and when request.shouldDisconnect is set
 * it is followed by disconnecting the provider; the other events throw
 * UnsupportedOperationException.
 */
package unnamed;

import android.net.Uri;

/**
 * Callback for playback of music stopping
 */
final class StopPlaybackCallback implements UriHandler {

       /**
        * Must be set before any outcome arrives, since every handled event reads it.
        */
       public LocalPlayback request;

    final MusicManager manager;

    public StopPlaybackCallback(final MusicManager manager) {
        this.manager = manager;
    }

    /**
     * Called when stopping playback of the uri was canceled.
     */
    @Override
    public final void onTrackUri(final Uri track) {
        MusicManager.logger.info("Stopping playback of %s was canceled", track);
        Analytics.logEvent(request.resumeInfo, UserAction.STOP_CANCELED, track);
        if (request.shouldDisconnect) {
            // The provider type comes from request.uri, not from the URI reported with the event,
            // and is disconnected with the request's own connection type.
            final RingtoneType source = RingtoneType.fromUri(request.uri);
            manager.disconnectProvider(source, request.connectionType);
        }
    }

    @Override
    public final void onArtistUri(final Uri artist) {
        // Only stop outcomes are handled; this event throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onAlbumUri(final Uri album) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onPlaylistUri(final Uri playlist) {
        throw new UnsupportedOperationException();
    }

    /**
     * Called when playback of the uri failed to stop.
     */
    @Override
    public final void onSearchUri(final Uri search) {
        MusicManager.logger.error("Playback of %s failed to stop", search);
        Analytics.logEvent(request.resumeInfo, UserAction.STOP_FAILED, search);
        if (request.shouldDisconnect) {
            final RingtoneType source = RingtoneType.fromUri(request.uri);
            // The same disconnect rule as for a cancellation applies, so the provider is
            // disconnected whether or not the stop worked.
            manager.disconnectProvider(source, request.connectionType);
        }
    }

    /**
     * Called when stopping playback of the uri was ignored.
     */
    @Override
    public final void onStationUri(final Uri station) {
        MusicManager.logger.warn("Stopping playback of %s was ignored", station);
        Analytics.logEvent(request.resumeInfo, UserAction.STOP_IGNORED, station);
        if (request.shouldDisconnect) {
            final RingtoneType source = RingtoneType.fromUri(request.uri);
            manager.disconnectProvider(source, request.connectionType);
        }
    }

    /**
     * Called when playback of the uri stopped.
     */
    @Override
    public final void onShowUri(final Uri show) {
        MusicManager.logger.info("Playback of %s stopped successfully", show);
        Analytics.logEvent(request.resumeInfo, UserAction.STOP_SUCCEEDED, show);
        if (request.shouldDisconnect) {
            final RingtoneType source = RingtoneType.fromUri(request.uri);
            // A successful stop disconnects only when shouldDisconnect is true, like every other
            // outcome.
            manager.disconnectProvider(source, request.connectionType);
        }
    }
}
