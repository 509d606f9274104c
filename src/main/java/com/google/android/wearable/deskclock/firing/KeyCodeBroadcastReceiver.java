/*
 * Decides, for each hardware-key broadcast, whether to dismiss the firing item through the
 * injected FiringController, and logs the result. A key counts only when its feature flag is on
 * and the broadcast reports the key being released. Presses and keys whose flag is off are logged
 * but change nothing.
 */
package com.google.android.wearable.deskclock.firing;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.Locale;

import unnamed.BaseBroadcastReceiver;
import unnamed.CwLog;
import unnamed.FeatureFlagsHolder;
import unnamed.FiringController;
import unnamed.Injector;

/** Dismisses the firing alarm when one of the enabled hardware keys is released. */
public class KeyCodeBroadcastReceiver extends BaseBroadcastReceiver {

    public FiringController firingController;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Injection must come first because firingController stays null until it runs.
        Injector.injectReceiver(this, context);
        // When the controller can neither snooze nor dismiss, the broadcast is dropped without
        // logging.
        if (!firingController.canSnooze() && !firingController.canDismiss()) {
            return;
        }

        int keyCode = intent.getExtras().getInt("key_code");

        boolean isSleepKey =
                FeatureFlagsHolder.instance.get().isSleepKeyEnabled()
                        && keyCode == KeyEvent.KEYCODE_SLEEP;
        if (isSleepKey) {
            keyCode = KeyEvent.KEYCODE_SLEEP;
        }
        boolean isStemPrimaryKey =
                FeatureFlagsHolder.instance.get().isStemPrimaryKeyEnabled()
                        && keyCode == KeyEvent.KEYCODE_STEM_PRIMARY;
        if (isStemPrimaryKey) {
            keyCode = KeyEvent.KEYCODE_STEM_PRIMARY;
        }
        boolean isPowerKey =
                FeatureFlagsHolder.instance.get().isPowerKeyEnabled()
                        && keyCode == KeyEvent.KEYCODE_POWER;
        // A missing is_key_down extra reads as false, so the broadcast is treated as a release.
        boolean isKeyUp = !intent.getExtras().getBoolean("is_key_down");

        // Example: the power key with its flag on and is_key_down false dismisses. The same key
        // with is_key_down true does not, and neither does any key whose flag is off.
        boolean dismiss = (isSleepKey || isStemPrimaryKey || isPowerKey) && isKeyUp;
        if (dismiss) {
            firingController.dismissFiring();
        }
        CwLog.d(
                "KeyCodeBroadcastReceiver",
                String.format(
                        Locale.US,
                        "Received KeyCode (%d), isKeyUp (%s), dismissed (%s)",
                        keyCode,
                        isKeyUp,
                        dismiss));
    }
}
