/*
 * Serializes protocol messages to JSON and hands them to the bound service through an Android
 * Messenger. The constructor builds the hello details from the config and registers itself as the
 * connection's protocol. send encodes the message array as a UTF-8 JSON array, checks the
 * connection state, then passes the bytes in a Bundle. Serialization and state problems are
 * thrown, while a missing messenger or a RemoteException is only logged.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.HelloDetails;
import com.spotify.protocol.types.Info;
import com.spotify.protocol.types.Roles;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

public final class ProtocolMessenger implements Protocol {

    public final HelloDetails helloDetails;
    public final SubscriptionRegistry registry;

    public final Codec serializer;
    private final SpotifyServiceConnection connection;

    public ProtocolMessenger(ConnectionConfig config, Codec serializer, SpotifyServiceConnection connection) {
        this.serializer = serializer;
        this.connection = connection;
        this.registry = new SubscriptionRegistry();
        Roles roles = new Roles(null, null, new Empty(), new Empty());
        Info info = new Info(1, config.scopeList, config.clientId, config.redirectUri, null, config.tokenSwapUri, config.tokenRefreshUri, null, 0, 0, 0, 0);
        this.helloDetails = new HelloDetails(roles, info, config.scopes, config.packageName, config.extras);
        // The connection and this messenger now refer to each other. The reference is published
        // from inside the constructor.
        connection.protocol = this;
    }

    public final void send(Object[] message) throws ProtocolException {
        try {
            byte[] data;
            try {
                List<Object> params = Arrays.asList(message);
                JsonMapper mapper = this.serializer.mapper;
                String json;
                if (params == null) {
                    json = mapper.toJson(JsonNullElement.INSTANCE);
                } else {
                    StringWriter writer = new StringWriter();
                    try {
                        // The whole list is written as one JSON array, so element order in the
                        // message array is the order on the wire.
                        mapper.writeJson(params, params.getClass(), JsonMapper.newJsonWriter(writer));
                    } catch (IOException e) {
                        throw new JsonIoException(e);
                    }
                    json = writer.toString();
                }
                data = json.getBytes(Charset.forName("UTF-8"));
            } catch (SerializationException e) {
                // Serialization failures surface as ProtocolException, the type ConnectedApi
                // catches.
                throw new ProtocolException(e);
            }

            SpotifyServiceConnection connection = this.connection;

            // state 4: closed, state 1: not connected yet
            int state = connection.state;
            // The state is checked only after serialization, so an encoding error takes precedence
            // over a closed connection.
            if (state == 4) {
                throw new ConnectionClosedException();
            } else if (state == 1) {
                throw new NotConnectedException();
            } else {
                // In any other state, a null messenger means the message is dropped with a log
                // line and send returns normally.
                if (connection.messenger != null) {
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("MESSAGE_BODY", data);
                    Message msg = Message.obtain();
                    msg.setData(bundle);

                    try {
                        // A RemoteException is logged and swallowed, so the caller cannot tell
                        // that delivery failed.
                        connection.messenger.send(msg);
                    } catch (RemoteException e) {
                        RemoteSdkLog.log("Couldn't send message to Spotify App: %s", e.getMessage());
                    }
                } else {
                    RemoteSdkLog.log("No outgoing messenger");
                }

            }
        } catch (Throwable t) {
            // Everything caught here is rethrown unchanged, including the state exceptions above
            // and any unchecked exception.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
