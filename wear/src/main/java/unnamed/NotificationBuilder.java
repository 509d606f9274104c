package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;

import com.google.android.deskclock.R;

/**
 * The ongoing card of the stopwatch or of a timer: a chronometer that counts up from the elapsed
 * time (stopwatch) or down to the end (timer) while running, and shows the time reached while
 * paused; with a reset action when a reset intent is given.
 */
public final class NotificationBuilder {
    private final Context context;
    public String channelId;
    public int smallIcon;
    public CharSequence title;
    public boolean countDown;
    public boolean running;
    public long elapsedMillis;
    public PendingIntent contentIntent;
    public PendingIntent resetIntent;
    /** The firing timer's card: ongoing, high priority, counting down remainingMillis, with one action. */
    public boolean ongoing;
    public boolean highPriority;
    public long remainingMillis;
    public int actionIcon;
    public int actionTitle;
    public PendingIntent actionIntent;

    private NotificationBuilder(Context context) {
        this.context = context;
    }

    public static NotificationBuilder from(Context context) {
        return new NotificationBuilder(context);
    }

    public WearNotificationBuilder build() {
        WearNotificationBuilder b = new WearNotificationBuilder(context, channelId);
        b.setSmallIcon(smallIcon);
        b.setTitle(title);
        b.setOngoing();
        b.setChronometer(System.currentTimeMillis() - elapsedMillis, running, countDown);
        if (!running) b.setContentText(DateUtils.formatElapsedTime(elapsedMillis / 1000L));
        b.contentIntent = contentIntent;
        if (highPriority) {
            b.priority = NotificationCompat.PRIORITY_MAX;
            b.setChronometer(System.currentTimeMillis() + remainingMillis, true, true);
        }
        if (actionIntent != null) {
            b.addAction(new NotificationCompat.Action(actionIcon, context.getString(actionTitle), actionIntent));
        }
        if (resetIntent != null) {
            b.addAction(new NotificationCompat.Action(0, context.getString(R.string.stopwatch_reset), resetIntent));
        }
        return b;
    }
}
