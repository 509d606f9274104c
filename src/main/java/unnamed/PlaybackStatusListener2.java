package unnamed;

/**
 * A listener of player status updates.
 */
public interface PlaybackStatusListener2 {

    /**
     * The state of the player has changed.
     */
    void onPlaybackStatusChanged(PlaybackStatus oldPlaybackStatus, PlaybackStatus newPlaybackStatus);
}
