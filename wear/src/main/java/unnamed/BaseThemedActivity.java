package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/** The base of the watch's small confirmation screens: a full-screen window without a title bar. */
public abstract class BaseThemedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
