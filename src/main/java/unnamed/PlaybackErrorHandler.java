/*
 * Error callback for a playback request: it clears the requested URI and shows the error's message
 * through the connection, using a fixed generic text when the error is null.
 */
package unnamed;

final class PlaybackErrorHandler implements ErrorCallback {
    private final SpotifyConnection connection;

    @Override
    public final void onError(Throwable error) {
        SpotifyConnection connection = this.connection;
        String msg = error == null ? "Generic Playback Error" : error.getMessage();
        connection.state.requestedUri = UriKey.EMPTY;
        connection.playWithMessage(msg);
    }

    public PlaybackErrorHandler(SpotifyConnection connection) {
        super();
        this.connection = connection;
    }
}
