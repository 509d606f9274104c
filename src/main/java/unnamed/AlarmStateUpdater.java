/*
 * Recomputes every alarm instance's state against one fixed current time. Each instance is removed
 * or dismissed when it falls outside its window; otherwise it gets a new state chosen from the
 * time band the clock is in and the ordinal of its current state. Enabled alarms left with no
 * active instance get a new one, and if more than one instance ends up firing, all but the first
 * are set to missed. All updates are made against a snapshot taken at the start. applyChanges
 * receives the pending broadcast result on both success and failure, and the refreshed alarm set
 * is returned.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.List;

/**
 * Brings the state of every alarm instance up to date with the current time: moves instances
 * through their states, removes defunct ones and schedules new instances for enabled alarms.
 */
public final class AlarmStateUpdater implements AlarmTask {

    public final AppController controller;
    /**
     * Passed to applyChanges at the end, whether the run completes or throws.
     */
    public final BroadcastReceiver.PendingResult pendingResult;
    /**
     * When flags <= 0, firing instances outside their window are kept, and firing is limited to
     * ten minutes after the alarm time. A positive value is passed to getTimeOffsetMinutes and
     * bounds the firing band instead.
     */
    public final int flags;

    public AlarmStateUpdater(AppController controller, BroadcastReceiver.PendingResult pendingResult,
            int flags) {
        this.controller = controller;
        this.pendingResult = pendingResult;
        this.flags = flags;
    }

    @Override
    public final Object execute() {

        final AlarmStateManager alarmStateManager = controller.components.dataStore;
        ThreadUtils.enforceNotMainThread();
        // Called before getAlarmSet, so the snapshot below is taken after loading.
        alarmStateManager.ensureLoaded();

        // Create now to be static for the whole execution
        final Calendar currentTime = AlarmClock.now();

        // This snapshot is both iterated and passed to every updateInstanceState and applyChanges
        // call. Later getAlarmSet calls read the set as updated during this run.
        final AlarmSnapshot alarmsSnapshot = alarmStateManager.getAlarmSet();
        ThreadUtils.enforceNotMainThread();

        // Query the dock only if an enabled alarm goes off within the next 15 minutes.
        DockConfig connectedDock = null;
        // The dock query happens only on devices in the sunrise list. Elsewhere connectedDock
        // stays null, and only the bedtime sunrise setting can open a sunrise window.
        if (alarmStateManager.getSettingsReader().isSunriseSupported()) {
            boolean candidateFound = false;
            for (Alarm alarm : alarmsSnapshot.alarms) {
                // 900000 ms is 15 minutes. For example, with the next occurrence at 7:00 and now
                // at 6:46, the 840000 ms gap qualifies. Disabled alarms never count, and the loop
                // stops at the first candidate.
                if (alarm.enabled && alarm.getNextOccurrence(currentTime).getTimeInMillis()
                        - currentTime.getTimeInMillis() <= 900000L) {
                    candidateFound = true;
                    break;
                }
            }
            if (candidateFound) {
                connectedDock = AlarmDatabase.getConnectedDock(alarmStateManager.context,
                        alarmStateManager.isAlarmScreenVisible());
            } else {
                Logger2.info("Not querying for dock; no sunrise alarm candidates detected");
            }
        }
        // Logs null both when no dock was queried and when the query found none.
        Logger2.info("Connected Dock: " + connectedDock);

        try {
            for (Alarm alarm : alarmsSnapshot.alarms) {
                for (AlarmInstance instance : alarm.instances) {

                    // Find the start of this instance's window: the previous occurrence of the
                    // alarm, stepping back further past a snoozed or predismissed instance.
                    Calendar alarmTime = instance.getTime();
                    Calendar oldPreviousAlarmTime = alarm.getPreviousOccurrence(alarmTime);
                    if (instance.isSnoozed()) {
                        oldPreviousAlarmTime = alarm.getPreviousOccurrence(oldPreviousAlarmTime);
                    }

                    // Looked up at the already adjusted start time. For a snoozed instance, the
                    // predismissed check therefore applies to the instance two occurrences back.
                    AlarmInstance previousInstance = alarm.findInstanceByTime(oldPreviousAlarmTime);
                    if (previousInstance != null && previousInstance.isPredismissed()) {
                        oldPreviousAlarmTime = alarm.getPreviousOccurrence(oldPreviousAlarmTime);
                    }

                    // Update state of the alarm as necessary
                    final Calendar twelveHoursAfter = instance.getTimePlusTwelveHours();
                    // !before makes an equal time count as past. For a 7:00 instance, a clock
                    // reading exactly 19:00 is outside the window, while 18:59 is inside, provided
                    // it is not before the window start.
                    if (currentTime.before(oldPreviousAlarmTime) || !currentTime.before(twelveHoursAfter)) {
                        // Outside the window: firing instances are kept while flags <= 0, expired
                        // snoozed instances are dismissed and all others are removed.
                        if (instance.isFiring() && flags <= 0) {
                            // continue only skips to the next instance. The alarm is still checked
                            // for an active instance and saved after the inner loop.
                            continue;
                        }
                        // A snoozed instance is dismissed only once the twelve-hour mark has
                        // passed. A snoozed instance whose window has not started yet falls to
                        // removal instead.
                        if (instance.isSnoozed() && !currentTime.before(twelveHoursAfter)) {
                            // alarm is reassigned to the returned value. The inner loop keeps
                            // walking the instance list it started with, while later updates and
                            // the save use the returned alarm.
                            alarm = alarmStateManager.updateInstanceState(alarm, instance,
                                    AlarmState2.DISMISSED, alarmsSnapshot);
                        } else {
                            // The formatted time is used only in the log line below.
                            final CharSequence oldAlarmTime = DateFormat.format("MM/dd/yyyy hh:mm a", alarmTime);
                            Logger2.info("Removing defunct alarm instance %d, currently in state %s; alarm time is or was: %s", instance.id, instance.state, oldAlarmTime);
                            alarm = alarmStateManager.removeInstance(alarm, instance);
                        }
                    } else {
                        final boolean enabled = alarm.enabled;
                        // The bedtime state is read again for each instance inside its window.
                        final Bedtime bedtime = alarmStateManager.getBedtimeController().getState();
                        final boolean sunriseAvailable = alarm.wakeup && bedtime.sunriseEnabled;
                        // Sunrise is on when a queried dock places alarmTime in its sunrise
                        // window, or when this is the wakeup alarm and bedtime sunrise is enabled.
                        final boolean sunriseWindow = (connectedDock != null && connectedDock.isSunriseWindow(alarmTime)) || sunriseAvailable;

                        // Kept to compare with newState at the end, so an unchanged instance
                        // causes no update call.
                        final AlarmState2 currentState = instance.state;
                        final AlarmState2 newState;
                        // A dismissed instance stays dismissed in every band inside the window.
                        if (instance.isDismissed()) {
                            newState = AlarmState2.DISMISSED;
                        } else if (currentTime.before(instance.getTwoHoursBefore())) {
                            // More than two hours ahead, ordinals 2, 4, 5 and 8 keep their state.
                            // Ordinal 6 becomes SCHEDULED if the alarm is enabled and DISMISSED if
                            // not. Every other ordinal becomes SCHEDULED.
                            switch (instance.state.ordinal()) {
                                case 2:
                                case 4:
                                case 5:
                                case 8:
                                    newState = instance.state;
                                    break;
                                case 6:
                                    newState = enabled ? AlarmState2.SCHEDULED : AlarmState2.DISMISSED;
                                    break;
                                default:
                                    newState = AlarmState2.SCHEDULED;
                            }
                        } else if (currentTime.before(instance.getHalfHourBefore())) {
                            // Between the two-hour and half-hour marks, the same rule applies with
                            // LOW_NOTIFICATION as the target.
                            switch (instance.state.ordinal()) {
                                case 2:
                                case 4:
                                case 5:
                                case 8:
                                    newState = instance.state;
                                    break;
                                case 6:
                                    newState = enabled ? AlarmState2.LOW_NOTIFICATION : AlarmState2.DISMISSED;
                                    break;
                                default:
                                    newState = AlarmState2.LOW_NOTIFICATION;
                            }
                        } else if (currentTime.before(instance.getQuarterHourBefore())) {
                            // Between the half-hour and quarter-hour marks, the same rule applies
                            // with HIGH_NOTIFICATION as the target.
                            switch (instance.state.ordinal()) {
                                case 2:
                                case 4:
                                case 5:
                                case 8:
                                    newState = instance.state;
                                    break;
                                case 6:
                                    newState = enabled ? AlarmState2.HIGH_NOTIFICATION : AlarmState2.DISMISSED;
                                    break;
                                default:
                                    newState = AlarmState2.HIGH_NOTIFICATION;
                            }
                        } else {
                            // The sunrise phase starts 14 minutes before the alarm time.
                            final Calendar sunriseStart = instance.getTime();
                            // 840000 ms is 14 minutes. For a 7:00 alarm, the branch below covers
                            // the time from the quarter-hour mark until 6:46.
                            sunriseStart.add(Calendar.MILLISECOND, -840000);
                            if (currentTime.before(sunriseStart)) {
                                // Unlike the earlier bands, ordinal 2 changes here: it goes to
                                // SUNRISE when sunrise is on and to NO_NOTIFICATION otherwise.
                                // Ordinal 6 of an enabled alarm and any ordinal not listed also
                                // prefer SUNRISE over HIGH_NOTIFICATION.
                                switch (instance.state.ordinal()) {
                                    case 2:
                                        newState = sunriseWindow ? AlarmState2.SUNRISE : AlarmState2.NO_NOTIFICATION;
                                        break;
                                    case 4:
                                    case 5:
                                    case 8:
                                        newState = instance.state;
                                        break;
                                    case 6:
                                        newState = enabled
                                                ? (sunriseWindow ? AlarmState2.SUNRISE : AlarmState2.HIGH_NOTIFICATION)
                                                : AlarmState2.DISMISSED;
                                        break;
                                    default:
                                        newState = sunriseWindow ? AlarmState2.SUNRISE : AlarmState2.HIGH_NOTIFICATION;
                                }
                            } else if (currentTime.before(instance.getTime())) {
                                // From the sunrise start up to the alarm time, only ordinal 9 can
                                // still become SUNRISE. Ordinals 2, 4, 5 and 8 keep their state,
                                // ordinal 6 follows the enabled flag, and the rest go to
                                // HIGH_NOTIFICATION.
                                switch (instance.state.ordinal()) {
                                    case 2:
                                    case 4:
                                    case 5:
                                    case 8:
                                        newState = instance.state;
                                        break;
                                    case 6:
                                        newState = enabled ? AlarmState2.HIGH_NOTIFICATION : AlarmState2.DISMISSED;
                                        break;
                                    case 9:
                                        newState = sunriseWindow ? AlarmState2.SUNRISE : AlarmState2.HIGH_NOTIFICATION;
                                        break;
                                    default:
                                        newState = AlarmState2.HIGH_NOTIFICATION;
                                }
                            } else if (flags <= 0) {
                                // At or after the alarm time with flags <= 0, ordinals 0 to 4 and
                                // 9 fire while under ten minutes late and are missed after that.
                                // For example, a 7:00 alarm fires at 7:09 and is missed at 7:10.
                                // Ordinal 5 always fires, ordinal 8 is dismissed, and all others
                                // are missed.
                                switch (instance.state.ordinal()) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 9: {
                                        // Fire only within ten minutes of the alarm time.
                                        final Calendar firingEnd = instance.getTime();
                                        firingEnd.add(Calendar.MINUTE, 10);
                                        newState = currentTime.before(firingEnd)
                                                ? AlarmState2.FIRING : AlarmState2.MISSED;
                                        break;
                                    }
                                    case 5:
                                        newState = AlarmState2.FIRING;
                                        break;
                                    case 8:
                                        newState = AlarmState2.DISMISSED;
                                        break;
                                    default:
                                        newState = AlarmState2.MISSED;
                                }
                            } else if (currentTime.before(instance.getTimeOffsetMinutes(flags))) {
                                // Reached only with positive flags, up to the offset time.
                                // Ordinals 0 to 5 and 9 fire, ordinal 6 is missed, and every other
                                // ordinal is dismissed.
                                switch (instance.state.ordinal()) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 9:
                                        newState = AlarmState2.FIRING;
                                        break;
                                    case 6:
                                        newState = AlarmState2.MISSED;
                                        break;
                                    default:
                                        newState = AlarmState2.DISMISSED;
                                }
                            } else if (currentTime.before(instance.getTimePlusTwelveHours())) {
                                // Also reached only with positive flags, between the offset time
                                // and twelve hours after the alarm time. Ordinal 8 is dismissed
                                // and every other ordinal is missed.
                                switch (instance.state.ordinal()) {
                                    case 8:
                                        newState = AlarmState2.DISMISSED;
                                        break;
                                    default:
                                        newState = AlarmState2.MISSED;
                                }
                            } else {
                                newState = AlarmState2.DISMISSED;
                            }
                        }

                        // Only a changed state is written back, so a rerun at the same time makes
                        // no instance updates for instances that were already settled.
                        if (currentState != newState) {
                            alarm = alarmStateManager.updateInstanceState(alarm, instance, newState, alarmsSnapshot);
                        }
                    }
                }

                // Enabled alarms without an active instance get a new one.
                if (alarm.enabled && alarm.getActiveInstance() == null) {
                    // Receives the same fixed time used for every state decision in this run.
                    alarm = alarmStateManager.createInstance(alarm, currentTime);
                }

                // Update the alarm
                alarmStateManager.updateAlarmInList(alarm);
            }

            // Check for inconsistent data and clean it up.
            final AlarmSnapshot alarmSet = alarmStateManager.getAlarmSet();

            // Only one instance can possibly be firing. If multiple alarms are firing,
            // set all but the first to missed.
            final List<AlarmInstance> firingInstances = alarmSet.getFiringInstances();
            // Walks from the last firing instance down to index 1, so the instance at index 0
            // keeps firing. For example, with three firing instances, those at indexes 2 and 1
            // become missed.
            if (firingInstances.size() > 1) {
                for (int i = firingInstances.size() - 1; i > 0; i--) {
                    final AlarmInstance firingInstance = firingInstances.get(i);
                    // Looked up in the set read after the main loop, not in the starting snapshot,
                    // so the alarm includes this run's updates.
                    final Alarm firingAlarm = alarmSet.findAlarm(firingInstance.alarmId);
                    final Alarm finalAlarm = alarmStateManager.updateInstanceState(firingAlarm,
                            firingInstance, AlarmState2.MISSED, alarmsSnapshot);
                    // Each demoted alarm is saved here, because the main loop's save has already
                    // run.
                    alarmStateManager.updateAlarmInList(finalAlarm);
                }
            }
        } catch (Throwable t) {
            // On failure, the changes are applied with false and the throwable is rethrown as is.
            // The success path passes true.
            alarmStateManager.applyChanges(pendingResult, alarmsSnapshot, false);
            throw t;
        }

        alarmStateManager.applyChanges(pendingResult, alarmsSnapshot, true);

        // Returns the set as read after applyChanges, not the starting snapshot.
        return alarmStateManager.getAlarmSet();
    }
}
