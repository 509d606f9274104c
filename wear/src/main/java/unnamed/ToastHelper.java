package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.deskclock.R;

/** Tells the user that the alarms changed: the screens call it when an alarm is set, changed or deleted. */
public final class ToastHelper {
    private ToastHelper() {}

    public static void show(Activity activity, StringMap alarm) {
        CwLog.info("CwAlarm", "Alarm " + alarm.value + " set");
        Toast.makeText(activity.getApplicationContext(), R.string.picker_alarm_saved, Toast.LENGTH_SHORT).show();
    }
}
