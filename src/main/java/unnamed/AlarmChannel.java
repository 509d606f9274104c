/*
 * Defines three alarm channels. Each pairs a channel name with an AudioManager stream type and the
 * AudioAttributes used for its sound.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioManager;

/**
 * The different alarm channels and some of their attributes.
 */
public enum AlarmChannel {
  ALARM("wake", AudioManager.STREAM_ALARM, new AudioAttributes.Builder()
      .setUsage(AudioAttributes.USAGE_ALARM)
      .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
      .build()),
  /**
   * TIMER has the same channel name, stream and attributes as ALARM, so the two differ only as
   * constants.
   */
  TIMER("wake", AudioManager.STREAM_ALARM, new AudioAttributes.Builder()
      .setUsage(AudioAttributes.USAGE_ALARM)
      .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
      .build()),
  /**
   * BEDTIME plays on the music stream with media usage and music content type, unlike the other
   * two.
   */
  BEDTIME("sleep", AudioManager.STREAM_MUSIC, new AudioAttributes.Builder()
      .setUsage(AudioAttributes.USAGE_MEDIA)
      .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
      .build()),
  ;

  public final String channelName;
  public final int streamType;
  public final AudioAttributes audioAttributes;

  AlarmChannel(String channelName, int streamType,
      AudioAttributes audioAttributes) {
    this.channelName = channelName;
    this.streamType = streamType;
    this.audioAttributes = audioAttributes;
  }

  /**
   * Matches the constant name, not channelName, so "wake" fails. An unknown name makes valueOf
   * throw IllegalArgumentException, and null throws NullPointerException.
   */
  public static AlarmChannel parse(String name) {
    return Enum.valueOf(AlarmChannel.class, name);
  }
}
