package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.wearable.deskclock.handwash.HandWashReminderReceiver;

/**
 * What the hand-wash reminder (HandWashReminderReceiver) works with, one per app: the hand wash's
 * preferences (where the reminder notes when it began to wait), the alarm that brings the reminder
 * back while the watch charges ({@link #pendingIntent}), the charging state, and the reminder's
 * notification.
 */
public final class ReminderScheduler {
    /** The action of the reminder's own alarm (the receiver also gets the app's update). */
    public static final String ACTION_HAND_WASH_REMINDER =
            "com.google.android.deskclock.handwash.ACTION_HAND_WASH_REMINDER";

    private static ReminderScheduler instance;

    private final Context context;
    public final SharedPreferences prefs;
    public final AlarmManager alarmManager;
    public final NotificationManager notificationManager;
    public final PendingIntent pendingIntent;
    public final ChargingState charging;
    public final TimeFormatConfig timeFormatConfig;
    public final VibrateReminder vibrateReminder;

    private ReminderScheduler(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("HandWash", Context.MODE_PRIVATE);
        alarmManager = context.getSystemService(AlarmManager.class);
        notificationManager = context.getSystemService(NotificationManager.class);
        pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(ACTION_HAND_WASH_REMINDER, null, context, HandWashReminderReceiver.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        charging = new ChargingState(context);
        timeFormatConfig = new TimeFormatConfig(context);
        vibrateReminder = new VibrateReminder(context);
    }

    /** The app's scheduler (made again for another application context). */
    public static synchronized ReminderScheduler getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ReminderScheduler(app);
        }
        return instance;
    }
}
