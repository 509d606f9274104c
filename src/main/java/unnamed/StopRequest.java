/*
 * Immutable description of one music stop. A caller asks for a stop with the category alone
 * (MusicModel.stopPlayback reads only dataType and stops whatever is active there); the stop that
 * reaches a provider's queue is built from the active PlayMusicRequest and carries its uri, API,
 * logging category and play callbacks, plus the callback that hears how the stop went.
 */
package unnamed;

import android.net.Uri;

public final class StopRequest implements DataTypeSource {
    public final AudioCategory dataType;
    final Uri uri;
    final ActionType providerType;
    final EventCategory options;
    /** Told how the stop went; null for a bare category request or from createPlayback. */
    final PlaybackUriListener callback;
    /** The stopped request's callbacks, which were registered as a status listener. */
    final PlayMusicCallbacks callbacks;
    /** Whether the stopped request had a fallback uri, so its callbacks were listening. */
    final boolean hasFallback;

    /** Asks to stop whatever plays in the category. */
    public StopRequest(AudioCategory dataType) {
        this.dataType = dataType;
        this.uri = null;
        this.providerType = null;
        this.options = null;
        this.callback = null;
        this.callbacks = null;
        this.hasFallback = false;
    }

    /** The stop of the given play request. */
    public StopRequest(PlayMusicRequest request, PlaybackUriListener callback) {
        this.dataType = request.dataType;
        this.uri = request.uri;
        this.providerType = request.connectionType;
        this.options = request.options;
        this.callback = callback;
        this.callbacks = request.callbacks;
        this.hasFallback = request.hasFallbackUri();
    }

    @Override
    public final AudioCategory getDataType() {
        return this.dataType;
    }

    @Override
    public final String toString() {
        return String.format("StopRequest {uri=%s, dataType=%s, connection=%s}", this.uri, this.dataType, this.providerType);
    }
}
