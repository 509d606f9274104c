/*
 * Playback states a Bedtime carries; a new BedtimeBuilder starts at NONE.
 */
package unnamed;

public enum PlaybackState2 {
  NONE,
  PAUSE,
  PAUSED,
  PLAY,
  PLAYING,
}
