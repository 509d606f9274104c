package unnamed;

import android.media.AudioAttributes;

/** Vibrations that end a timer are alarm vibrations (they go through Do Not Disturb like an alarm). */
public final class VibrationConfig {
    public static final AudioAttributes attributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();

    private VibrationConfig() {}
}
