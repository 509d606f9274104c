package unnamed;

import com.android.deskclock.R;
import com.android.deskclock.stopwatch.StopwatchReceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;

import java.util.List;

/**
 * The stopwatch notification: while the stopwatch runs it counts up on its own (a chronometer from
 * the start of the run) and offers Pause and Lap; while paused it shows the time reached and offers
 * Start and Reset. Its buttons send the actions of {@link StopwatchReceiver}; a tap opens the
 * stopwatch tab. A reset stopwatch, or one whose notification is suppressed, has none.
 */
public final class StopwatchNotificationBuilder {

    /** One stopwatch, one notification. */
    public static final int NOTIFICATION_ID = 0x7357;

    public final Context context;
    private final Clock clock;
    private final NotificationSupport notificationSupport;

    public StopwatchNotificationBuilder(Context context, Clock clock, NotificationSupport notificationSupport) {
        this.context = context;
        this.clock = clock;
        this.notificationSupport = notificationSupport;
    }

    /** Posts the notification for this stopwatch, or removes it when there is nothing to show. */
    public void update(Stopwatch2 stopwatch, List<Lap> laps, boolean canAddLap) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (stopwatch.isReset() || stopwatch.notificationState == IndexingMode.SUPPRESS) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        manager.notify(NOTIFICATION_ID, build(stopwatch, laps, canAddLap));
    }

    /** The notification of a running or paused stopwatch; laps are newest first. */
    public Notification build(Stopwatch2 stopwatch, List<Lap> laps, boolean canAddLap) {
        long elapsed = stopwatch.getElapsedTime();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationSupport.getStopwatchChannelId())
                .setSmallIcon(R.drawable.stopwatch_notification_icon)
                .setCategory(NotificationCompat.CATEGORY_STOPWATCH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setLocalOnly(true)
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        new Intent(Intent.ACTION_VIEW, Uri.parse("clock-app://com.google.android.deskclock/stopwatch"))
                                .setPackage(context.getPackageName()),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        // The lap under way is one past the recorded laps: 3 laps recorded show "Lap 4".
        String lapText = laps.isEmpty() ? null : context.getString(R.string.sw_notification_lap_number, laps.size() + 1);
        if (stopwatch.isRunning()) {
            // The chronometer counts from the wall-clock moment the elapsed time began.
            builder.setOngoing(true)
                    .setShowWhen(true)
                    .setUsesChronometer(true)
                    .setWhen(clock.currentTimeMillis() - elapsed)
                    .setContentTitle(context.getString(R.string.sw_notification_title))
                    .setContentText(lapText)
                    .addAction(0, context.getString(R.string.sw_pause_button), actionIntent(StopwatchReceiver.ACTION_TOGGLE_STOPWATCH, 1));
            if (canAddLap) {
                builder.addAction(0, context.getString(R.string.sw_lap_button), actionIntent(StopwatchReceiver.ACTION_LAP_STOPWATCH, 2));
            }
        } else {
            String paused = context.getString(R.string.sw_notification_paused);
            builder.setOngoing(false)
                    .setShowWhen(false)
                    .setUsesChronometer(false)
                    .setContentTitle(DateUtils.formatElapsedTime(elapsed / 1000L))
                    .setContentText(lapText == null ? paused : paused + " · " + lapText)
                    .addAction(0, context.getString(R.string.sw_start_button), actionIntent(StopwatchReceiver.ACTION_TOGGLE_STOPWATCH, 1))
                    .addAction(0, context.getString(R.string.sw_reset_button), actionIntent(StopwatchReceiver.ACTION_RESET_STOPWATCH, 3));
        }
        return builder.build();
    }

    private PendingIntent actionIntent(String action, int requestCode) {
        Intent intent = StopwatchReceiver.createActionIntent(context, action, EventOrigin.NOTIFICATION);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
