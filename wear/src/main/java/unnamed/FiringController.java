package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.wearable.deskclock.alarm.AlarmManagerService;
import com.google.android.wearable.deskclock.firing.FiringAlarmActivity;
import com.google.android.wearable.deskclock.firing.FiringService;

/**
 * Drives what fires (one for the app): a firing alarm joins the {@link FiringModel}, its screen
 * (FiringAlarmActivity) is started and the FiringService is told the counts, the notification text
 * and whether to ring and vibrate; dismiss and snooze hand the firing alarms' new state to
 * AlarmManagerService (which moves the instances on through the AlarmController and takes them
 * off the model); when nothing fires any more the service is sent to the background.
 *
 * <p>Timers: the firing timers live in the model; {@link #timerDismisser} is what dismisses them
 * (the timer model, TimerController, sets it).
 */
public final class FiringController {
    private final Context context;
    public final FiringModel model;
    /** Dismisses the firing timers; the default only clears their count. */
    public volatile Runnable timerDismisser;

    public FiringController(Context context, FiringModel model) {
        this.context = context;
        this.model = model;
        this.timerDismisser = () -> model.setFiringTimersCount(0);
    }

    /** An alarm instance fires (state 5 reached). */
    void alarmFired(AlarmInstance instance, Alarm alarm) {
        model.addAlarm(new FiringData(instance, alarm));
        updateService();
        context.startActivity(FiringAlarmActivity.createIntent(context, null));
    }

    /**
     * A phone's alarm fires (its /firing_alarm message): it joins the firing alarms under the uri
     * wear://phone-node/companion_alarm/instance-id, and its screen opens.
     */
    public void companionAlarmFired(String nodeId, long instanceId, String label, Uri ringtone, long fireTimeMillis) {
        AlarmInstance instance = new AlarmInstance();
        instance.uri = companionAlarmUri(nodeId, instanceId);
        instance.alarmId = instanceId;
        instance.label = label;
        instance.vibrate = true;
        instance.ringtone = ringtone;
        instance.fireTimeMillis = fireTimeMillis;
        instance.state = 5;
        java.util.Calendar time = instance.getFireTime();
        alarmFired(instance, new Alarm(instanceId, instance.uri, time.get(java.util.Calendar.HOUR_OF_DAY),
                time.get(java.util.Calendar.MINUTE), new RepeatingDays(0), label, true, ringtone, true));
    }

    /** A phone's alarm was dismissed or snoozed there: it stops firing here. */
    public void companionAlarmDone(String nodeId, long instanceId) {
        alarmDone(companionAlarmUri(nodeId, instanceId));
    }

    static Uri companionAlarmUri(String nodeId, long instanceId) {
        return new Uri.Builder().scheme("wear").authority(nodeId).path("/companion_alarm/" + instanceId).build();
    }

    /** The instance no longer fires (snoozed, dismissed, missed or removed). */
    void alarmDone(Uri instanceUri) {
        if (model.removeAlarm(instanceUri)) updateService();
    }

    public void dismissAlarm() {
        changeFiringAlarms(7);
    }

    public void snoozeAlarm() {
        changeFiringAlarms(4);
    }

    public void dismissTimer() {
        timerDismisser.run();
        updateService();
    }

    /** Something can be snoozed: an alarm fires (timers have no snooze). */
    public boolean canSnooze() {
        return model.getFiringAlarmsCount() > 0;
    }

    /** Something can be dismissed: an alarm or a timer fires. */
    public boolean canDismiss() {
        return model.getFiringAlarmsCount() > 0 || model.getFiringTimersCount() > 0;
    }

    /**
     * The firing screen's own dismiss (stem key, leaving the screen) and the hardware keys'
     * (KeyCodeBroadcastReceiver): alarms first, else timers.
     */
    public void dismissFiring() {
        if (model.getFiringAlarmsCount() > 0) {
            dismissAlarm();
        } else if (model.getFiringTimersCount() > 0) {
            dismissTimer();
        }
    }

    private void changeFiringAlarms(int state) {
        for (FiringData data : model.getFiringAlarms()) {
            if (data.instance.uri.getPath().startsWith("/companion_alarm/")) {
                // a phone's alarm: the phone is told to dismiss or snooze it (with the state the
                // watch saw, which the phone checks), and it stops firing here
                context.startService(AlarmManagerService.sendMessageIntent(context, data.instance.alarmId,
                        state == 4 ? "/snooze_alarm" : "/dismiss_alarm").putExtra("alarm_state", data.instance.state));
                alarmDone(data.instance.uri);
                continue;
            }
            context.startService(AlarmManagerService.changeAlarmStateIntent(context, data.instance.uri, state));
        }
    }

    /** Tells the FiringService what fires now, or sends it to the background when nothing does. */
    public void updateService() {
        int alarms = model.getFiringAlarmsCount();
        int timers = model.getFiringTimersCount();
        Intent intent = new Intent(context, FiringService.class);
        if (alarms == 0 && timers == 0) {
            context.startService(intent.setAction("com.google.android.deskclock_firing_service_background"));
            return;
        }
        intent.setAction("com.google.android.deskclock_firing_service_foreground")
                .putExtra("firing_alarms_count", alarms)
                .putExtra("firing_timers_count", timers);
        FiringData first = model.getFirstAlarm();
        if (first != null) {
            intent.putExtra("firing_alarm_fire_time", first.instance.getFireTimeLabel(context))
                    .putExtra("firing_alarm_label", first.getAlarm().label)
                    .putExtra("should_play_ringtone", !FiringSoundController.isSilent(first.instance.ringtone))
                    .putExtra("should_vibrate_device", first.instance.vibrate);
        } else {
            intent.putExtra("should_play_ringtone", true).putExtra("should_vibrate_device", true);
        }
        if (timers > 0) {
            // the timer's notification text: the last timer that ran out
            java.util.List<FiringTimer> firing = model.getFiringTimers();
            FiringTimer last = firing.get(firing.size() - 1);
            intent.putExtra("firing_timer_label", last.label).putExtra("firing_timer_fire_time", last.fireTime);
        }
        context.startService(intent);
    }
}
