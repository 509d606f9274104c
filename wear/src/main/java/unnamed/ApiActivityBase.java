package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

/**
 * The base of the screens that handle the alarm-clock API intents: they act and finish at once,
 * telling the user what was done unless the request asked to skip the UI.
 */
public abstract class ApiActivityBase extends Activity {
    protected final void showDismissMessage(Intent intent, String message) {
        if (intent.getBooleanExtra(android.provider.AlarmClock.EXTRA_SKIP_UI, false)) return;
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
