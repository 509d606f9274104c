/*
 * Playback states a Bedtime carries; a new BedtimeBuilder starts at NONE.
 */
package unnamed;

public enum SleepSoundState {
  NONE,
  PAUSE,
  PAUSED,
  PLAY,
  PLAYING,
}
