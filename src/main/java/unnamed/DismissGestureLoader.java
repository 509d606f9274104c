package unnamed;

import android.content.SharedPreferences;

import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.Callable;

/**
 * The ringing screen's dismiss-gesture setting: read in the background from the preferences
 * (stored as the gesture id under "alarm_firing_dismiss_gesture", TAP when unset or unknown) and
 * handed to the view model, whose volatile field takes it on the background thread.
 */
public final class DismissGestureLoader implements Callable<AlarmTouchType>, FutureCallback<AlarmTouchType> {
    private final AlarmActivityViewModel viewModel;
    private final SharedPreferences preferences;

    public DismissGestureLoader(AlarmActivityViewModel viewModel, SharedPreferences preferences) {
        this.viewModel = viewModel;
        this.preferences = preferences;
    }

    @Override
    public final AlarmTouchType call() {
        AlarmTouchType tap = AlarmTouchType.TAP;
        AlarmTouchType gesture = AlarmTouchType.fromId(preferences.getInt("alarm_firing_dismiss_gesture", tap.id));
        return gesture != null ? gesture : tap;
    }

    @Override
    public final void onSuccess(AlarmTouchType gesture) {
        viewModel.dismissGesture = gesture;
    }

    @Override
    public final void onFailure(Throwable t) {
        Logger2.error("Failed to read the alarm dismiss gesture", t);
    }
}
