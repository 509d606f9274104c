package unnamed;

import android.content.Context;

import androidx.wear.ambient.AmbientMode.AmbientController;

/**
 * A view of a firing screen. The firing timers' view binds to the whole model (it lists every
 * firing timer); the alarms' view binds to one alarm's data, and bound to the model it shows the
 * first firing alarm.
 */
public interface FiringView {
    void setAmbientController(AmbientController ambientController);

    default void bind(Context context, FiringModel model) {
        FiringData first = model.getFirstAlarm();
        if (first != null) bind(context, first);
    }

    /** One firing alarm; a view that lists timers shows no alarm. */
    default void bind(Context context, FiringData data) {
    }

    void onEnterAmbient();

    void onExitAmbient();
}
