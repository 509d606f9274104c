/*
 * Holds the pieces of one remote session (the Android context, error handler, client id,
 * callbacks, service connection and protocol) and unbinds the service on disconnect.
 */
package unnamed;

import android.content.Context;

public final class RemoteConnection {

    public final Context context;

    public ConnectionCallbacks callbacks;
    public SpotifyServiceConnection connection;
    public ServiceProtocol protocol;
    public final ErrorHandler handler;
    public final String clientId;

    public RemoteConnection(Context context, ErrorHandler handler, String clientId) {
        this.context = context;
        this.handler = handler;
        this.clientId = clientId;
    }

    public final void disconnect() {
        SpotifyServiceConnection connection = this.connection;
        if (connection != null) {
            // disconnect does nothing when no connection was set. Otherwise the logger is flushed
            // before unbinding, and an IllegalArgumentException from unbinding an already unbound
            // service is ignored.
            RemoteSdkLog.flush();
            try {
                connection.context.getApplicationContext().unbindService(connection);
            } catch (IllegalArgumentException e) {
                // Service already unbound
            }
            // state 4 marks the connection as closed
            connection.state = 4;
            connection.messenger = null;
        }
    }
}
