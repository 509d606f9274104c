package unnamed;

/**
 * Enumerates the operations that can be requested of a music provider.
 */
enum PlaybackCommand {

    /**
     * Represents a request to connect to the music service.
     */
    CONNECT,

    /**
     * Represents a request to start playing music from the music service.
     */
    PLAY,

    /**
     * Represents a request to stop playing music.
     */
    STOP,

    /**
     * Represents a request to disconnect from the music service.
     */
    DISCONNECT
}
