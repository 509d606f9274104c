/*
 * Drives playback for one non-search connection type through the remote player API, sharing a
 * PlayerHost with the two event listeners it creates. Starting playback is a chain of asynchronous
 * requests: disableRepeat sets repeat mode 2 if needed, disableShuffle turns shuffle on if needed,
 * switchToLocalDevice switches device, and PlayOnAlarmStreamCallback plays the URI, each step
 * being a small callback that calls the next method. restoreSettings undoes the repeat and shuffle
 * changes, and updatePlayback pushes every status change to the host.
 */
package unnamed;

import android.net.Uri;

import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.PlaybackSpeed;
import com.spotify.protocol.types.PlayerContext;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Repeat;
import com.spotify.protocol.types.Shuffle;

final class SpotifyConnection {
    public ResultImpl<PlayerState> playerStateSubscription;
    public ResultImpl<PlayerContext> playerContextSubscription;
    public final ConnectionType connectionType;
    public final SubscriptionHandler api;
    /**
     * Both listeners are built with this connection, so they read and write the same PlayerHost as
     * the methods here.
     */
    public final EventListener<PlayerState> playerStateListener;
    public final EventListener<PlayerContext> playerContextListener;
    final PlayerHost state;

    /**
     * userSettings must be loaded first: when it is null the error callback gets a null Throwable,
     * which PlaybackErrorHandler and StopErrorHandler turn into generic text. When repeat is
     * already 2, no repeat request is sent and the chain goes straight to the shuffle step.
     */
    public final void disableRepeat(UriKey uri, ResultCallback<Empty> callback, ErrorCallback errorCallback) {
        UserSettings settings = state.userSettings;
        if (settings == null) {
            errorCallback.onError(null);
        } else {
            if (settings.repeatMode != 2) {
                setRepeatMode(2, new EnsureShuffleDisabledStep(this, uri, callback, errorCallback), errorCallback);
            } else {
                disableShuffle(uri, callback, errorCallback);
            }

        }
    }

    /**
     * Turns shuffle on when it is off, then switches device; if that request fails,
     * ShuffleFailureFallback logs it and the chain still goes on. When shuffle is already on, the
     * method goes straight to switchToLocalDevice.
     */
    public final void disableShuffle(UriKey uri, ResultCallback<Empty> callback, ErrorCallback errorCallback) {
        UserSettings settings = state.userSettings;
        if (settings == null) {
            errorCallback.onError(null);
        } else {
            if (!settings.shuffling) {
                setShuffle(true, new SwitchToLocalStep(this, uri, callback, errorCallback), new ShuffleFailureFallback(this, uri, callback, errorCallback));
            } else {
                switchToLocalDevice(uri, callback, errorCallback);
            }

        }
    }

    /**
     * Sends the connect request with no arguments; on success PlayOnAlarmStreamCallback starts
     * playback, and on failure the caller's error callback is called directly.
     */
    public final void switchToLocalDevice(UriKey uri, ResultCallback<Empty> callback, ErrorCallback errorCallback) {
        ResultCallback playCallback = new PlayOnAlarmStreamCallback(this, uri, callback, errorCallback);
        this.state.getLoggerFor(this.connectionType).info("Switching playback to local device");
        Result result = this.api.connectApi.connectLayer.callWithoutArgs("com.spotify.connect_switch_to_local_device", Empty.class);
        result.setCallback(playCallback);
        result.setErrorCallback(errorCallback);
    }

    /**
     * Stops playback by setting the playback speed to 0. The stopping flag is set before the
     * request so PlayerStateListener can pass it to updatePlayback as requiresSuspension when the
     * paused state arrives.
     */
    public final void stopPlayback(ResultCallback<Empty> callback, ErrorCallback errorCallback) {
        this.state.getLoggerFor(this.connectionType).info("Stopping playback");
        this.state.stopping = true;
        ErrorCallback errorCB = new ErrorForwardCallback(this, errorCallback);
        Result<Empty> stop = this.api.playerApi.setPlaybackSpeed(new PlaybackSpeed(0));
        stop.setCallback(callback);
        stop.setErrorCallback(errorCB);
    }

    /**
     * Works out what to undo from the saved userSettings: repeat when the saved mode is not 2,
     * shuffle when the saved value was off. With null settings nothing is restored. Example: saved
     * mode 0 with shuffling false sets both flags to 1.
     */
    public final void restoreSettings(ResultCallback<Empty> callback) {
        UserSettings settings = state.userSettings;
        int restoreRepeat;
        if (settings != null && settings.repeatMode != 2) {
            restoreRepeat = 1;
        } else {
            restoreRepeat = 0;
        }

        int restoreShuffle;
        if (settings != null && !settings.shuffling) {
            restoreShuffle = 1;
        } else {
            restoreShuffle = 0;
        }

        // The flag is ORed in, so this call can set restoring but never clears it.
        state.restoring |= restoreRepeat != 0 || restoreShuffle != 0;
        ResultCallback resumeCallback = new ResumeThenCallback(this, callback);
        // When both need restoring, only the repeat request is sent here; the follow-up goes
        // through StopThenCallback, and the caller's callback is reached through
        // ResumeThenCallback.
        if (restoreRepeat != 0 && restoreShuffle != 0) {
            state.getLogger().info("Restoring repeat and shuffle");
            ResultCallback thenCallback = new StopThenCallback(this, resumeCallback);
            ErrorCallback bothErrorCallback = new RestoreBothErrorCallback(thenCallback);
            // This restores the saved mode itself rather than a fixed value.
            this.setRepeatMode(this.state.userSettings.repeatMode, thenCallback, bothErrorCallback);
            return;
        }

        ErrorCallback errorCallback;
        if (restoreRepeat != 0) {
            this.state.getLogger().info("Restoring repeat");
            errorCallback = new RestoreRepeatErrorCallback(resumeCallback);
            this.setRepeatMode(this.state.userSettings.repeatMode, resumeCallback, errorCallback);
        } else if (restoreShuffle != 0) {
            this.state.getLogger().info("Restoring shuffle");
            errorCallback = new RestoreShuffleErrorCallback(resumeCallback);
            // Shuffle is restored by turning it off, which matches the saved false value.
            this.setShuffle(false, resumeCallback, errorCallback);
        } else {
            // With nothing to undo, the resume callback runs at once with a null result.
            resumeCallback.onSuccess(null);
        }

    }

    /**
     * Sends the current status again with only the message changed; because requiresSuspension is
     * false, a fromClock status also clears requestedUri and restores settings in updatePlayback.
     * Before any status exists it does nothing.
     */
    public final void playWithMessage(String message) {
        PlaybackStatus status = this.state.playbackStatus;
        if (status != null) {
            this.updatePlayback(false, status.musicUri, status.imageId, status.primaryText, status.secondaryText, status.playing, (CharSequence) message);
        }

    }

    /**
     * Pushes an update only when fromClock or the advertisement flag differs from the stored
     * status, and copies the track fields and playing state from that status.
     */
    public final void applyPlayingState(boolean fromClock) {
        PlaybackStatus status = state.playbackStatus;
        if (status != null && (fromClock != status.fromClock || state.advertisement != status.advertisement)) {
            this.updatePlayback(fromClock, status.musicUri, status.imageId, status.primaryText, status.secondaryText, status.playing, (CharSequence) null);
        }

    }

    private final void setRepeatMode(int repeatMode, ResultCallback<Empty> callback, ErrorCallback errorCallback) {
        Logger logger = state.getLoggerFor(connectionType);
        String modeName = PlayerHost.repeatModeName(repeatMode);
        int length = modeName.length();
        String message;
        // Both branches build the same prefix, so an empty mode name logs just "Setting repeat
        // mode to: ".
        if (length != 0) {
            message = "Setting repeat mode to: ".concat(modeName);
        } else {
            message = new String("Setting repeat mode to: ");
        }

        logger.info(message);
        ConnectableLayer layer = this.api.playerApi.layer;
        Repeat repeat = new Repeat(repeatMode);
        Result result = layer.call("com.spotify.set_repeat", repeat, Empty.class);
        result.setCallback(callback);
        result.setErrorCallback(errorCallback);
    }

    /**
     * Sends the shuffle request with the caller's callbacks attached directly; unlike
     * setRepeatMode, it logs nothing.
     */
    public final void setShuffle(boolean shuffle, ResultCallback<Empty> callback, ErrorCallback errorCallback) {
        Shuffle shuffleValue = new Shuffle(shuffle);
        Result shuffle2 = this.api.playerApi.layer.call("com.spotify.set_shuffle", shuffleValue, Empty.class);
        shuffle2.setCallback(callback);
        shuffle2.setErrorCallback(errorCallback);
    }

    public final void updatePlayback(boolean requiresSuspension, Uri uri, String imageId, String trackName, String artistName, boolean playing, CharSequence backgroundMessage) {
        PlayerHost host = this.state;
        PlaybackStatus status = host.playbackStatus;
        // Moving from a fromClock status to one that does not require suspension ends that
        // session: requestedUri is cleared and settings are restored with a no-op callback before
        // the host receives the new status.
        if (status != null && status.fromClock && !requiresSuspension) {
            host.requestedUri = UriKey.EMPTY;
            this.restoreSettings(NoOpEmptyCallback.INSTANCE);
        }

        host = this.state;
        // The host's current advertisement flag is always passed, whatever the caller supplied.
        host.updatePlaybackStatus(requiresSuspension, uri, imageId, trackName, artistName, playing, host.advertisement, backgroundMessage);
    }

    public SpotifyConnection(PlayerHost state, ConnectionType type, SubscriptionHandler api) {
        super();
        this.state = state;
        // SEARCH is rejected, so connectionType is never SEARCH; the listeners are created only
        // after every other field is set.
        if (type == ConnectionType.SEARCH) {
            throw new IllegalArgumentException("SpotifyConnections cannot be made with SEARCH");
        } else {
            this.connectionType = type;
            this.api = api;
            this.playerStateListener = new PlayerStateListener(this);
            this.playerContextListener = new PlayerContextListener(this);
        }
    }
}
