package unnamed;

import android.os.Bundle;

/**
 * An ongoing activity: puts the status sections and the title in its notification's extras
 * ("ongoing_activity_title", "ongoing_activity_status"), where the watch face's ongoing-activity
 * chip reads them. It belongs to the notification that the builder then makes (the service posts
 * it) and ends when that notification goes.
 */
public final class OngoingActivityManager {
    private final WearNotificationBuilder builder;
    private final OngoingActivityData data;
    private final String title;

    private OngoingActivityManager(WearNotificationBuilder builder, OngoingActivityData data, String title) {
        this.builder = builder;
        this.data = data;
        this.title = title;
    }

    /** The tag and id are the caller's names for the activity; it shows on the builder's notification. */
    public static OngoingActivityManager create(WearNotificationBuilder builder, OngoingActivityData data,
            NotificationTag tag, int id, String title) {
        return new OngoingActivityManager(builder, data, title);
    }

    public void start() {
        Bundle extras = new Bundle();
        extras.putString("ongoing_activity_title", title);
        extras.putString("ongoing_activity_status", String.valueOf(data.sections));
        builder.addExtras(extras);
    }
}
