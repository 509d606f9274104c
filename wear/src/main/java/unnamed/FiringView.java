package unnamed;

import android.content.Context;

import androidx.wear.ambient.AmbientMode.AmbientController;

/** A view of a firing screen. */
public interface FiringView {
    void setAmbientController(AmbientController ambientController);

    void bind(Context context, FiringData data);

    void onEnterAmbient();

    void onExitAmbient();
}
