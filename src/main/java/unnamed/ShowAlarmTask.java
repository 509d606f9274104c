package unnamed;

import android.content.Context;

import com.android.deskclock.HandleUris;

/**
 * Looks up an alarm by id and logs a view event. It returns null when no alarm matches.
 */
public final class ShowAlarmTask extends BackgroundTask {
    private final String alarmId;
    private final ClearcutEventTrackerImpl eventLogger;
    private final NotificationSourceType eventSource;
    private final SharedHolder settings;

    public ShowAlarmTask(
            Context context,
            String alarmId,
            NotificationSourceType eventInfo,
            ClearcutEventTrackerImpl eventLogger,
            SharedHolder settings) {
        super(context, true);
        this.alarmId = alarmId;
        eventSource = eventInfo;
        this.eventLogger = eventLogger;
        this.settings = settings;
    }

    @Override
    protected final Object doInBackground() {
        DataModel dataModel = DataModel.INSTANCE;
        Alarm2 findTimer = HandleUris.findTimer(alarmId);
        MessageBuilder createBuilder = ClockNotificationLog.DEFAULT_INSTANCE.newBuilder();
        createBuilder.ensureMutable();
        ClockNotificationLog logEntry = (ClockNotificationLog) createBuilder.instance;
        logEntry.payload = 3;
        logEntry.state = 1;
        createBuilder.ensureMutable();
        ((ClockNotificationLog) createBuilder.instance).priority = eventSource.getNumber();
        boolean isWorkProfileDevice = settings.isWorkProfileDevice();
        createBuilder.ensureMutable();
        ClockNotificationLog profileEntry = (ClockNotificationLog) createBuilder.instance;
        // Bit 2 of flags is set alongside isDismissed, and bit 1 alongside isEnabled. isEnabled
        // and its bit stay unset when no alarm is found.
        profileEntry.flags |= 2;
        profileEntry.isDismissed = isWorkProfileDevice;
        if (findTimer != null) {
            boolean wakeup = findTimer.wakeup;
            createBuilder.ensureMutable();
            ClockNotificationLog alarmEntry = (ClockNotificationLog) createBuilder.instance;
            alarmEntry.flags = 1 | alarmEntry.flags;
            alarmEntry.isEnabled = wakeup;
        }
        // The event is logged whether or not the alarm was found.
        eventLogger.logNotificationEvent((ClockNotificationLog) createBuilder.build());
        if (findTimer == null) {
            return null;
        }
        dataModel.isAlarmEnabled(findTimer);
        return findTimer;
    }
}
