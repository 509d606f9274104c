package com.android.deskclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Looper;

import com.android.deskclock.wearable.alarmsync.service.WearableAlarmSyncListenerService;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import unnamed.Alarm;
import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.AlarmInstance;
import unnamed.AlarmInstance2;
import unnamed.AlarmState;
import unnamed.AlarmState3;
import unnamed.ClockFacade;
import unnamed.ClockUtils;
import unnamed.Timer2;
import unnamed.TimerModel;
import unnamed.TimerState;
import unnamed.DataModel;
import unnamed.DefaultRingtone;
import unnamed.SyncDeviceImpl;
import unnamed.WearableClients;
import unnamed.Weekdays;

/**
 * Sync with a watch, on the Application the manifest names: messages from the watch, received by
 * the manifest's wearable listener service on its own (non-main) thread, act on the stored timer
 * or alarm instance; a dismiss for an instance that has moved on since the watch saw it is dropped.
 * The other way, the firing alarm and its end (snoozed or dismissed) go to the paired watch as
 * messages through WearableSyncService's job.
 */
@RunWith(RobolectricTestRunner.class)
public class WearSyncJobsTest {

    /**
     * The system's job scheduler keeps each job's work for the job's service; Robolectric's drops
     * it. This one keeps it, so the test runs the work as the system would.
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class ShadowJobWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<JobWorkItem> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            synchronized (work) {
                work.add(item);
            }
            return super.enqueue(job, item);
        }
    }

    private static MessageEvent message(String path, DataMap data) {
        byte[] bytes = data.toByteArray();
        return new MessageEvent() {
            @Override public int getRequestId() { return 0; }
            @Override public String getPath() { return path; }
            @Override public String getSourceNodeId() { return "watch"; }
            @Override public byte[] getData() { return bytes; }
        };
    }

    /**
     * Runs the call on a worker thread, as the wearable service delivers its callbacks, while the
     * main looper keeps running for the work it posts.
     */
    private static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Thread thread = new Thread(task, "wearable-listener");
        thread.start();
        long deadline = System.currentTimeMillis() + 20_000L;
        while (!task.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10L);
        }
        return task.get(1, TimeUnit.SECONDS);
    }

    /**
     * The sync executor and then the alarm thread run what the test queued before Robolectric
     * closes alarms.db; a re-read left queued would find it closed and end the alarm thread.
     */
    @After
    public void drainAlarmWork() throws Exception {
        WearSyncInJobsTest.drainSyncWork();
    }

    private static WearableAlarmSyncListenerService service() {
        return Robolectric.buildService(WearableAlarmSyncListenerService.class).create().get();
    }

    private static AlarmInstance storedInstance(long instanceId) throws Exception {
        return offMain(() -> ClockUtils.callOnBackground(() ->
                ClockFacade.INSTANCE.app.alarmController.getAlarmState().findInstance(instanceId)));
    }

    /** An enabled one-time alarm an hour from now, stored through the alarm controller. */
    private static AlarmInstance addAlarm() throws Exception {
        Calendar inAnHour = Calendar.getInstance();
        inAnHour.add(Calendar.HOUR_OF_DAY, 1);
        Alarm alarm = offMain(() -> ClockUtils.callOnBackground(() ->
                ClockFacade.INSTANCE.app.alarmController.addAlarm(null,
                        inAnHour.get(Calendar.HOUR_OF_DAY), inAnHour.get(Calendar.MINUTE),
                        Weekdays.NONE, "Wake", false, null, null, null, true, false, false,
                        null)));
        assertEquals(1, alarm.instances.size());
        return alarm.instances.get(0);
    }

    private static DataMap alarmMessage(AlarmInstance instance, AlarmState seenState) {
        DataMap data = new DataMap();
        data.putLong("alarm_instance_id", instance.id);
        data.putInt("alarm_state", seenState.ordinal());
        return data;
    }

    private static boolean stateChangeSent() {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.deskclock.action.SET_INSTANCE_STATE".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dismissTimerMessage_resetsTheStoredTimer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DeskClockApplication);
        Timer2 timer = TimerModel.INSTANCE.createTimer(null, TimerState.RUNNING, 60_000L, "Tea",
                false);
        assertEquals(TimerState.RUNNING, TimerModel.INSTANCE.getTimerById(timer.id).state);

        WearableAlarmSyncListenerService service = service();
        DataMap data = new DataMap();
        data.putInt("timer_id", timer.id);
        offMain(() -> {
            service.onMessageReceived(message("/dismiss_timer", data));
            return null;
        });

        assertEquals(TimerState.RESET, TimerModel.INSTANCE.getTimerById(timer.id).state);
    }

    @Test
    public void alarmMessages_answerThePhoneState_dismissTheStoredInstance_butNotOneThatMovedOn()
            throws Exception {
        AlarmInstance instance = addAlarm();
        AlarmState state = instance.state;
        WearableAlarmSyncListenerService service = service();

        // Asked for the phone's state, the service answers that no alarm is firing (state 1, as
        // protobuf field 1).
        byte[] phoneState = offMain(() -> Tasks.await(
                service.onRequest("watch", "/get_phone_state", new byte[0])));
        assertArrayEquals(new byte[] {0x08, 0x01}, phoneState);

        // The watch saw another state: the message is stale and dropped.
        AlarmState other = state == AlarmState.FIRING ? AlarmState.SNOOZED : AlarmState.FIRING;
        offMain(() -> {
            service.onMessageReceived(message("/dismiss_alarm", alarmMessage(instance, other)));
            return null;
        });
        assertFalse(stateChangeSent());
        assertEquals(state, storedInstance(instance.id).state);

        // The watch saw the instance as it is: the dismiss goes to the alarm receiver.
        offMain(() -> {
            service.onMessageReceived(message("/dismiss_alarm", alarmMessage(instance, state)));
            return null;
        });
        assertTrue(stateChangeSent());
        // The receiver applies the change on its own background task: wait for it.
        AlarmInstance after = storedInstance(instance.id);
        long deadline = System.currentTimeMillis() + 10_000L;
        while (after != null && after.state == state && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20L);
            after = storedInstance(instance.id);
        }
        assertTrue(String.valueOf(after), after == null || after.state == AlarmState.DISMISSED);
    }

    /** A state the phone doesn't know (another watch app's) is dropped like a stale one. */
    @Test
    public void alarmMessageWithAnUnknownState_isDropped() throws Exception {
        AlarmInstance instance = addAlarm();
        DataMap data = alarmMessage(instance, instance.state);
        data.putInt("alarm_state", AlarmState.values().length);
        WearableAlarmSyncListenerService service = service();
        offMain(() -> {
            service.onMessageReceived(message("/dismiss_alarm", data));
            return null;
        });
        assertFalse(stateChangeSent());
        assertEquals(instance.state, storedInstance(instance.id).state);
    }

    /** Stores an alarm as another app asks it: SET_ALARM at the time, without showing the list. */
    private static Alarm2 setAlarm(int hour, int minute) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HandleSetApiCalls.class, new Intent("android.intent.action.SET_ALARM")
                .setClass(app, HandleSetApiCalls.class)
                .putExtra("android.intent.extra.alarm.HOUR", hour)
                .putExtra("android.intent.extra.alarm.MINUTES", minute)
                .putExtra("android.intent.extra.alarm.SKIP_UI", true)).setup();
        long deadline = System.currentTimeMillis() + 10_000L;
        List<?> alarms = List.of();
        while (alarms.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20L);
            alarms = DataModel.INSTANCE.queryAlarms(hour, minute, AlarmDays.NONE, Alarm2.NO_REPEAT,
                    "", true, DefaultRingtone.DEFAULT_URI);
        }
        assertEquals(1, alarms.size());
        return (Alarm2) alarms.get(0);
    }

    /**
     * Runs the sync service's queued work off the main thread, as the system runs its job, and
     * returns the messages the watch got for the alarm instance, oldest first.
     */
    private static List<WearableClients.SentMessage> runSyncWork(long instanceId) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        List<JobWorkItem> work;
        synchronized (ShadowJobWork.work) {
            work = new ArrayList<>(ShadowJobWork.work);
            ShadowJobWork.work.clear();
        }
        int before = WearableClients.sentMessages().size();
        WearableSyncService service =
                Robolectric.buildService(WearableSyncService.class).create().get();
        offMain(() -> {
            for (JobWorkItem item : work) {
                assertEquals(WearableSyncService.class.getName(),
                        item.getIntent().getComponent().getClassName());
                service.onHandleWork(item.getIntent());
            }
            return null;
        });
        List<WearableClients.SentMessage> sent = new ArrayList<>();
        List<WearableClients.SentMessage> all = WearableClients.sentMessages();
        for (WearableClients.SentMessage message : all.subList(before, all.size())) {
            if (DataMap.fromByteArray(message.data).getLong("alarm_instance_id") == instanceId) {
                assertEquals(WearableClients.WATCH.getId(), message.nodeId);
                sent.add(message);
            }
        }
        return sent;
    }

    private static AlarmInstance2 fire(Alarm2 alarm) throws Exception {
        AlarmInstance2 instance = alarm.findNextInstance();
        synchronized (ShadowJobWork.work) {
            ShadowJobWork.work.clear();
        }
        offMain(() -> DataModel.INSTANCE.handleAlarmAction(alarm, instance, AlarmState3.FIRING));
        return instance;
    }

    @Test
    @Config(shadows = ShadowJobWork.class)
    public void firingAlarm_sendsItsMessageToThePairedWatch() throws Exception {
        AlarmInstance2 instance = fire(setAlarm(6, 15));

        List<WearableClients.SentMessage> sent = runSyncWork(instance.instanceId);
        assertEquals(1, sent.size());
        assertEquals("/firing_alarm", sent.get(0).path);
        assertTrue(DataMap.fromByteArray(sent.get(0).data).containsKey("alarm_fire_time"));
    }

    /**
     * When the alarm stops firing, the watch is told how: snoozed if the instance is snoozed,
     * dismissed otherwise.
     */
    @Test
    @Config(shadows = ShadowJobWork.class)
    public void firingAlarmSnoozedOrDismissed_tellsTheWatchWhich() throws Exception {
        Alarm2 snoozed = setAlarm(7, 20);
        AlarmInstance2 first = fire(snoozed);
        runSyncWork(first.instanceId);
        Alarm2 firing = DataModel.INSTANCE.getAlarmById(snoozed.alarmId);
        offMain(() -> DataModel.INSTANCE.handleAlarmAction(firing, firing.findInstanceById(first.instanceId),
                AlarmState3.SNOOZED));
        List<WearableClients.SentMessage> sent = runSyncWork(first.instanceId);
        assertEquals(1, sent.size());
        assertEquals("/snooze_alarm", sent.get(0).path);

        Alarm2 dismissed = setAlarm(8, 40);
        AlarmInstance2 second = fire(dismissed);
        runSyncWork(second.instanceId);
        Alarm2 ringing = DataModel.INSTANCE.getAlarmById(dismissed.alarmId);
        offMain(() -> DataModel.INSTANCE.handleAlarmAction(ringing, ringing.findInstanceById(second.instanceId),
                AlarmState3.DISMISSED));
        sent = runSyncWork(second.instanceId);
        assertEquals(1, sent.size());
        assertEquals("/dismiss_alarm", sent.get(0).path);
    }

    /**
     * Accepting alarm sync with the watch (what the promotion's accept and the settings' picker
     * do) runs the full sync: an alarm stored through SET_ALARM gets its sync id and goes to the
     * data layer as an item at /alarm_sync/alarms/<uuid>, with its time.
     */
    @Test
    public void syncAccepted_storedAlarmIsWrittenAsADataItem() throws Exception {
        Alarm2 alarm = setAlarm(9, 35);
        DataModel.INSTANCE.startTimer(new SyncDeviceImpl(WearableClients.WATCH.getId(), "Watch", true));
        DataItem item = null;
        long deadline = System.currentTimeMillis() + 20_000L;
        while (item == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20L);
            UUID uuid = DataModel.INSTANCE.getAlarmById(alarm.alarmId).externalUuid;
            item = uuid == null ? null : WearableClients.dataItem("/alarm_sync/alarms/" + uuid);
        }
        assertNotNull(item);
        DataMap data = DataMapItem.fromDataItem(item).getDataMap();
        assertEquals(9, data.getInt("hour"));
        assertEquals(35, data.getInt("minute"));
        assertFalse(data.getBoolean("is_deleted"));
    }
}
