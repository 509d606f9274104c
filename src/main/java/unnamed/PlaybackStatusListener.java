/*
 * Observers registered in MusicDelegate.playbackListeners are called once for each accepted,
 * non-duplicate playback update, with the old status possibly null.
 */
package unnamed;

public interface PlaybackStatusListener {

    /**
     * Called whenever {@link MusicDelegate#playbackStatus} changes.
     *
     * @param oldStatus the old value of the {@link MusicDelegate#playbackStatus}
     * @param newStatus the new value of the {@link MusicDelegate#playbackStatus}
     */
    void onPlaybackStatusChanged(PlaybackStatus oldStatus, PlaybackStatus newStatus);
}
