package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.deskclock.wearable.alarmsync.service.AlarmsListenerService;
import com.android.deskclock.wearable.alarmsync.service.OperationsListenerService;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataMapRequest;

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

import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.AlarmInstance2;
import unnamed.AlarmModel;
import unnamed.AlarmState3;
import unnamed.AlarmThread;
import unnamed.DataModel;
import unnamed.DefaultRingtone;
import unnamed.SyncDeviceImpl;
import unnamed.WearableAlarmSyncModel;
import unnamed.WearableClients;

/**
 * Sync with a watch, the watch's side reaching the phone, on the Application the manifest names:
 * an alarm the watch changed in the data layer (/alarm_sync/alarms/<uuid>) reaches the manifest's
 * AlarmsListenerService, which applies it to the phone's stored alarm while the user's sync is on.
 */
@RunWith(RobolectricTestRunner.class)
public class WearSyncInJobsTest {

    /**
     * Runs the call on a worker thread, as Play services delivers a listener's callbacks, while
     * the main looper keeps running for the work it posts.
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

    /** The stored alarm, read on the alarm thread, where the app's alarm work runs. */
    private static Alarm2 stored(long alarmId) throws Exception {
        return offMain(() -> (Alarm2) AlarmThread.callOnAlarmThread(
                () -> DataModel.INSTANCE.getAlarmById(alarmId)));
    }

    @After
    public void closeAlarmDatabase() throws Exception {
        // The sync executor and the alarm thread finish the test's work first.
        drainSyncWork();
        if (unnamed.AlarmDatabase.helper != null) {
            unnamed.AlarmDatabase.helper.close();
            unnamed.AlarmDatabase.helper = null;
        }
        if (unnamed.AlarmDao.databaseHelper != null) {
            unnamed.AlarmDao.databaseHelper.close();
        }
        unnamed.AlarmDao.databaseHelper = null;
        unnamed.AlarmDao.database = null;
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
            alarms = offMain(() -> (List<?>) AlarmThread.callOnAlarmThread(() ->
                    DataModel.INSTANCE.queryAlarms(hour, minute, AlarmDays.NONE, Alarm2.NO_REPEAT,
                            "", true, DefaultRingtone.DEFAULT_URI)));
        }
        assertEquals(1, alarms.size());
        return (Alarm2) alarms.get(0);
    }

    /**
     * The user accepts sync with the watch; returns the alarm's item that the full sync writes to
     * the phone's data layer.
     */
    private static DataItem acceptSync(Alarm2 alarm) throws Exception {
        DataModel.INSTANCE.startTimer(new SyncDeviceImpl(WearableClients.WATCH.getId(), "Watch", true));
        DataItem item = null;
        long deadline = System.currentTimeMillis() + 20_000L;
        while (item == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20L);
            UUID uuid = stored(alarm.alarmId).externalUuid;
            item = uuid == null ? null : WearableClients.dataItem("/alarm_sync/alarms/" + uuid);
        }
        assertNotNull(item);
        return item;
    }

    /**
     * The watch rewrites the alarm's item with the user's change there (a new time, turned off),
     * later than the phone's copy, and Play services hands the change to the manifest's listener
     * on its own thread.
     */
    private static void changeOnWatch(DataItem phoneItem, int hour, int minute) throws Exception {
        DataMap phoneCopy = DataMapItem.fromDataItem(phoneItem).getDataMap();
        PutDataMapRequest request = PutDataMapRequest.create(phoneItem.getUri().getPath());
        request.getDataMap().putAll(phoneCopy);
        request.getDataMap().putInt("hour", hour);
        request.getDataMap().putInt("minute", minute);
        request.getDataMap().putBoolean("enabled", false);
        request.getDataMap().putLong("last_updated_time", phoneCopy.getLong("last_updated_time") + 60_000L);
        request.getDataMap().putString("last_updated_by_node", WearableClients.WATCH.getId());
        AlarmsListenerService service =
                Robolectric.buildService(AlarmsListenerService.class).create().get();
        offMain(() -> {
            service.onDataChanged(WearableClients.putOnWatch(request.asPutDataRequest()));
            return null;
        });
    }

    /** Waits until the sync executor and then the alarm thread have run what was queued so far. */
    static void drainSyncWork() throws Exception {
        WearableAlarmSyncModel model =
                (WearableAlarmSyncModel) DataModel.INSTANCE.component.wearableSyncModel;
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        model.executor.execute(marker);
        offMain(() -> {
            marker.get(20, TimeUnit.SECONDS);
            return AlarmThread.callOnAlarmThread(() -> null);
        });
    }

    @Test
    public void alarmChangedOnWatch_changesTheStoredPhoneAlarm() throws Exception {
        Alarm2 alarm = setAlarm(9, 35);
        assertTrue(alarm.enabled);
        DataItem item = acceptSync(alarm);

        changeOnWatch(item, 10, 5);

        Alarm2 stored = stored(alarm.alarmId);
        long deadline = System.currentTimeMillis() + 20_000L;
        while (stored.hour != 10 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20L);
            stored = stored(alarm.alarmId);
        }
        assertEquals(10, stored.hour);
        assertEquals(5, stored.minute);
        assertFalse(stored.enabled);
    }

    /** The user turned sync off: a change the watch still sends leaves the phone's alarm as it is. */
    @Test
    public void syncTurnedOff_alarmChangedOnWatch_leavesThePhoneAlarm() throws Exception {
        Alarm2 alarm = setAlarm(11, 20);
        DataItem item = acceptSync(alarm);
        DataModel.INSTANCE.stopTimer();

        changeOnWatch(item, 12, 45);
        drainSyncWork();
        shadowOf(Looper.getMainLooper()).idle();

        Alarm2 stored = stored(alarm.alarmId);
        assertEquals(11, stored.hour);
        assertEquals(20, stored.minute);
        assertTrue(stored.enabled);
    }

    /** The watch publishes an operation its user made on the alarm (as the phone publishes its own). */
    private static void operationOnWatch(Alarm2 alarm, String operation, int hour, int minute,
            long actionTime) throws Exception {
        PutDataMapRequest request =
                PutDataMapRequest.create("/alarm_sync/operations/" + alarm.externalUuid);
        request.getDataMap().putString("operation", operation);
        request.getDataMap().putString("alarm_id", alarm.externalUuid.toString());
        request.getDataMap().putInt("alarm_hour", hour);
        request.getDataMap().putInt("alarm_minute", minute);
        request.getDataMap().putLong("action_time", actionTime);
        OperationsListenerService service =
                Robolectric.buildService(OperationsListenerService.class).create().get();
        offMain(() -> {
            service.onDataChanged(WearableClients.putOnWatch(request.asPutDataRequest()));
            return null;
        });
        drainSyncWork();
    }

    /**
     * The alarm fires on both devices and the user snoozes it on the watch: the operation snoozes
     * the phone's firing instance for the phone's snooze length from the moment of the snooze. An
     * operation for the alarm at another time (edited since) leaves the instance alone.
     */
    @Test
    public void snoozeOperationFromWatch_snoozesTheFiringInstance() throws Exception {
        Calendar inAnHour = Calendar.getInstance();
        inAnHour.add(Calendar.HOUR_OF_DAY, 1);
        Alarm2 alarm = setAlarm(inAnHour.get(Calendar.HOUR_OF_DAY), inAnHour.get(Calendar.MINUTE));
        acceptSync(alarm);
        Alarm2 synced = stored(alarm.alarmId);
        AlarmInstance2 instance = synced.findNextInstance();
        offMain(() -> AlarmThread.callOnAlarmThread(() ->
                DataModel.INSTANCE.handleAlarmAction(synced, instance, AlarmState3.FIRING)));
        assertEquals(AlarmState3.FIRING, stored(alarm.alarmId).findInstanceById(instance.instanceId).state);

        long snoozedAt = System.currentTimeMillis() - 3 * 60_000L;
        operationOnWatch(synced, "SNOOZE", synced.hour, (synced.minute + 1) % 60, snoozedAt);
        assertEquals(AlarmState3.FIRING, stored(alarm.alarmId).findInstanceById(instance.instanceId).state);

        operationOnWatch(synced, "SNOOZE", synced.hour, synced.minute, snoozedAt);
        AlarmInstance2 snoozed = stored(alarm.alarmId).findInstanceById(instance.instanceId);
        long deadline = System.currentTimeMillis() + 10_000L;
        while (snoozed.state != AlarmState3.SNOOZED && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20L);
            snoozed = stored(alarm.alarmId).findInstanceById(instance.instanceId);
        }
        assertEquals(AlarmState3.SNOOZED, snoozed.state);
        Calendar until = Calendar.getInstance();
        until.setTimeInMillis(snoozedAt);
        until.add(Calendar.MINUTE,
                ((AlarmModel) DataModel.INSTANCE.component.alarmModel).snoozeMinutes(10));
        assertEquals(until.get(Calendar.HOUR_OF_DAY), snoozed.hour);
        assertEquals(until.get(Calendar.MINUTE), snoozed.minute);
    }
}
