package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Fires an alarm instance from its fire intent (ACTION_FIRE_ALARM, data the instance uri, extras
 * label and fire time label): the firing service takes it to state 5, as AlarmReceiver does.
 */
public final class AlarmFirer {
    private final Context context;

    public AlarmFirer(Context context) {
        this.context = context;
    }

    public void fire(Intent fireIntent) {
        context.startForegroundService(new Intent()
                .setComponent(new ComponentName(context.getPackageName(),
                        "com.google.android.wearable.deskclock.firing.FiringService"))
                .setAction("com.google.android.deskclock.FIRING_ALARM_RECEIVED")
                .setData(fireIntent.getData())
                .putExtras(fireIntent)
                .putExtra("alarm_instance_state", 5));
    }
}
