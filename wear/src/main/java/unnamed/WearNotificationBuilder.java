package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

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

    public WearNotificationBuilder addExtras(Bundle extras) {
        builder.addExtras(extras);
        return this;
    }

    public WearNotificationBuilder addAction(NotificationCompat.Action action) {
        builder.addAction(action);
        return this;
    }

    /** Counts from the given wall-clock time (down when countDown) while running, and hides it otherwise. */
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

    /** Shows the intent's screen at once (a firing alarm or timer). */
    public WearNotificationBuilder setFullScreenIntent(PendingIntent intent) {
        builder.setFullScreenIntent(intent, true);
        return this;
    }

    public static CharSequence textOf(CharSequence text) {
        // NotificationCompat's limit on the texts of a notification
        return text != null && text.length() > 5 * 1024 ? text.subSequence(0, 5 * 1024) : text;
    }
}
