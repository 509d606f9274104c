package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * An ongoing activity: posts the notification under its tag and id with the status sections and
 * the title in its extras ("ongoing_activity_title", "ongoing_activity_status"), where the watch
 * face's ongoing-activity chip reads them.
 */
public final class OngoingActivityManager {
    private final WearNotificationBuilder builder;
    private final OngoingActivityData data;
    private final NotificationTag tag;
    private final int id;
    private final String title;

    private OngoingActivityManager(WearNotificationBuilder builder, OngoingActivityData data, NotificationTag tag, int id, String title) {
        this.builder = builder;
        this.data = data;
        this.tag = tag;
        this.id = id;
        this.title = title;
    }

    public static OngoingActivityManager create(WearNotificationBuilder builder, OngoingActivityData data,
            NotificationTag tag, int id, String title) {
        return new OngoingActivityManager(builder, data, tag, id, title);
    }

    public void start() {
        Notification notification = builder.build();
        notification.extras.putString("ongoing_activity_title", title);
        notification.extras.putString("ongoing_activity_status", String.valueOf(data.sections));
        NotificationManager nm = (NotificationManager) builder.context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(tag.tag, id, notification);
    }
}
