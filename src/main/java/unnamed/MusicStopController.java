/*
 * Handles the result of stopping one PlaybackRequest2 for MusicModel. Each of the four stop
 * callbacks logs an event with the request's priority and result code. When
 * request.releaseConnection is set, it then disconnects the request's connection for the ringtone
 * type taken from request.uri. The URI passed to the callback is used only for logging. The play
 * callbacks throw, and the public request field must be set before any stop callback arrives.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

final class MusicStopController implements UriActions {
    public PlaybackRequest2 request;
    final MusicModel musicModel;

    public MusicStopController(MusicModel musicModel) {
        Objects.requireNonNull(musicModel);
        this.musicModel = musicModel;
    }

    @Override
    public final void onPlaySucceeded(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onPlayError(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onPlayAcknowledged(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onStopSucceeded(Uri uri) {
        // On success the disconnect follows the log directly. Error, ignored and acknowledged
        // results differ only in their result code and in whether they also write a log line.
        int i = request.priority;
        musicModel.eventBus.logEvent(4, i, uri, 7);
        // The connection is released only when the request asks for it, so a stop that leaves the
        // connection for later use skips the disconnect.
        if (request.releaseConnection) {
            musicModel.disconnect(
                    RingtoneType.fromUri(request.uri), request.connection);
        }
    }

    @Override
    public final void onStopError(Uri uri) {
        ((LogRecord) ((LogRecord) MusicModel.LOG.atSevere())
                        .withInjectedLogSite("com/android/deskclock/data/MusicModel$MusicStopController", "onStopError", 768, "MusicModel.java"))
                .log("Playback of %s failed to stop", uri);
        int i = request.priority;
        musicModel.eventBus.logEvent(4, i, uri, 4);
        if (request.releaseConnection) {
            musicModel.disconnect(
                    RingtoneType.fromUri(request.uri), request.connection);
        }
    }

    @Override
    public final void onStopIgnored(Uri uri) {
        ((LogRecord) ((LogRecord) MusicModel.LOG.atWarning())
                        .withInjectedLogSite("com/android/deskclock/data/MusicModel$MusicStopController", "onStopIgnored", 792, "MusicModel.java"))
                .log("Stopping playback of %s was ignored", uri);
        int i = request.priority;
        musicModel.eventBus.logEvent(4, i, uri, 8);
        if (request.releaseConnection) {
            musicModel.disconnect(
                    RingtoneType.fromUri(request.uri), request.connection);
        }
    }

    @Override
    public final void onStopAcknowledged(Uri uri) {
        int i = request.priority;
        musicModel.eventBus.logEvent(4, i, uri, 3);
        if (request.releaseConnection) {
            musicModel.disconnect(
                    RingtoneType.fromUri(request.uri), request.connection);
        }
    }
}
