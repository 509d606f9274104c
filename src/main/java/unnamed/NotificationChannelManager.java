/*
 * Creates and prunes Android notification channels and hands notification work to a single
 * executor as task objects. syncChannels, on Oreo and later, deletes channels outside a fixed id
 * set and creates whichever known ones are missing. The Firing channel is built separately with
 * high importance and Do Not Disturb bypass. One lazily created NotificationHelper is shared by
 * every channel operation. The mute and Do Not Disturb queries return the caller's default when
 * the platform call throws.
 */
package unnamed;

import com.android.deskclock.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * This class creates notification channels and manages postings notifications in them.
 */
public final class NotificationChannelManager extends ComponentAccessor implements RefreshListener {
    public final static int NO_CHANNEL_ID_FLAG = 0;
    /**
     * The US locale keeps the output digits and separators independent of the device locale.
     */
    private static final DateFormat timestampFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private final Executor executor = new SerialExecutor();
    /**
     * Created on first use by getChannelHelper and then reused.
     */
    private NotificationHelper channelHelper;
    public final Context context;

    public NotificationChannelManager(RingtoneComponents component, Context context) {
        super(component);
        this.context = context;
    }

    /**
     * Returns false below Oreo. Otherwise it is true only when the Firing channel exists with
     * importance NONE or MIN (below LOW); any exception returns defaultValue.
     */
    final boolean isFiringChannelMuted(boolean defaultValue) {
        if (!Constants.isAtLeastOreo()) {
            return false;
        }
        try {
            final NotificationHelper helper = getChannelHelper();
            final NotificationChannel channel;
            // The platform API needs a direct SDK_INT check; below 26 the channel counts as
            // absent.
            if (Build.VERSION.SDK_INT >= 26) {
                channel = helper.notificationManager.getNotificationChannel("Firing");
            } else {
                channel = null;
            }
            return channel != null && channel.getImportance() < NotificationManager.IMPORTANCE_LOW;
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    final int notificationIdOf(Alarm alarm) {
        // The ID is the alarm's hashCode shifted by one million, so hashCode 5 gives 1000005;
        // equal hash codes give equal IDs, and int overflow wraps.
        return alarm.hashCode() + 1000000;
    }

    public final NotificationHelper getChannelHelper() {
        if (this.channelHelper == null) {
            this.channelHelper = new NotificationHelper(this.context);
        }
        return this.channelHelper;
    }

    public final String formatTimestamp(AlarmInstance instance) {
        // Formats the instance's time with the shared millisecond pattern.
        return timestampFormat.format(instance.getTime().getTime());
    }

    @Override
    public final void refresh() {
        // Does nothing before Oreo, since channels do not exist there.
        if (!Constants.isAtLeastOreo()) {
            return;
        }
        this.executor.execute(new AlarmCategoryLabelsTask(this));
    }

    public final void cancelNotification(int notificationId) {
        this.executor.execute(new CancelNotificationTask(this, notificationId));
    }

    final void cancelNotifications(List<Integer> notificationIds) {
        this.executor.execute(new CancelNotificationsTask(this, notificationIds));
    }

    final void postNotification(Notification n) {
        // Only notifications that carry a content intent are queued; others are ignored.
        if (n.contentIntent != null) {
            this.executor.execute(new NotificationCancelTask(n));
        }
    }

    final void postNotificationWithId(int notificationId, Notification n) {
        this.executor.execute(
                new NotifyTask(this, notificationId, n));
    }

    final void handleIntent(Intent intent) {
        this.executor.execute(new StartServiceTask(this, intent));
    }

    /**
     * Creates a default-importance channel with no sound and no launcher badge; the label resource
     * becomes its user-visible name.
     */
    public final void createChannel(String channelId, int labelId) {
        final String channelName = this.context.getString(labelId);
        final NotificationChannel notificationChannel = new NotificationChannel(
                channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setSound(null,
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_UNKNOWN)
                        .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                        .build());
        notificationChannel.setShowBadge(false);
        getChannelHelper().addChannel(notificationChannel);
    }

    public final void createFiringChannel() {
        final String channelName = this.context.getString(R.string.firing_alarm_channel_name);
        final NotificationChannel notificationChannel = new NotificationChannel(
                "Firing", channelName, NotificationManager.IMPORTANCE_HIGH);
        // The Firing channel plays no channel sound but carries the alarm audio attributes, and it
        // bypasses Do Not Disturb.
        notificationChannel.setSound(null, AlarmChannel.ALARM.audioAttributes);
        notificationChannel.setShowBadge(false);
        notificationChannel.setBypassDnd(true);
        getChannelHelper().addChannel(notificationChannel);
    }

    public final void syncChannels() {
        if (!Constants.isAtLeastOreo()) {
            return;
        }
        final NotificationHelper helper = getChannelHelper();
        final List<NotificationChannel> channelList;
        if (Build.VERSION.SDK_INT >= 26) {
            channelList = helper.notificationManager.getNotificationChannels();
        } else {
            channelList = Collections.emptyList();
        }
        // Existing IDs are collected so that only missing channels are created below.
        final Set<String> channelIds = new CompactSet<String>(channelList.size());
        for (final NotificationChannel channel : channelList) {
            final String id = channel.getId();
            channelIds.add(id);
            // The listed IDs are kept and any other existing channel is deleted. "miscellaneous"
            // is kept but never created here.
            switch (id) {
                case "Timers":
                case "miscellaneous":
                case "Bedtime":
                case "Workflows":
                case "Stopwatch":
                case "Missed Alarms":
                case "Upcoming Alarms":
                case "Snoozed Alarms":
                case "Firing":
                    break;
                default: {
                    // Channels that are no longer known are removed
                    final NotificationHelper removingHelper = getChannelHelper();
                    if (Build.VERSION.SDK_INT >= 26) {
                        removingHelper.notificationManager.deleteNotificationChannel(id);
                    }
                }
            }
        }

        // A channel that already exists is left as the user configured it; only absent ones are
        // created.
        if (!channelIds.contains("Timers")) {
            createChannel("Timers", R.string.timer_channel_name);
        }
        if (!channelIds.contains("Bedtime")) {
            createChannel("Bedtime", R.string.bedtime_notification_channel_name);
        }
        if (!channelIds.contains("Workflows")) {
            createChannel("Workflows", 2131886501);
        }
        if (!channelIds.contains("Stopwatch")) {
            createChannel("Stopwatch", R.string.setting_stopwatch);
        }
        if (!channelIds.contains("Missed Alarms")) {
            createChannel("Missed Alarms", R.string.alarm_missed_alert_label);
        }
        if (!channelIds.contains("Upcoming Alarms")) {
            createChannel("Upcoming Alarms", R.string.title_upcoming_alarms);
        }
        if (!channelIds.contains("Snoozed Alarms")) {
            createChannel("Snoozed Alarms", R.string.title_snoozed_alarms);
        }
        if (!channelIds.contains("Firing")) {
            createFiringChannel();
        }
    }

    final boolean isDoNotDisturbOn(boolean defaultValue) {
        try {
            // True when the helper reports Do Not Disturb as not allowed; any exception returns
            // defaultValue.
            return !getChannelHelper().isDoNotDisturbAllowed();
        } catch (Exception ignored) {
        }

        return defaultValue;
    }
}
