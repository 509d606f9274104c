/*
 * Brings every stored alarm instance into the state that matches the current time, then saves the
 * results and reschedules. All instances are judged against one calendar instant. When the feature
 * flag allows it, a connected dock is looked up once, and only if some enabled alarm rings within
 * 15 minutes. Each instance inside its active window gets a new state derived from a ladder of
 * time thresholds. Instances outside that window are kept, dismissed or removed. Afterwards every
 * enabled alarm is given an upcoming instance, and only one instance across all alarms is left
 * firing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.List;

final class AlarmInstanceUpdater implements ResultTask {
    private final ClockFacade host;
    private final BroadcastReceiver.PendingResult pendingResult;
    /**
     * Zero or below means an instance past its alarm time fires only within a fixed 10-minute
     * window, and a firing instance outside its active range is left alone. A positive value is
     * passed to getMinutesAfter to set the firing window instead.
     */
    private final int mode;

    @Override
    public Object execute() {
        ClockFacade host = this.host;
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        int mode = this.mode;
        AlarmController controller = host.app.alarmController;
        ThreadUtils.assertNotMainThread();
        controller.getAlarms();
        // Taken once so that every alarm and instance in this pass is compared with the same
        // instant.
        Calendar now = TimeZoneTracker.newCalendar();
        AlarmList alarmList = controller.getAlarmState();
        ThreadUtils.assertNotMainThread();
        boolean dockQueryEnabled = controller.getFeatureFlags().isSunriseSupported();
        DockConfig dockConfig = null;
        if (dockQueryEnabled) {
            // The dock is only queried when an enabled alarm rings within the next 15 minutes.
            boolean hasCandidate = false;
            // Example: an enabled alarm whose next time is 10 minutes away gives 600000 ≤ 900000,
            // so the dock is queried. Disabled alarms never count, however close they are.
            for (Alarm alarm : alarmList.alarms) {
                if (alarm.enabled
                        && alarm.computeNextTrigger(now).getTimeInMillis() - now.getTimeInMillis() <= 900000L) {
                    hasCandidate = true;
                    break;
                }
            }
            if (hasCandidate) {
                dockConfig = AlarmDatabase.getConnectedDock(controller.context, controller.isAlarmOrScreensaverShowing());
            } else {
                Logger2.info("Not querying for dock; no sunrise alarm candidates detected");
            }
        }
        // Logs "null" both when the flag is off and when no alarm qualified.
        Logger2.info("Connected Dock: " + dockConfig);
        // Any failure below still reaches updateNotificationsAndSchedule with false before it is
        // rethrown, so the pending result is always handed on.
        try {
            for (Alarm alarm : alarmList.alarms) {
                // The enhanced for evaluates alarm.instances once. Reassigning alarm inside the
                // loop only changes which object later controller calls receive.
                for (AlarmInstance instance : alarm.instances) {
                    Calendar alarmTime = instance.toCalendar();
                    // The lower edge of the active window is the alarm's occurrence before this
                    // instance's time.
                    Calendar previousTime = alarm.computePreviousTrigger(alarmTime);
                    // A snoozed instance reaches one occurrence further back.
                    if (instance.isSnoozed()) {
                        previousTime = alarm.computePreviousTrigger(previousTime);
                    }
                    AlarmInstance previousInstance = alarm.findInstanceByTime(previousTime);
                    // If the instance at that earlier occurrence was skipped, the window is
                    // widened by one more occurrence.
                    if (previousInstance != null && previousInstance.isPredismissed()) {
                        previousTime = alarm.computePreviousTrigger(previousTime);
                    }
                    Calendar expirationTime = instance.getTwelveHoursLater();
                    // The active window is half-open, [previousTime, expirationTime). An instance
                    // exactly at expirationTime falls through to the cleanup below.
                    if (!now.before(previousTime) && now.before(expirationTime)) {
                        boolean enabled = alarm.enabled;
                        Bedtime sleepSettings = controller.getSleepController().getSettings();
                        boolean sunriseAlarm = alarm.wakeup && sleepSettings.sunrise;
                        // Sunrise applies if the dock's sunrise window covers the alarm's clock
                        // time, or if this is a wakeup alarm and sunrise is on in the sleep
                        // settings.
                        boolean useSunrise = (dockConfig != null && dockConfig.isWithinSunrise(alarmTime)) || sunriseAlarm;
                        AlarmState oldState = instance.state;
                        AlarmState newState;
                        // Derive the state the instance should be in at the current time.
                        if (instance.isDismissed()) {
                            newState = AlarmState.DISMISSED;
                        } else if (now.before(instance.getTwoHoursBefore())) {
                            // In every window before the sunrise start, ordinals 2, 4, 5 and 8
                            // keep their current state. Ordinal 6 on a disabled alarm becomes
                            // DISMISSED, and any other state takes the state of the window.
                            int ordinal = instance.state.ordinal();
                            if (ordinal == 2 || ordinal == 8 || ordinal == 4 || ordinal == 5) {
                                newState = instance.state;
                            } else if (ordinal == 6 && !enabled) {
                                newState = AlarmState.DISMISSED;
                            } else {
                                newState = AlarmState.SCHEDULED;
                            }
                        } else if (now.before(instance.getHalfHourBefore())) {
                            int ordinal = instance.state.ordinal();
                            if (ordinal == 2 || ordinal == 8 || ordinal == 4 || ordinal == 5) {
                                newState = instance.state;
                            } else if (ordinal == 6 && !enabled) {
                                newState = AlarmState.DISMISSED;
                            } else {
                                newState = AlarmState.LOW_NOTIFICATION;
                            }
                        } else if (now.before(instance.getQuarterHourBefore())) {
                            // Same rule as the earlier windows, but between the high-notification
                            // time and the sunrise start the target is HIGH_NOTIFICATION.
                            int ordinal = instance.state.ordinal();
                            if (ordinal == 2 || ordinal == 8 || ordinal == 4 || ordinal == 5) {
                                newState = instance.state;
                            } else if (ordinal == 6 && !enabled) {
                                newState = AlarmState.DISMISSED;
                            } else {
                                newState = AlarmState.HIGH_NOTIFICATION;
                            }
                        } else {
                            // 14 minutes before the alarm time.
                            Calendar sunriseEnd = instance.toCalendar();
                            sunriseEnd.add(Calendar.MILLISECOND, -840000);
                            // This covers the stretch from the sunrise start to 14 minutes before
                            // the alarm; for a 07:00 alarm the stretch ends at 06:46. Ordinal 2
                            // moves on here, to SUNRISE or NO_NOTIFICATION depending on
                            // useSunrise.
                            if (now.before(sunriseEnd)) {
                                int ordinal = instance.state.ordinal();
                                if (ordinal == 2) {
                                    newState = useSunrise ? AlarmState.SUNRISE : AlarmState.NO_NOTIFICATION;
                                } else if (ordinal == 8 || ordinal == 4 || ordinal == 5) {
                                    newState = instance.state;
                                } else if (ordinal == 6 && !enabled) {
                                    newState = AlarmState.DISMISSED;
                                } else {
                                    newState = useSunrise ? AlarmState.SUNRISE : AlarmState.HIGH_NOTIFICATION;
                                }
                            } else if (now.before(instance.toCalendar())) {
                                // In the last 14 minutes, ordinal 6 returns to HIGH_NOTIFICATION
                                // if the alarm is enabled. Ordinal 9 becomes SUNRISE only when
                                // useSunrise is true.
                                int ordinal = instance.state.ordinal();
                                if (ordinal == 2 || ordinal == 4 || ordinal == 5) {
                                    newState = instance.state;
                                } else if (ordinal == 6) {
                                    newState = enabled ? AlarmState.HIGH_NOTIFICATION : AlarmState.DISMISSED;
                                } else if (ordinal == 8) {
                                    newState = instance.state;
                                } else if (ordinal == 9 && useSunrise) {
                                    newState = AlarmState.SUNRISE;
                                } else {
                                    newState = AlarmState.HIGH_NOTIFICATION;
                                }
                            } else if (mode <= 0) {
                                // Example: an alarm at 07:00 gives firingEnd 07:10. For ordinal 0,
                                // now at 07:05 gives FIRING, and now at 07:12 gives MISSED.
                                int ordinal = instance.state.ordinal();
                                if (ordinal == 5) {
                                    newState = AlarmState.FIRING;
                                } else if (ordinal == 8) {
                                    newState = AlarmState.DISMISSED;
                                } else if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3
                                        || ordinal == 4 || ordinal == 9) {
                                    Calendar firingEnd = instance.toCalendar();
                                    firingEnd.add(Calendar.MINUTE, 10);
                                    newState = now.before(firingEnd) ? AlarmState.FIRING : AlarmState.MISSED;
                                } else {
                                    newState = AlarmState.MISSED;
                                }
                            } else if (now.before(instance.getMinutesAfter(mode))) {
                                // A positive mode keeps ordinals 0 to 5 and 9 firing until the
                                // timeout. Ordinal 6 becomes MISSED, and everything else is
                                // dismissed.
                                switch (instance.state.ordinal()) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 9:
                                        newState = AlarmState.FIRING;
                                        break;
                                    case 6:
                                        newState = AlarmState.MISSED;
                                        break;
                                    default:
                                        newState = AlarmState.DISMISSED;
                                        break;
                                }
                            } else if (now.before(instance.getTwelveHoursLater())) {
                                // Between the timeout and expiration, everything except ordinal 8
                                // is MISSED.
                                newState = instance.state.ordinal() != 8 ? AlarmState.MISSED : AlarmState.DISMISSED;
                            } else {
                                newState = AlarmState.DISMISSED;
                            }
                        }
                        // The controller is called only when the state actually changes. The alarm
                        // it returns replaces the local one, so later instances and storeAlarm see
                        // the update.
                        if (oldState != newState) {
                            alarm = controller.setAlarmInstanceState(alarm, instance, newState, alarmList);
                        }
                        // Skips the cleanup steps, which apply only to instances outside the
                        // active window.
                        continue;
                    }
                    // Outside the window, a firing instance survives only when mode is zero or
                    // below.
                    if (instance.isFiring() && mode <= 0) {
                        continue;
                    }
                    // A snoozed instance past expiration is dismissed through the controller
                    // rather than deleted.
                    if (instance.isSnoozed() && !now.before(expirationTime)) {
                        alarm = controller.setAlarmInstanceState(alarm, instance, AlarmState.DISMISSED, alarmList);
                        continue;
                    }
                    CharSequence formattedTime = DateFormat.format("MM/dd/yyyy hh:mm a", alarmTime);
                    Logger2.info("Removing defunct alarm instance %d, currently in state %s; alarm time is or was: %s",
                            instance.id, instance.state, formattedTime);
                    // Any other instance outside its window is deleted from the alarm.
                    alarm = controller.deleteAlarmInstance(alarm, instance);
                }
                // Removal can leave an enabled alarm with nothing upcoming, so a new instance is
                // created relative to now.
                if (alarm.enabled && alarm.findActiveInstance() == null) {
                    alarm = controller.createAlarmInstance(alarm, now);
                }
                // Each alarm is stored once, after all of its instances have been handled.
                controller.replaceAlarm(alarm);
            }
            // Only the first firing instance keeps firing; the others are marked missed.
            AlarmList updatedList = controller.getAlarmState();
            // The firing list is read from a fresh state snapshot, so it reflects the changes made
            // above.
            List<AlarmInstance> firingInstances = updatedList.getFiringInstances();
            if (firingInstances.size() > 1) {
                // Counts down to index 1, so only index 0 keeps firing. Example: with three firing
                // instances, indexes 2 and 1 become MISSED.
                for (int i = firingInstances.size() - 1; i > 0; i--) {
                    AlarmInstance instance = firingInstances.get(i);
                    controller.replaceAlarm(controller.setAlarmInstanceState(
                            updatedList.findAlarm(instance.alarmId), instance, AlarmState.MISSED, alarmList));
                }
            }
        } catch (Throwable e) {
            controller.updateNotificationsAndSchedule(pendingResult, alarmList, false);
            throw e;
        }
        // Reached only on success; true is passed here, whereas the failure path passes false.
        controller.updateNotificationsAndSchedule(pendingResult, alarmList, true);
        // Returns a freshly read state rather than the alarmList captured at the start.
        return controller.getAlarmState();
    }

    public AlarmInstanceUpdater(ClockFacade host, BroadcastReceiver.PendingResult pendingResult, int mode) {
        this.host = host;
        this.pendingResult = pendingResult;
        this.mode = mode;
    }
}
