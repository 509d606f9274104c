package unnamed;

import android.content.Context;

/** A firing screen's content view: bound to what fires, and told of ambient mode. */
public interface FiringView {
    void bind(Context context, FiringModel model);

    void setAmbientController(AmbientTicker controller);

    void onEnterAmbient();

    void onExitAmbient();
}
