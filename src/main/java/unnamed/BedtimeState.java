package unnamed;

// The current state of the sleep sound play feature
public enum BedtimeState {
    /**
     * The requests PAUSE and PLAY pair with the resulting states PAUSED and PLAYING.
     */
    NONE,  // Feature should be inactive
    PAUSE,  // Need to stop playing sounds now
    PAUSED, // Player is paused
    PLAY,   // Need to start the player
    PLAYING // Ongoing playing
}
