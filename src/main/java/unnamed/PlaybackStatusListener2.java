package unnamed;

/**
 * A listener of player status updates: the music model's PlaybackStatusListener under the name
 * the older callers use.
 */
public interface PlaybackStatusListener2 extends PlaybackStatusListener {

    /**
     * The state of the player has changed.
     */
    void onPlaybackStatusChanged(PlaybackStatus oldPlaybackStatus, PlaybackStatus newPlaybackStatus);
}
