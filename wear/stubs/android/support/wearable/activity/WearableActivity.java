// Stand-in for the Wearable Support Library's WearableActivity (com.google.android.support:wearable),
// which can't be had here: the registry doesn't serve it. The older screens only use it as their
// Activity base; its ambient-mode callbacks are those of androidx.wear's AmbientModeSupport.
package android.support.wearable.activity;

import android.app.Activity;

public class WearableActivity extends Activity {
}
