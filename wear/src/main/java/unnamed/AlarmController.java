package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.UserManager;

import com.google.android.wearable.deskclock.alarm.AlarmReceiver;
import com.google.android.wearable.deskclock.alarm.DirectBootAlarmReceiver;
import com.google.android.wearable.deskclock.alarm.ShowAlarmsActivity;

import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The watch's alarm model and scheduler (one for the app): adds and removes alarms in the alarm
 * store, keeps one instance per enabled alarm and moves it through its states, scheduling each
 * next state change with AlarmManager as a broadcast to {@link AlarmReceiver} (which hands state 5,
 * firing, to the FiringService and every other state to AlarmManagerService). A firing instance is
 * handed to the {@link FiringController}.
 *
 * <p>Instance states: 0 silent (waiting to fire), 4 snoozed, 5 firing, 6 missed, 7 dismissed,
 * 8 predismissed (dismissed before it fired).
 */
public final class AlarmController {
    /** Snoozing moves the instance this far on. */
    static final long SNOOZE_MILLIS = TimeUnit.MINUTES.toMillis(10);
    /** A firing alarm that nobody answers is missed after this time (the firing wake lock's). */
    static final long FIRING_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(10);

    private final Context context;
    public final AlarmStore alarmStore;
    public final AlarmStore instanceStore;
    final FiringController firingController;

    public AlarmController(Context context, AlarmStore store, FiringController firingController) {
        this.context = context;
        this.alarmStore = store;
        this.instanceStore = store;
        this.firingController = firingController;
    }

    /**
     * Registers a screen's receiver of the alarm service's result broadcasts (ACTION_*_ALARM_DONE,
     * which {@link BroadcastSender} sends to the app itself).
     */
    public void register(android.content.BroadcastReceiver receiver, android.content.IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public void unregister(android.content.BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public String formatTime(int hour, int minute) {
        return Alarm.formatTime(context, hour, minute);
    }

    /** True when an alarm at the same time on the same days exists. */
    public boolean isDuplicate(int hour, int minute, RepeatingDays days) {
        return alarmStore.get(AlarmUris.buildAlarmItemUri(hour, minute, days.bitmask)) != null;
    }

    /**
     * Writes the alarm's item. Returns 0 when created, 2 when it replaced an alarm at the same
     * time and days (keeping its id), 1 when it could not be written.
     */
    public int addAlarm(int hour, int minute, String label, RepeatingDays days, boolean vibrate,
            Uri ringtone, boolean enabled) {
        Uri uri = AlarmUris.buildAlarmItemUri(hour, minute, days.bitmask);
        AlarmItem old = alarmStore.get(uri);
        long id = old != null ? old.getLong("alarm_id", alarmStore.nextAlarmId()) : alarmStore.nextAlarmId();
        JSONObject data = new JSONObject();
        AlarmItem.put(data, "alarm_id", id);
        AlarmItem.put(data, "alarm_hour", hour);
        AlarmItem.put(data, "alarm_minute", minute);
        AlarmItem.put(data, "days_of_week", days.bitmask);
        AlarmItem.put(data, "alarm_label", label == null ? "" : label);
        AlarmItem.put(data, "alarm_vibrate", vibrate);
        AlarmItem.put(data, "alarm_ringtone", ringtone == null ? null : ringtone.toString());
        AlarmItem.put(data, "alarm_enabled", enabled);
        AlarmItem.put(data, "alarm_state", 0);
        if (!alarmStore.put(new AlarmItem(uri, data))) {
            CwLog.warnFormat("CwAlarm", "Fail to store alarm %s", uri);
            return 1;
        }
        CwLog.debugFormat("CwAlarm", "Stored alarm %s", uri);
        return old != null ? 2 : 0;
    }

    /**
     * Makes the instance of the trigger's alarm at the given time, and schedules it when register
     * is set and the alarm is enabled. Returns 0 when created, 2 when it replaced the alarm's
     * instance, 1 when the alarm is missing or the instance could not be written.
     */
    public int createAlarm(ZonedDateTime fireTime, AlarmTrigger trigger, boolean register) {
        AlarmItem alarmItem = alarmStore.get(trigger.uri);
        if (alarmItem == null) {
            CwLog.warnFormat("CwAlarm", "No alarm %s for a new instance", trigger.uri);
            return 1;
        }
        Alarm alarm = new AlarmEditor(alarmItem).build();
        Uri instanceUri = AlarmUris.instanceUri(trigger.uri, false);
        AlarmItem old = instanceStore.get(instanceUri);
        if (old != null) cancelScheduled(old.uri);

        AlarmInstance instance = new AlarmInstance();
        instance.uri = instanceUri;
        instance.alarmId = alarm.id;
        instance.alarmUri = trigger.uri;
        instance.label = trigger.label;
        instance.vibrate = trigger.vibrate;
        instance.ringtone = trigger.ringtone;
        instance.fireTimeMillis = fireTime.toInstant().toEpochMilli();
        instance.state = 0;
        if (!instanceStore.put(instance.toItem())) return 1;
        if (register && alarm.enabled) {
            schedule(instance, instance.fireTimeMillis, 5);
        }
        return old != null ? 2 : 0;
    }

    /** Moves the instance of the alarm to the state (see the class comment). */
    public void setState(AlarmInstance instance, Alarm alarm, int state) {
        CwLog.debugFormat("CwAlarm", "Setting state %d to instance %s", state, instance);
        switch (state) {
            case 0:
                instance.state = 0;
                instanceStore.put(instance.toItem());
                schedule(instance, instance.fireTimeMillis, 5);
                break;
            case 5:
                instance.state = 5;
                instanceStore.put(instance.toItem());
                // Missed if nobody answers it.
                schedule(instance, System.currentTimeMillis() + FIRING_TIMEOUT_MILLIS, 6);
                firingController.alarmFired(instance, alarm);
                break;
            case 4:
                instance.state = 4;
                instance.fireTimeMillis = System.currentTimeMillis() + SNOOZE_MILLIS;
                instanceStore.put(instance.toItem());
                schedule(instance, instance.fireTimeMillis, 5);
                firingController.alarmDone(instance.uri);
                break;
            case 8:
                if (System.currentTimeMillis() < instance.fireTimeMillis) {
                    // Dismissed ahead: the alarm's next instance comes after this one's time.
                    instanceStore.remove(instance.uri);
                    cancelScheduled(instance.uri);
                    setUpNext(alarm, instance.fireTimeMillis);
                    break;
                }
                // Its time has passed: an ordinary dismiss.
                // fall through
            case 6:
            case 7:
                if (state == 6) CwLog.info("CwAlarm", "Alarm missed: " + instance);
                instanceStore.remove(instance.uri);
                cancelScheduled(instance.uri);
                firingController.alarmDone(instance.uri);
                setUpNext(alarm, System.currentTimeMillis());
                break;
            default:
                CwLog.warnFormat("CwAlarm", "No action for state %d", state);
        }
    }

    /**
     * After an instance is done: a repeating alarm gets its next instance, a one-time alarm is
     * turned off.
     */
    void setUpNext(Alarm alarm, long afterMillis) {
        if (alarm.days.isRepeating()) {
            Calendar after = Calendar.getInstance();
            after.setTimeInMillis(afterMillis);
            createAlarm(toZoned(AlarmUris.computeNextAlarmTime(after, alarm.hour, alarm.minute, alarm.days)),
                    trigger(alarm), true);
        } else {
            AlarmItem item = alarmStore.get(alarm.uri);
            if (item != null) {
                AlarmItem.put(item.data, "alarm_enabled", false);
                alarmStore.put(item);
            }
        }
    }

    /**
     * The "setup_next_alarm" request for an alarm uri: drops the alarm's current instance and sets
     * up the next one if the alarm is enabled.
     */
    public void deleteAlarm(Uri alarmUri) {
        if (alarmUri == null) return;
        Uri instanceUri = AlarmUris.instanceUri(alarmUri, false);
        instanceStore.remove(instanceUri);
        cancelScheduled(instanceUri);
        AlarmItem item = alarmStore.get(alarmUri);
        if (item == null) return;
        Alarm alarm = new AlarmEditor(item).build();
        if (alarm.enabled) {
            createAlarm(toZoned(AlarmUris.computeNextAlarmTime(alarm.hour, alarm.minute, alarm.days)), trigger(alarm), true);
        }
    }

    /** Removes the alarm and its instances. Returns 0 when removed, 1 when there was no such alarm. */
    public int removeAlarm(Uri alarmUri) {
        if (alarmUri == null || alarmStore.get(alarmUri) == null) {
            CwLog.warnFormat("CwAlarm", "Could not remove alarm %s", alarmUri);
            return 1;
        }
        for (boolean missed : new boolean[] {false, true}) {
            Uri instanceUri = AlarmUris.instanceUri(alarmUri, missed);
            instanceStore.remove(instanceUri);
            cancelScheduled(instanceUri);
            firingController.alarmDone(instanceUri);
        }
        alarmStore.remove(alarmUri);
        CwLog.info("CwAlarm", "Removed alarm and instances for alarm " + alarmUri);
        return 0;
    }

    /**
     * Brings every alarm's instance up to date (after boot, a time or zone change, an update):
     * an instance past its time is missed, one still to come is scheduled again, and an enabled
     * alarm without an instance gets one.
     */
    public void resetAlarms() {
        long now = System.currentTimeMillis();
        for (AlarmItem item : instanceStore.instances()) {
            AlarmInstance instance = AlarmInstance.fromItem(item);
            AlarmItem alarmItem = alarmStore.get(instance.alarmUri);
            if (alarmItem == null) {
                instanceStore.remove(instance.uri);
                continue;
            }
            Alarm alarm = new AlarmEditor(alarmItem).build();
            if (instance.fireTimeMillis + FIRING_TIMEOUT_MILLIS < now) {
                setState(instance, alarm, 6);
            } else if (instance.state == 5 || instance.fireTimeMillis <= now) {
                schedule(instance, Math.max(now, instance.fireTimeMillis), 5);
            } else {
                schedule(instance, instance.fireTimeMillis, 5);
            }
        }
        for (AlarmItem item : alarmStore.alarms()) {
            Alarm alarm = new AlarmEditor(item).build();
            if (alarm.enabled && instanceStore.get(AlarmUris.instanceUri(alarm.uri, false)) == null) {
                createAlarm(toZoned(AlarmUris.computeNextAlarmTime(alarm.hour, alarm.minute, alarm.days)), trigger(alarm), true);
            }
        }
    }

    /** An instance found too late to fire (after a locked boot): it is missed. */
    public void skipOld(AlarmInstance instance) {
        AlarmItem alarmItem = alarmStore.get(instance.alarmUri);
        if (alarmItem == null) {
            instanceStore.remove(instance.uri);
            return;
        }
        setState(instance, new AlarmEditor(alarmItem).build(), 6);
    }

    public List<AlarmItem> getAlarms() {
        return alarmStore.alarms();
    }

    static AlarmTrigger trigger(Alarm alarm) {
        AlarmTriggerBuilder b = AlarmTrigger.newBuilder();
        b.reset();
        b.label = alarm.label;
        b.setUri(alarm.uri);
        b.setVibrate(alarm.vibrate);
        b.ringtone = alarm.ringtone;
        return b.build();
    }

    static ZonedDateTime toZoned(Calendar c) {
        return com.google.android.wearable.deskclock.common.ClockUtils.toZonedDateTime(c);
    }

    private PendingIntent operation(Uri instanceUri, Intent intent, int flags, Class<?> receiver) {
        return PendingIntent.getBroadcast(context, 0,
                intent != null ? intent : new Intent(context, receiver).setData(instanceUri),
                flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /** While the user is locked (Direct Boot) an alarm fires through DirectBootAlarmReceiver, which carries the instance. */
    private boolean userLocked() {
        UserManager um = context.getSystemService(UserManager.class);
        return um != null && !um.isUserUnlocked();
    }

    /** Schedules the change of the instance to the state at the time (one pending change an instance). */
    void schedule(AlarmInstance instance, long atMillis, int state) {
        cancelScheduled(instance.uri);
        Intent intent = state == 5 && userLocked()
                ? DirectBootAlarmReceiver.createDirectBootIntent(context, instance, instance.toJson().toString())
                : AlarmReceiver.createAlarmIntent(context, instance.uri,
                        instance.getFireTimeLabel(context), instance.label, state);
        PendingIntent operation = operation(instance.uri, intent, PendingIntent.FLAG_UPDATE_CURRENT, null);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (state == 5) {
            // The alarm clock API wakes the device exactly and shows the next alarm to the system,
            // which opens the alarm list on it.
            PendingIntent show = PendingIntent.getActivity(context, 0,
                    new Intent(context, ShowAlarmsActivity.class).setData(instance.alarmUri),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(atMillis, show), operation);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMillis, operation);
        }
        CwLog.debugFormat("CwAlarm", "Scheduled state %d of %s at %d", state, instance.uri, atMillis);
    }

    void cancelScheduled(Uri instanceUri) {
        for (Class<?> receiver : new Class<?>[] {AlarmReceiver.class, DirectBootAlarmReceiver.class}) {
            PendingIntent operation = operation(instanceUri, null, PendingIntent.FLAG_NO_CREATE, receiver);
            if (operation != null) {
                ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(operation);
                operation.cancel();
            }
        }
    }
}
