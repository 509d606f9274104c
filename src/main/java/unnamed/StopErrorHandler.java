/*
 * Error callback for a stop request: it shows the error's message through playWithMessage, or a
 * fixed generic text when the error is null.
 */
package unnamed;

final class StopErrorHandler implements ErrorCallback {
    private final SpotifyConnection connection;

    @Override
    public final void onError(Throwable error) {
        this.connection.playWithMessage(error == null ? "Generic Stop Error" : error.getMessage());
    }

    public StopErrorHandler(SpotifyConnection connection) {
        super();
        this.connection = connection;
    }
}
