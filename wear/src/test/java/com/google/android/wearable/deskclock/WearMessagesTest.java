/*
 * Robolectric tests that hand DataLayerListenerService message events on alarm and timer paths and
 * check what the watch does in response: the firing screens started, the intents sent to
 * FiringService, whether the phone's timer is active, and the messages sent back to the phone.
 * Each test builds fresh services, delivers a Message through receive, and then drains the
 * ShadowApplication's queues of started activities and services. Draining consumes those intents,
 * so a later check sees only what was started after the previous drain. Work that a service does
 * off the main thread runs through onWorker, and the reply to the phone is read from
 * Wearable.sentMessages.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.AlarmClock;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.android.wearable.deskclock.alarm.AlarmManagerService;
import com.google.android.wearable.deskclock.firing.HandleDismissAlarmApiActivity;
import com.google.android.wearable.deskclock.firing.HandleDismissTimerApiActivity;
import com.google.android.wearable.deskclock.timer.TimerContinuityService;
import com.google.android.wearable.deskclock.timer.TimerManagerService;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;
import unnamed.TimerController;
import unnamed.TimerStore;
import unnamed.Wearable;

/**
 * The phone's messages reach DataLayerListenerService (as the data layer delivers them) and
 * act on the watch's firing alarms and timers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class WearMessagesTest {

    /** A message as the data layer delivers it, from the phone's node. */
    private static final class Message implements MessageEvent {
        /**
         * Returned unchanged by getPath and getData.
         */
        private final String path;
        private final byte[] data;

        Message(String path, DataMap data) {
            this.path = path;
            // A null DataMap gives a null payload, which the drop test uses to deliver a message
            // with no data at all.
            this.data = data == null ? null : data.toByteArray();
        }

        /**
         * The request id and the source node are the same for every message the tests build.
         */
        @Override public int getRequestId() { return 1; }
        @Override public String getPath() { return path; }
        @Override public byte[] getData() { return data; }
        @Override public String getSourceNodeId() { return "phone-node"; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records every activity and service started through app until a getNext call takes
     * it from the queue.
     */
    private final ShadowApplication shadowApp = Shadows.shadowOf(app);

    private void receive(String path, DataMap data) {
        // A new listener is built for each message, so nothing in the listener's own fields
        // carries over from one message to the next.
        WearableListenerService listener = Robolectric.buildService(DataLayerListenerService.class).create().get();
        listener.onMessageReceived(new Message(path, data));
        // Idling the main looper runs the work the listener posted, so the activities and services
        // it starts are recorded before the caller checks them.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the instance id differs between the alarms the tests send, and the dismiss tests use it
     * to tell instances apart.
     */
    private static DataMap alarm(long instanceId) {
        DataMap data = new DataMap();
        data.putLong("alarm_instance_id", instanceId);
        data.putString("alarm_label", "Train");
        data.putLong("alarm_fire_time", System.currentTimeMillis());
        return data;
    }

    /**
     * Timer payload: only timer_id varies between tests, and the fire time is the current
     * wall-clock time.
     */
    private static DataMap timer(int timerId) {
        DataMap data = new DataMap();
        data.putInt("timer_id", timerId);
        data.putLong("timer_fire_time", System.currentTimeMillis());
        data.putString("timer_label", "Pasta");
        return data;
    }

    /** The last word to FiringService: how many alarms fire (-1: sent to the background). */
    private int firingAlarmsCount() {
        // Drains the whole started-service queue and keeps only the last FiringService intent; for
        // example, after firing 42 and then dismissing 41, the last intent carries a count of 1.
        Intent intent;
        // -2 means no FiringService intent was started since the last drain, which keeps it apart
        // from -1 for the background case.
        int count = -2;
        while ((intent = shadowApp.getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().endsWith("firing.FiringService")) {
                // An action ending in background wins over the count extra, and a missing extra
                // reads as 0.
                count = intent.getAction().endsWith("background") ? -1 : intent.getIntExtra("firing_alarms_count", 0);
            }
        }
        return count;
    }

    @Test
    public void firingAlarmOpensFiringScreen() {
        receive("/firing_alarm", alarm(42L));
        Intent screen = shadowApp.getNextStartedActivity();
        assertEquals("com.google.android.wearable.deskclock.firing.FiringAlarmActivity", screen.getComponent().getClassName());
        assertEquals(1, firingAlarmsCount());
    }

    @Test
    public void dismissAlarmEndsPhoneAlarm() {
        receive("/firing_alarm", alarm(42L));
        // Dismissing instance 41, which is not firing, leaves 42 firing, so the count stays 1;
        // dismissing 42 sends FiringService to the background.
        receive("/dismiss_alarm", alarm(41L));
        assertEquals(1, firingAlarmsCount());
        receive("/dismiss_alarm", alarm(42L));
        assertEquals(-1, firingAlarmsCount());
    }

    @Test
    public void snoozeAlarmEndsPhoneAlarm() {
        receive("/firing_alarm", alarm(42L));
        // A snooze of the firing instance ends it the same way a dismiss does.
        receive("/snooze_alarm", alarm(42L));
        assertEquals(-1, firingAlarmsCount());
    }

    @Test
    public void watchDismissAndSnoozeOfPhoneAlarmTellPhone() throws InterruptedException {
        // each sends its own path with the instance and the state the watch saw (5, firing), which
        // the phone's listener checks against its instance's state
        String[][] cases = {{AlarmClock.ACTION_DISMISS_ALARM, "/dismiss_alarm"}, {AlarmClock.ACTION_SNOOZE_ALARM, "/snooze_alarm"}};
        // The same steps run once for each API action, and each pass fires alarm 42 again.
        for (String[] c : cases) {
            receive("/firing_alarm", alarm(42L));
            // Clears the intents from the firing message so that the loop below sees only those
            // started by the API activity.
            firingAlarmsCount();
            Robolectric.buildActivity(HandleDismissAlarmApiActivity.class,
                    new Intent(c[0]).setClass(app, HandleDismissAlarmApiActivity.class)).setup();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent sent = null;
            Intent intent;
            boolean background = false;
            // Keeps the last send_message intent and notes whether any started intent's action
            // ends in background.
            while ((intent = shadowApp.getNextStartedService()) != null) {
                if ("com.google.android.deskclock.send_message".equals(intent.getAction())) sent = intent;
                if (intent.getAction().endsWith("background")) background = true;
            }
            assertNotNull(sent);
            assertTrue(background);
            // the alarm service sends it to the phone, the node with the phone's capability
            AlarmManagerService service = Robolectric.buildService(AlarmManagerService.class, sent).create().get();
            onWorker(service, sent);
            Wearable.SentMessage message = lastSentMessage();
            assertEquals(c[1], message.path);
            DataMap data = DataMap.fromByteArray(message.data);
            assertEquals(42L, data.getLong("alarm_instance_id"));
            assertEquals(5, data.getInt("alarm_state"));
        }
    }

    @Test
    public void watchDismissOfPhoneTimerTellsPhoneOnceAndKeepsWatchTimer() throws InterruptedException {
        TimerManagerService service = Robolectric.buildService(TimerManagerService.class).create().get();
        // the watch's own timer runs while the phone's timer 9 fires here
        TimerStore store = Robolectric.buildService(TimerContinuityService.class).create().get().timerStore;
        store.startTimer(600_000L, "Tea");
        // Counted beforehand so the later check counts only the messages this test adds.
        int sentBefore = Wearable.sentMessages().size();
        receive("/fire_timer", timer(9));
        Robolectric.buildActivity(HandleDismissTimerApiActivity.class, new Intent(AlarmClock.ACTION_DISMISS_TIMER)).setup();
        int background = 0;
        Intent intent;
        while ((intent = shadowApp.getNextStartedService()) != null) {
            if ("com.google.android.deskclock.send_message".equals(intent.getAction())) {
                // Each send intent is handled on a worker thread by the timer service, so the
                // number of messages sent matches the number of send intents.
                onWorker(service, intent);
            }
            // Counts background intents so the check below can require exactly one.
            if (intent.getAction().endsWith("background")) background++;
        }
        Wearable.SentMessage message = lastSentMessage();
        assertEquals("/dismiss_timer", message.path);
        assertEquals(9, DataMap.fromByteArray(message.data).getInt("timer_id"));
        // told once, the firing service sent to the background once, and the watch's timer runs on
        assertEquals(sentBefore + 1, Wearable.sentMessages().size());
        assertEquals(1, background);
        assertTrue(store.getActiveTimer().isPresent());
        // An alarm is still scheduled with AlarmManager after the dismiss.
        assertNotNull(Shadows.shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    /** The service handles the intent on a worker thread, as an IntentService does, while the main looper runs. */
    private static void onWorker(Object service, Intent intent) throws InterruptedException {
        // Reflection finds onHandleIntent by name with an Intent parameter, so any service object
        // that has such a method can be passed in.
        Thread worker = new Thread(() -> ReflectionHelpers.callInstanceMethod(service, "onHandleIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, intent)));
        worker.start();
        // Idles the main looper every 10 ms while the worker is alive, so work posted to the main
        // thread during handling still runs and the worker can finish.
        while (worker.isAlive()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
    }

    /** The last message the watch sent, which went to the paired phone. */
    private static Wearable.SentMessage lastSentMessage() {
        List<Wearable.SentMessage> sent = Wearable.sentMessages();
        // Fails the test if no message was sent at all.
        assertFalse(sent.isEmpty());
        Wearable.SentMessage message = sent.get(sent.size() - 1);
        // Every reply checked here must be addressed to the node id "phone".
        assertEquals("phone", message.nodeId);
        return message;
    }

    @Test
    public void fireTimerFiresPhoneTimer() {
        // Only this controller's isActive is checked after the message.
        TimerController timers = Robolectric.buildService(TimerManagerService.class).create().get().timerController;
        receive("/fire_timer", timer(7));
        assertTrue(timers.isActive());
        Intent screen = shadowApp.getNextStartedActivity();
        assertEquals("com.google.android.wearable.deskclock.firing.FiringTimerActivity", screen.getComponent().getClassName());
    }

    @Test
    public void dismissTimerEndsOnlyThatPhoneTimer() {
        TimerController timers = Robolectric.buildService(TimerManagerService.class).create().get().timerController;
        receive("/fire_timer", timer(7));
        // Dismissing id 8 leaves timer 7 active, and only id 7 ends it.
        receive("/dismiss_timer", timer(8));
        assertTrue(timers.isActive());
        receive("/dismiss_timer", timer(7));
        assertFalse(timers.isActive());
    }

    @Test
    public void messagesWithoutIdOrWithUnknownPathAreDropped() {
        TimerController timers = Robolectric.buildService(TimerManagerService.class).create().get().timerController;
        DataMap noId = new DataMap();
        noId.putString("timer_label", "Pasta");
        // Covers five inputs: a payload with no id and a null payload on each firing path, then a
        // valid timer payload on an unknown path; none of them may start a timer or any activity.
        receive("/fire_timer", noId);
        receive("/fire_timer", null);
        receive("/firing_alarm", noId);
        receive("/firing_alarm", null);
        receive("/no_such_path", timer(7));
        assertFalse(timers.isActive());
        assertNull(shadowApp.getNextStartedActivity());
    }
}
