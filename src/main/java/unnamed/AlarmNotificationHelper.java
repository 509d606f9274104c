package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.util.ArraySet;

import androidx.core.app.NotificationManagerCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Creates and prunes notification channels, returns channel IDs and sort keys, and queues
 * notification work on a serial executor.
 */
public final class AlarmNotificationHelper implements
        NotificationSupport, AlarmListener2 {

    public final Context context;
    public final NotificationManagerCompat channelManager;

    private final Clock clock;
    private final Executor executor;

    /** Timestamp format with millisecond precision in the US locale. */
    private static final DateFormat TIMESTAMP_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public static final int DEFAULT_FLAGS = 0x0;

    public AlarmNotificationHelper(final Context context, final Clock clock) {
        this.context = context;

        this.channelManager = NotificationManagerCompat.from(context);

        this.clock = clock;

        // Queued work runs one task at a time, in submission order.
        this.executor = new SerialExecutor();
    }

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onReset() {}

    /**
     * Creates the notification channel for bedtime notifications.
     */
    public final void createBedtimeChannel() {
        String channelId = "Bedtime";
        CharSequence channelName = this.context.getString(2132017676);
        // The sound is the default notification
        // ringtone (type 2).
        var notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        final var notification = RingtoneManager.getDefaultUri(2);

        notificationChannel.setSound(notification, null);
        notificationChannel.setShowBadge(false);
        this.channelManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Creates the notification channel for {@code id} with {@code nameResId}.
     */
    public final void createChannel(final String id, final int nameResId) {
        final String channelName = this.context.getString(nameResId);
        var notificationChannel = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_DEFAULT);

        // A null sound with attributes gives the channel no sound.
        notificationChannel.setSound(null, new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());

        notificationChannel.setShowBadge(false);
        this.channelManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Creates the high-importance "Firing" channel, which bypasses Do Not Disturb.
     */
    public final void createFiringChannel() {
        String channelId = "Firing";
        CharSequence name = this.context.getString(2132017878);
        var notificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);

        notificationChannel.setSound(null, AudioCategory.ALARM.audioAttributes);
        notificationChannel.setShowBadge(false);
        notificationChannel.setBypassDnd(true);
        this.channelManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Deletes unknown notification channels and creates the missing known ones.
     */
    public final void createAllChannels() {
        NotificationManagerCompat channelManager = this.channelManager;

        // Deletes every existing channel that is not known, records all existing IDs, then creates
        // only the known channels that are missing. "miscellaneous" is kept but never created
        // here.
        List oldChannels = channelManager.getNotificationChannels();
        Set channels = new ArraySet(oldChannels.size());

        for(NotificationChannel channel: (List<NotificationChannel>) oldChannels) {
            String chanId = channel.getId();
            channels.add(chanId);

            switch(chanId) {
                case "Timers v2":
                case "Bedtime":
                case "Workflows v2":
                case "Stopwatch v2":
                case "Missed Alarms v2":
                case "Upcoming Alarms v2":
                case "Snoozed Alarms v2":
                case "Firing":
                case "miscellaneous":
                    break;

                default:
                    channelManager.deleteNotificationChannel(chanId);
            }
        }

        if(!channels.contains("Timers v2")) createChannel("Timers v2", 2132018556);

        if(!channels.contains("Bedtime")) createBedtimeChannel();

        if(!channels.contains("Workflows v2")) createChannel("Workflows v2", 2132018383);

        if(!channels.contains("Stopwatch v2")) createChannel("Stopwatch v2", 2132018467);

        if(!channels.contains("Missed Alarms v2")) createChannel("Missed Alarms v2", 2132018044);

        if(!channels.contains("Upcoming Alarms v2")) createChannel("Upcoming Alarms v2", 2132018571);

        if(!channels.contains("Snoozed Alarms v2")) createChannel("Snoozed Alarms v2", 2132018449);

        if(!channels.contains("Firing")) createFiringChannel();
    }

    /**
     * Formats a date as a timestamp.
     */
    @Override
    public String formatTimestamp(final Date v) {
        return TIMESTAMP_FORMAT.format(v);
    }

    /**
     * Get Bedtime channel ID.
     */
    @Override
    public String getBedtimeChannelId() {
        return "Bedtime";
    }

    /**
     * Get sort key zero for the record.
     */
    @Override
    public String getSortKeyZero(final List records) {
        final Calendar now = currentCalendar(this.clock);
        // The records list must be non-empty with a Timer2 first; an empty list throws
        // IndexOutOfBoundsException. The key is "0 " plus that record's display string.
        return "0 ".concat(String.valueOf(((Timer2) records.get(0)).toDisplayString(now)));
    }

    /**
     * Gets sort key three.
     */
    @Override
    public String getSortKeyThree() {
        return "3";
    }

    /**
     * Get Missed Alarms channel ID.
     */
    @Override
    public String getMissedAlarmsChannelId() {
        return "Missed Alarms v2";
    }

    @Override
    public void refresh() {
        this.executor.execute(new AlarmNotificationTask(this, AlarmNotificationTask.CREATE_CHANNELS));
    }

    /**
     * Get sort key two from records.
     */
    @Override
    public String getSortKeyTwo(final List records) {
        final Calendar now = currentCalendar(this.clock);
        // Same rules as key zero, with the prefix "2 ".
        return "2 ".concat(String.valueOf(((Timer2) records.get(0)).toDisplayString(now)));
    }

    /**
     * Gets the sort key two string, without the record.
     */
    @Override
    public String getSortKeyTwoBare() {
        return "2";
    }

    /**
     * Get Snoozed Alarms channel ID.
     */
    @Override
    public String getSnoozedAlarmsChannelId() {
        return "Snoozed Alarms v2";
    }

    /**
     * Get Stopwatch Channel ID.
     */
    @Override
    public String getStopwatchChannelId() {
        return "Stopwatch v2";
    }

    /**
     * Get sort key 5.
     */
    @Override
    public String getSortKeyFive() {
        return "5";
    }

    /**
     * Get sort key four.
     */
    @Override
    public String getSortKeyFour() {
        return "4";
    }

    /**
     * Get the timers channel ID.
     */
    @Override
    public String getTimersChannelId() {
        return "Timers v2";
    }

    /**
     * Get sort key one from a list of timers.
     */
    @Override
    public String getSortKeyOne(final List records) {
        final Calendar now = currentCalendar(this.clock);
        // Same rules as key zero, with the prefix "1 ".
        return "1 ".concat(String.valueOf(((Timer2) records.get(0)).toDisplayString(now)));
    }

    /**
     * Get sort key one bare.
     */
    @Override
    public String getSortKeyOneBare() {
        return "1";
    }

    /**
     * Returns Upcoming Alarms channel ID.
     */
    @Override
    public String getUpcomingAlarmsChannelId() {
        return "Upcoming Alarms v2";
    }

    /**
     * Get Workflows Channel ID.
     */
    @Override
    public String getWorkflowsChannelId() {
        return "Workflows v2";
    }

    @Override
    public void logEvent(final Number... events) {
        this.executor.execute(new AlarmNotificationTask(this, events, AlarmNotificationTask.CANCEL_IDS));
    }

    /**
     * Queues work for the notification only if it has a content intent.
     */
    @Override
    public void showNotification(final Notification notification) {
        final var contentIntent = notification.contentIntent;
        // Notifications without a content intent are dropped silently.
        if(contentIntent != null) this.executor.execute(new AlarmNotificationTask(this, notification, AlarmNotificationTask.CANCEL_CONTENT_INTENT));
    }

    @Override
    public void notify(final int id, final Notification notification) {
        this.executor.execute(new AlarmNotificationTask(this, id, notification, AlarmNotificationTask.POST));
    }

    @Override
    public void broadcast(final Intent intent) {
        this.executor.execute(new AlarmNotificationTask(this, intent, AlarmNotificationTask.START_SERVICE));
    }

    /**
     * Returns whether notifications are disabled for this app, or the given default if the check
     * fails.
     */
    @Override
    public boolean areNotificationsDisabled(final boolean defaultsToTrueOnAnyError) {
        boolean enabled;
        try {
            // Any exception from the check returns the caller's default instead.
            enabled = this.channelManager.areNotificationsEnabled();
        }
        catch(final Exception ignored) {
            return defaultsToTrueOnAnyError;
        }

        return !enabled;
    }

    /**
     * Detects if the Firing Channel is blocked because a notification from that channel would have no
     * audible or visual indicators.
     */
    @Override
    public boolean isFiringChannelBlocked(final boolean defaultsToTrueOnAnyError) {
        try {
            var channel = this.channelManager.getNotificationChannel("Firing");

            // A missing channel counts as not blocked, and importance below 2 counts as blocked.
            // For example, importance 1 is blocked and 2 is not.
            return channel != null && channel.getImportance() < 2;
        }
        catch(final Exception ignored) {
            return defaultsToTrueOnAnyError;
        }
    }

    /**
     * Returns whether notifications are disabled or the firing channel is blocked.
     */
    @Override
    public boolean areNotificationsUnavailable() {
        // Passing true makes a failed check count as unavailable.
        return this.areNotificationsDisabled(true) || this.isFiringChannelBlocked(true);
    }

    /** The current time of the given clock as a Calendar in the default zone. */
    private static Calendar currentCalendar(Clock clock) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(clock.currentTimeMillis());
        return calendar;
    }

    @Override
    public void onLaunch() {}

    @Override
    public void onFinish() {}
}
