/*
 * Pairs each sound category with a tag, an audio stream and matching AudioAttributes. ALARM and
 * TIMER share the alarm stream and usage. BEDTIME plays as media music.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioManager;

public enum AudioCategory {
    ALARM(
        "wake",
        AudioManager.STREAM_ALARM,
        new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()),
    /**
     * Identical settings to ALARM, so timer sounds follow the alarm volume.
     */
    TIMER(
        "wake",
        AudioManager.STREAM_ALARM,
        new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()),
    /**
     * Uses the music stream, so its volume is separate from alarms.
     */
    BEDTIME(
        "sleep",
        AudioManager.STREAM_MUSIC,
        new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build());

    public final String tag;
    public final int streamType;
    public final AudioAttributes audioAttributes;

    AudioCategory(String tag, int streamType, AudioAttributes audioAttributes) {
        this.tag = tag;
        this.streamType = streamType;
        this.audioAttributes = audioAttributes;
    }

    /**
     * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
     * for null.
     */
    public static AudioCategory fromName(String name) {
        return Enum.valueOf(AudioCategory.class, name);
    }
}
