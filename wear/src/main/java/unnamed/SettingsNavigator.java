/*
 * Starts the timer length picker by class name inside this app's package. It passes the active
 * timer's length, or else the store's default length, in the timer_length extra.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Opens the timer's length picker (ChooseTimerLengthRoundInputActivity) at the timer's length, when
 * the app has it.
 */
public final class SettingsNavigator {
    private SettingsNavigator() {}

    public static void openSettings(Activity activity, TimerStore timerStore) {
        long length = timerStore.getActiveTimer().map(t -> t.lengthMillis).orElse(timerStore.getDefaultLength());
        Intent intent = new Intent().setComponent(new ComponentName(activity.getPackageName(),
                        "com.google.android.wearable.deskclock.timer.ChooseTimerLengthRoundInputActivity"))
                .putExtra("timer_length", length);
        // resolveActivity returns null when nothing matches, and startActivity would then throw,
        // so in that case only a warning is logged.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            CwLog.warn("CwTimer", "No timer length picker in this build");
        }
    }
}
