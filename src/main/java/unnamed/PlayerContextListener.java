/*
 * Listens for player context events and keeps the host's advertisement flag and context URI up to
 * date. When the context URI changes, or the advertisement flag differs from the last playback
 * status, it logs the change, stores the new URI, recomputes fromClock and passes it to
 * applyPlayingState.
 */
package unnamed;

import com.spotify.protocol.types.PlayerContext;

final class PlayerContextListener implements EventListener {
    final SpotifyConnection connection;

    @Override
    public final void onEvent(Object event) {
        PlayerContext context = (PlayerContext)event;
        // This is set before the comparison below so the advertisement check uses the new event's
        // type.
        this.connection.state.advertisement = context.type.equals("advertisement");
        UriKey newUri = new UriKey(context.uri);
        PlayerHost host = this.connection.state;
        PlaybackStatus status = host.playbackStatus;
        // Before the first playback status exists, status is null and only a change of context URI
        // triggers an update.
        if (!host.contextUri.equals(newUri) || status != null && this.connection.state.advertisement != status.advertisement) {
            SpotifyConnection connection = this.connection;
            Logger logger = connection.state.getLoggerFor(connection.connectionType);
            Object previous = this.connection.state.contextUri;
            Object current = newUri;
            logger.info("Updating player context from: %s, to: %s ", new Object[]{previous, current});
            boolean fromClock = false;
            PlayerHost updated = this.connection.state;
            updated.contextUri = newUri;
            // During an ad fromClock is forced to true; otherwise it is true only when the new
            // context equals requestedUri, so a context that matches the last request gives true
            // and any other gives false.
            if (!updated.advertisement) {
                fromClock = updated.contextUri.equals(updated.requestedUri);
            } else {
                fromClock = true;
            }

            this.connection.applyPlayingState(fromClock);
        }

    }

    public PlayerContextListener(SpotifyConnection connection) {
        super();
        this.connection = connection;
    }
}
