/*
 * Last step of the start-playback chain: after the switch to the local device returns Empty, it
 * logs the URI and sends a play request that carries the alarm stream option extra. The result of
 * that request goes straight to the caller's success and error callbacks, which ends the chain.
 */
package unnamed;

import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.UriWithOptionExtras;

final class PlayOnAlarmStreamCallback implements ResultCallback {
    private final SpotifyConnection connection;
    private final UriKey uri;
    private final ResultCallback successCallback;
    private final ErrorCallback errorCallback;

    @Override
    public final void onSuccess(Object result) {
        SpotifyConnection connection = this.connection;
        UriKey uri = this.uri;
        ResultCallback successCallback = this.successCallback;
        ErrorCallback errorCallback = this.errorCallback;
        Empty empty = (Empty)result;
        Logger logger = connection.state.getLoggerFor(connection.connectionType);
        String message = String.valueOf(uri);
        // The capacity is 39 plus the URI text length: "Beginning playback of: " is 23 characters
        // and " on alarm stream" is 16; it is only a size hint.
        StringBuilder sb = new StringBuilder(39 + String.valueOf(message).length());
        sb.append("Beginning playback of: ").append(message).append(" on alarm stream");
        logger.info(sb.toString());
        SubscriptionHandler handler = connection.api;
        EventConfig mTransportProvider = handler.playerApi;
        // The request sends the raw string inside the UriKey, while String.valueOf(uri) above is
        // used only for the log line.
        String value = uri.value;
        StreamType alarm = StreamType.ALARM;
        Validation.requireNotNull(alarm);
        ConnectableLayer connection2 = mTransportProvider.layer;
        String version = "com.spotify.play_spotify_uri_option_extras";
        // The payload is the URI value plus a one-element option array holding the alarm stream's
        // optionExtra; the reply is read as Empty.
        Result result2 = connection2.call(version, new UriWithOptionExtras(value, new String[]{alarm.optionExtra}), Empty.class);
        result2.setCallback(successCallback);
        result2.setErrorCallback(errorCallback);
    }

    public PlayOnAlarmStreamCallback(SpotifyConnection connection, UriKey uri, ResultCallback successCallback, ErrorCallback errorCallback) {
        super();
        this.connection = connection;
        this.uri = uri;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }
}
