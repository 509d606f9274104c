package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/** A notification of the watch app on the given channel, built with NotificationCompat. */
public final class WearNotificationBuilder {
    private final NotificationCompat.Builder builder;
    public int priority = NotificationCompat.PRIORITY_DEFAULT;
    public PendingIntent contentIntent;

    public WearNotificationBuilder(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
    }

    public WearNotificationBuilder setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public WearNotificationBuilder setTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public WearNotificationBuilder setContentText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public WearNotificationBuilder setOngoing() {
        builder.setOngoing(true);
        return this;
    }

    public WearNotificationBuilder addAction(NotificationCompat.Action action) {
        builder.addAction(action);
        return this;
    }

    /** Counts from the given wall-clock time (down when countDown), or shows it as a time stamp. */
    WearNotificationBuilder setChronometer(long when, boolean running, boolean countDown) {
        builder.setWhen(when).setShowWhen(running).setUsesChronometer(running).setChronometerCountDown(countDown);
        return this;
    }

    public Notification build() {
        builder.setPriority(priority);
        if (contentIntent != null) builder.setContentIntent(contentIntent);
        return builder.build();
    }

    public Notification getNotification() {
        return build();
    }
}
