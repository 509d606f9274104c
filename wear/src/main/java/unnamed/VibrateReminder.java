/*
 * Builds the hand-wash reminder notification from the application context and the time last given
 * to setLastVibration, creating the notification channels first if this one is missing. Callers
 * set the time, then call createNotification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.wearable.deskclock.R;
import com.google.android.wearable.deskclock.handwash.StartHandWashActivity;

/**
 * The hand-wash reminder's notification: it buzzes on the hand wash's channel, shows when it last
 * did, and opens the hand wash's start screen as started from the reminder (start_hand_wash 1003).
 */
public final class VibrateReminder {
    private final Context context;
    /**
     * Wall-clock milliseconds shown as the notification's time. It stays 0 until setLastVibration
     * is called.
     */
    private long lastVibration;

    public VibrateReminder(Context context) {
        // The application context is kept rather than the caller's, so this object holds no
        // activity or service.
        this.context = context.getApplicationContext();
    }

    public void setLastVibration(long timeMillis) {
        lastVibration = timeMillis;
    }

    public Notification createNotification() {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // The builder only names the channel and does not create it, so the app's channels are set
        // up whenever this one does not exist yet.
        if (nm.getNotificationChannel("HandWashNotification") == null) {
            DeskclockUtils.initNotificationChannels(context);
        }
        Intent start = new Intent(context, StartHandWashActivity.class)
                .putExtra("start_hand_wash", 1003)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A tap opens the start screen and auto-cancel removes the notification. Because the
        // request code (1003) is fixed and FLAG_UPDATE_CURRENT is set, a later build reuses the
        // same pending intent and updates its extras.
        return new Notification.Builder(context, "HandWashNotification")
                .setSmallIcon(R.drawable.ic_hand_wash)
                .setContentTitle(context.getString(R.string.hand_wash_title))
                .setContentText(context.getString(R.string.hand_wash_reminder_text))
                .setWhen(lastVibration)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_REMINDER)
                .setContentIntent(PendingIntent.getActivity(context, 1003, start,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
    }
}
