/*
 * The work AlarmNotificationHelper queues on its serial executor, chosen by kind: create the
 * channels, cancel a notification's content intent, post a notification (its channels ensured
 * first), cancel notifications by id, start a service.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

final class AlarmNotificationTask implements Runnable {
    static final int CREATE_CHANNELS = 11;
    static final int CANCEL_CONTENT_INTENT = 12;
    static final int POST = 5;
    static final int CANCEL_IDS = 10;
    static final int START_SERVICE = 9;

    private final AlarmNotificationHelper helper;
    private final int kind;
    private Notification notification;
    private int id;
    private Number[] ids;
    private Intent intent;

    AlarmNotificationTask(AlarmNotificationHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    AlarmNotificationTask(AlarmNotificationHelper helper, Notification notification, int kind) {
        this(helper, kind);
        this.notification = notification;
    }

    AlarmNotificationTask(AlarmNotificationHelper helper, int id, Notification notification, int kind) {
        this(helper, notification, kind);
        this.id = id;
    }

    AlarmNotificationTask(AlarmNotificationHelper helper, Number[] ids, int kind) {
        this(helper, kind);
        this.ids = ids;
    }

    AlarmNotificationTask(AlarmNotificationHelper helper, Intent intent, int kind) {
        this(helper, kind);
        this.intent = intent;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case CREATE_CHANNELS: {
                AlarmNotificationHelper helper = this.helper;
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
                break;
            }
            case CANCEL_CONTENT_INTENT: {
                Notification notification = this.notification;
                PendingIntent pendingIntent = notification.contentIntent;
                // The notification must carry a contentIntent, or this throws.
                pendingIntent.cancel();
                break;
            }
            case POST: {
                // Channels are ensured before every post. A notification flagged for the side
                // channel goes through the compat library's side channel (notify handles it).
                helper.createAllChannels();
                helper.channelManager.notify(null, this.id, this.notification);
                break;
            }
            case CANCEL_IDS: {
                for (Number notificationId : this.ids) {
                    helper.channelManager.cancel(notificationId.intValue());
                }
                break;
            }
            case START_SERVICE: {
                // The service is started in the foreground, so its channels must exist first.
                helper.createAllChannels();
                helper.context.startForegroundService(this.intent);
                break;
            }
            default:
                break;
        }
    }
}
