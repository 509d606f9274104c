/*
 * Success callback for a stop request: once the Empty reply arrives it asks the connection to
 * restore repeat and shuffle settings, and it ignores that restore's result through
 * SilentEmptyCallback.
 */
package unnamed;

import com.spotify.protocol.types.Empty;

final class StopCompletionCallback implements ResultCallback {
    private final SpotifyConnection connection;

    @Override
    public final void onSuccess(Object result) {
        SpotifyConnection connection = this.connection;
        Empty empty = (Empty)result;
        connection.restoreSettings(SilentEmptyCallback.INSTANCE);
    }

    public StopCompletionCallback(SpotifyConnection connection) {
        super();
        this.connection = connection;
    }
}
