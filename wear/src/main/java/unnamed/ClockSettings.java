package unnamed;

import android.content.Context;
import android.os.Vibrator;

/** Which of the alarm settings' toggles the watch offers: on/off always, vibrate when it can vibrate. */
public final class ClockSettings {
    public final boolean showEnabledToggle;
    public final boolean showVibrateToggle;

    public ClockSettings(Context context) {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        showEnabledToggle = true;
        showVibrateToggle = vibrator != null && vibrator.hasVibrator();
    }
}
