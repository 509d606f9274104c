/*
 * Immutable description of one queued command, the unit PlaybackQueue holds as currentRequest.
 * Each constructor fixes the command. The API-only form is used by connect and disconnect and
 * leaves uri, callback and both nested requests null. The play and stop forms copy the uri, API
 * and callback from the wrapped request. At most one of playRequest and stopRequest is non-null,
 * matching the command.
 */
package unnamed;

import android.net.Uri;

import java.util.Locale;

/**
 * Represents a single operation that can be performed on an object backed by the music model.
 */

final class PlaybackRequest {

    /**
     * The operation to be performed by this request.
     */
    final PlaybackCommand command;

    /**
     * An id for this playback's musical content.
     */
    final Uri uri;

    /**
     * The API this request targets.
     */
    final ActionType providerType;

    /**
     * Notified of the outcome of this request.
     */
    final PlaybackUriListener callback;

    /**
     * The play request associated with the playback request.
     */
    final PlayMusicRequest playRequest;

    /**
     * The stop request for the playback request.
     */
    final StopRequest stopRequest;

    /**
     * Creates a new request with the given command for the given API.
     */
    public PlaybackRequest(PlaybackCommand requestCommand, ActionType api) {
        // Must be given only CONNECT or DISCONNECT, because PLAY and STOP handling dereferences
        // the callback and the nested play request, which stay null here.
        command = requestCommand;
        uri = null;
        providerType = api;
        callback = null;
        playRequest = null;
        stopRequest = null;
    }

    /**
     * Creates a new play request.
     */
    public PlaybackRequest(PlayMusicRequest request) {
        this.command = PlaybackCommand.PLAY;
        uri = request.uri;
        providerType = request.connectionType;
        callback = request.callbacks;
        playRequest = request;
        stopRequest = null;
    }

    /**
     * Creates a new stop request.
     */
    public PlaybackRequest(StopRequest request) {
        command = PlaybackCommand.STOP;
        uri = request.uri;
        providerType = request.providerType;
        callback = request.callback;
        playRequest = null;
        stopRequest = request;
    }

    @Override
    public final String toString() {
        // Leaves the callback and nested requests out of the text that the processing and timeout
        // logs print.
        return String.format(Locale.US, "PlaybackRequest {command=%s, uri=%s, API=%s}", command, uri, providerType);
    }
}
