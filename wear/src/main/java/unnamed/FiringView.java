package unnamed;

import android.content.Context;

import androidx.wear.ambient.AmbientMode.AmbientController;

/**
 * A view of a firing screen. The firing timers' view binds to the whole model (it lists every
 * firing timer); the alarms' view binds to one alarm's data (written with the alarms).
 */
public interface FiringView {
    void setAmbientController(AmbientController ambientController);

    void bind(Context context, FiringModel model);

    void onEnterAmbient();

    void onExitAmbient();
}
