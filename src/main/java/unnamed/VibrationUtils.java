package unnamed;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Short haptic feedback for the app's switches: a vibrate switch plays a sample when it changes.
 */
public final class VibrationUtils {

    private VibrationUtils() {}

    /** Whether the device has a vibrator (the vibrate settings are offered only then). */
    public static boolean hasVibrator(Context context) {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        return vibrator != null && vibrator.hasVibrator();
    }

    /**
     * Gives one short haptic pulse: a light tick when turningOff, a click otherwise. With a view
     * and without force, the view's haptic feedback is used, which follows the system's touch
     * feedback setting; otherwise the vibrator plays the effect directly. Devices without a
     * vibrator get nothing.
     */
    public static void vibrate(Context context, View view, boolean turningOff, boolean force) {
        if (view != null && !force) {
            view.performHapticFeedback(turningOff ? HapticFeedbackConstants.CLOCK_TICK : HapticFeedbackConstants.CONFIRM);
            return;
        }
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        vibrator.vibrate(VibrationEffect.createPredefined(turningOff ? VibrationEffect.EFFECT_TICK : VibrationEffect.EFFECT_CLICK));
    }
}
