/*
 * Dismisses one instance of an alarm by id in the background. It returns null when the alarm or
 * the instance cannot be found. An instance that is already predismissed, scheduled or in blackout
 * is left alone, and its alarm is returned. Any other instance is logged and then moved to
 * PREDISMISSED or DISMISSED through DataModel.
 */
package unnamed;

import android.content.Context;

import com.android.deskclock.HandleUris;

import java.util.Optional;

public final class DismissAlarmTask extends BackgroundTask {
    private final Clock clock;
    private final long instanceId;
    private final ClearcutEventTrackerImpl eventLogger;
    private final String alarmId;
    private final NotificationActionType eventSource;

    public DismissAlarmTask(
            Context context,
            Clock clock,
            String alarmId,
            long instanceId,
            NotificationActionType eventInfo,
            ClearcutEventTrackerImpl eventLogger) {
        super(context);
        this.clock = clock;
        this.alarmId = alarmId;
        this.instanceId = instanceId;
        eventSource = eventInfo;
        this.eventLogger = eventLogger;
    }

    @Override
    protected final Object computeInBackground() {
        Alarm2 findTimer = HandleUris.findAlarm(alarmId);
        if (findTimer == null) {
            return null;
        }
        long id = instanceId;
        // An instanceId of -1 selects the alarm's next instance. Any other value is looked up by
        // id.
        AlarmInstance2 findNextInstance = id == -1 ? findTimer.findNextInstance() : findTimer.findInstanceById(id);
        if (findNextInstance == null) {
            return null;
        }
        if (findNextInstance.isPredismissed()) {
            return findTimer;
        }
        AlarmState3 alarmState3 = findNextInstance.state;
        if (alarmState3 == AlarmState3.SCHEDULED || alarmState3 == AlarmState3.BLACKOUT) {
            HandleUris.log.atWarning().withInjectedLogSite("com/android/deskclock/HandleUris$DismissAlarmInstanceTask", "doInBackground", 956, "HandleUris.java").log("Cannot dismiss alarm in state: %s", alarmState3);
            return findTimer;
        }
        // An upcoming instance logs action 5 and becomes PREDISMISSED. Any other instance logs 6
        // and becomes DISMISSED.
        int action = true != findNextInstance.isUpcoming() ? 6 : 5;
        eventLogger.logAlarmEventSource(action, eventSource);
        AlarmState3 newState = findNextInstance.isUpcoming() ? AlarmState3.PREDISMISSED : AlarmState3.DISMISSED;
        DataModel dataModel = DataModel.INSTANCE;
        // A firing instance being fully dismissed while the startup flag is on gets an extra
        // check. Its ringtone's playback status is fetched on the main thread, and if that status
        // reports a special cue at the current time, the alarm is updated with a missed reason
        // instead of being dismissed.
        if (newState == AlarmState3.DISMISSED && findNextInstance.isFiring() && StartupFlagsFacade.isStartupEnabled()) {
            RingtoneType musicProvider = RingtoneType.fromUri(findNextInstance.getRingtoneUri());
            LazyValueTask lazyValueTask = new LazyValueTask((Object) musicProvider, 1);
            dataModel.runOnMainThread(lazyValueTask);
            Object status = lazyValueTask.result;
            long nowMillis = this.clock.currentTimeMillis();
            if (status != null && ((MusicPlaybackStatus) status).isSpecialCueAt(nowMillis)) {
                return dataModel.updateAlarm(findTimer, findNextInstance, Optional.of(MissedReason.forSetting(AlarmIssueReason.PIXIES_WHERE_IS_MY_MIND)));
            }
        }
        return dataModel.handleAlarmAction(findTimer, findNextInstance, newState);
    }
}
