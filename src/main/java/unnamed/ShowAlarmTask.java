/*
 * Builds one notification log entry for a show-alarm request and logs it before returning. The
 * entry carries a fixed payload, the source priority and the work-profile state, plus the alarm's
 * wakeup flag when an alarm exists. onResult then opens DeskClock on the alarms tab.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.deskclock.DeskClock;

import com.android.deskclock.HandleUris;

/**
 * Looks up an alarm by id and logs a view event, then shows it. It returns null when no alarm
 * matches.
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
        super(context);
        this.alarmId = alarmId;
        eventSource = eventInfo;
        this.eventLogger = eventLogger;
        this.settings = settings;
    }

    @Override
    protected final Object computeInBackground() {
        DataModel dataModel = DataModel.INSTANCE;
        Alarm2 findTimer = HandleUris.findAlarm(alarmId);
        MessageBuilder createBuilder = ClockNotificationLog.DEFAULT_INSTANCE.newBuilderForType();
        ClockNotificationLog logEntry = (ClockNotificationLog) createBuilder.editInstance();
        // Every editInstance call edits the same builder, so all fields set here end up in the
        // single entry built below. The entry is logged even when no alarm is found.
        logEntry.payload = 3;
        logEntry.payloadCase_ = 1;
        ((ClockNotificationLog) createBuilder.editInstance()).priority = eventSource.getNumber();
        boolean isWorkProfileDevice = settings.isWorkProfileDevice();
        ClockNotificationLog profileEntry = (ClockNotificationLog) createBuilder.editInstance();
        // Flag value 2 is always set together with the work-profile result. Value 1 and isEnabled
        // are set only when the alarm exists, and isEnabled takes the alarm's wakeup flag.
        profileEntry.flags |= 2;
        profileEntry.isDismissed = isWorkProfileDevice;
        if (findTimer != null) {
            boolean wakeup = findTimer.wakeup;
            ClockNotificationLog alarmEntry = (ClockNotificationLog) createBuilder.editInstance();
            alarmEntry.flags = 1 | alarmEntry.flags;
            alarmEntry.isEnabled = wakeup;
        }
        eventLogger.logNotificationEvent((ClockNotificationLog) createBuilder.build());
        if (findTimer == null) {
            return null;
        }
        dataModel.isAlarmEnabled(findTimer);
        return findTimer;
    }

    /** Opens the alarms tab, with the found alarm expanded (all alarms when none was found). */
    @Override
    protected final void onResult(Object alarm) {
        ClockRegistry.INSTANCE.selectTab(TabType.ALARMS, InteractionType.DEEP_LINK);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a plain Context
        // rather than from an Activity.
        Intent intent = new Intent(getContext(), DeskClock.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (alarm != null) {
            intent.putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", ((Alarm2) alarm).alarmId);
        }
        getContext().startActivity(intent);
    }
}
