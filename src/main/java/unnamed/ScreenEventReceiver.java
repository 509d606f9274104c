/*
 * Broadcast receiver that forwards power-connected, power-disconnected and user-present actions to
 * the ScreensaverActivity it was built with; any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.deskclock.ScreensaverActivity;

import java.util.Objects;

public final class ScreenEventReceiver extends BroadcastReceiver {
    final ScreensaverActivity activity;

    public ScreenEventReceiver(ScreensaverActivity screensaverActivity) {
        // The activity is required non-null here, so onReceive never needs to check it.
        this.activity = Objects.requireNonNull(screensaverActivity);
    }

    public final void onReceive(Context context, Intent intent) {
        intent.getAction();
        String action = intent.getAction();
        // A String switch on hashCode, with equals guarding each case against collisions; an
        // intent with a null action throws NullPointerException at this line.
        switch (action.hashCode()) {
            case -1886648615:
                if (action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
                    // A power disconnect passes false and a power connect passes true to the same
                    // callback.
                    this.activity.onPowerConnectionChanged(false);
                    break;
                }
                break;
            case 823795052:
                if (action.equals("android.intent.action.USER_PRESENT")) {
                    this.activity.onUserPresent();
                    break;
                }
                break;
            case 1019184907:
                if (action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                    this.activity.onPowerConnectionChanged(true);
                    break;
                }
                break;
        }
    }
}
