package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.CrossProfileApps;
import android.content.pm.PackageManager;
import android.hardware.display.ColorDisplayManager;
import android.os.UserManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Creates the app's notification channels; split out of TimedTaskRunnable (type 11), which merged unrelated tasks.
 */
public final class NotificationChannelsTask implements Runnable {
    public final Object target;

    public NotificationChannelsTask(AlarmNotificationHelper helper) {
        this.target = helper;
    }

    @Override
    public final void run() {
        AlarmNotificationHelper helper = (AlarmNotificationHelper) target;
        // Each channel is created with a name and a string resource id. The bedtime and
        // firing channels come last.
        helper.createChannel("Timers v2", 2132018556);
        helper.createChannel("Workflows v2", 2132018383);
        helper.createChannel("Stopwatch v2", 2132018467);
        helper.createChannel("Missed Alarms v2", 2132018044);
        helper.createChannel("Snoozed Alarms v2", 2132018449);
        helper.createChannel("Upcoming Alarms v2", 2132018571);
        helper.createBedtimeChannel();
        helper.createFiringChannel();
    }
}
