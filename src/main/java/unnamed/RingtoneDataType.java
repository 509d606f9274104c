package unnamed;

import android.media.AudioManager;

import java.util.Locale;

/**
 * What a sound is being chosen or played for. The ordinal is the picker's data type: ALARM is
 * stored on the alarm, TIMER as the timer ringtone, WAKEUP and BEDTIME in the bedtime settings.
 */
public enum RingtoneDataType {
    ALARM(AudioManager.STREAM_ALARM),
    TIMER(AudioManager.STREAM_ALARM),
    WAKEUP(AudioManager.STREAM_ALARM),
    BEDTIME(AudioManager.STREAM_MUSIC);

    /** The audio stream whose volume the hardware keys change while choosing. */
    public final int volumeStream;

    /** The stream music apps are asked to play on. */
    public final int legacyStreamType;

    /** Tells a music app's media browser what the sounds are for, e.g. "alarm". */
    public final String suggestedType;

    RingtoneDataType(int stream) {
        this.volumeStream = stream;
        this.legacyStreamType = stream;
        this.suggestedType = name().toLowerCase(Locale.ROOT);
    }

    /** The data type an intent extra names; the name of a constant. */
    public static RingtoneDataType fromName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Intent must contain a data type");
        }
        return valueOf(name);
    }
}
