package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.wear.ambient.AmbientModeSupport;

/**
 * The base of the watch app's newer screens: a FragmentActivity that, when it provides an ambient
 * callback, keeps showing in ambient mode (AmbientModeSupport) instead of going to the watch face.
 */
public abstract class BaseWearActivity extends FragmentActivity {
    public AmbientModeSupport.AmbientController ambientController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof AmbientModeSupport.AmbientCallbackProvider) {
            ambientController = AmbientModeSupport.attach(this);
        }
    }

    /** The fragment manager of this screen's dialogs and fragments. */
    public androidx.fragment.app.FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }
}
