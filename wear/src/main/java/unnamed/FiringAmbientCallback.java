/*
 * Forwards ambient-mode changes to a firing screen's view: each callback looks up the alarm view
 * of the activity it was made for and passes the enter or exit on.
 */
package unnamed;

import android.app.Activity;

import androidx.wear.ambient.AmbientModeSupport;

import com.google.android.wearable.deskclock.firing.FiringAlarmActivity;

/** The ambient callback of a firing screen: its firing view enters and leaves ambient mode. */
public final class FiringAmbientCallback extends AmbientModeSupport.AmbientCallback {
    private final Activity activity;

    public FiringAmbientCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null when the activity is not a FiringAlarmActivity or its view is unset, so both callbacks
     * then do nothing.
     */
    private FiringView view() {
        return activity instanceof FiringAlarmActivity ? ((FiringAlarmActivity) activity).alarmView : null;
    }

    @Override
    public void onEnterAmbient(android.os.Bundle ambientDetails) {
        FiringView v = view();
        if (v != null) v.onEnterAmbient();
    }

    @Override
    public void onExitAmbient() {
        FiringView v = view();
        if (v != null) v.onExitAmbient();
    }
}
