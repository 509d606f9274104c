/*
 * Drives one-time alarms through firing under Robolectric. AlarmManagerService creates each alarm,
 * and the scheduled AlarmManager broadcast is handed to the receiver by hand. runStartedServices
 * then runs whatever services that started, keeping one FiringService alive until it stops itself.
 * The tests read the store, the firing model, the sound controller and the foreground
 * notification, and they act through the firing screen, the notification's action or the snooze
 * and dismiss API activity. Each action is followed by another runStartedServices so that its
 * effects land before the assertions.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.AlarmClock;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import com.google.android.deskclock.R;
import com.google.android.wearable.deskclock.alarm.AlarmManagerService;
import com.google.android.wearable.deskclock.alarm.AlarmReceiver;
import com.google.android.wearable.deskclock.alarm.DirectBootAlarmReceiver;
import com.google.android.wearable.deskclock.firing.FiringAlarmActivity;
import com.google.android.wearable.deskclock.firing.FiringService;
import com.google.android.wearable.deskclock.firing.HandleDismissAlarmApiActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import unnamed.AlarmInstance;
import unnamed.AlarmItem;
import unnamed.AlarmStore;
import unnamed.FiringController;
import unnamed.FiringModel;
import unnamed.FiringSoundController;

/** An alarm fires (notification, sound, its screen), is snoozed, fires again and is dismissed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class AlarmFiringTest {
    /**
     * Robolectric gives each test a fresh application, so the store starts empty every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null whenever no FiringService is running. runStartedServices creates it on the first firing
     * command and clears it when the service stops itself.
     */
    private ServiceController<FiringService> firingService;

    private AlarmStore store() {
        // This is the store the services themselves write to, so the test reads exactly what they
        // stored.
        return ((DeskClockMicroApp) app).dataStore.store;
    }

    private FiringModel model;

    private FiringModel firingModel() {
        // A FiringService must be running at the first call. The model found then is kept and
        // returned by every later call.
        if (model == null) model = ((FiringController) firingService.get().dispatcher.get()).model;
        return model;
    }

    /** Runs the services the app started (the alarm service's intents, the firing service's commands). */
    private void runStartedServices() {
        Intent intent;
        // Drains Robolectric's queue of started-service intents, including any that handling an
        // earlier intent adds to it.
        while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (name.equals(AlarmManagerService.class.getName())) {
                // The alarm service's work runs synchronously on the test thread.
                AlarmListTest.handle(intent);
            } else if (name.equals(FiringService.class.getName())) {
                // The service is built and created only once, so later commands reach the same
                // instance, as they would on a device.
                if (firingService == null) firingService = Robolectric.buildService(FiringService.class, intent).create();
                firingService.get().onStartCommand(intent, 0, 1);
                // After each command, checks whether the service stopped itself.
                if (Shadows.shadowOf(firingService.get()).isStoppedBySelf()) {
                    // the system destroys a service that stopped itself
                    firingService.destroy();
                    // Clearing the field makes the next firing command build a new service, and it
                    // lets the snooze step assert that the service stopped.
                    firingService = null;
                }
            }
        }
        // Runs the work the services posted to the main looper before the test looks at the
        // results.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers the next scheduled AlarmManager broadcast (the alarm's time has come). */
    private void fireNextAlarm(AlarmManager am) {
        // Asserts that an alarm is scheduled, then fires it without moving the clock.
        ShadowAlarmManager.ScheduledAlarm next = Shadows.shadowOf(am).getNextScheduledAlarm();
        assertNotNull(next);
        Intent broadcast = Shadows.shadowOf(next.operation).getSavedIntent();
        // The broadcast carries the state the instance is to take. The tests expect 5, the same
        // state the instance has while its alarm fires.
        assertEquals(5, broadcast.getIntExtra("alarm_instance_state", -1));
        // The receiver is called directly instead of waiting for AlarmManager to deliver the
        // broadcast.
        new AlarmReceiver().onReceive(app, broadcast);
        runStartedServices();
    }

    private AlarmInstance onlyInstance() {
        AlarmStore store = store();
        // Each test creates a single alarm, so exactly one instance is expected. After a dismissal
        // the list is empty and this helper would fail.
        assertEquals(1, store.instances().size());
        return AlarmInstance.fromItem(store.instances().get(0));
    }

    /** The colour a button shows beside its text (drawn as on screen), whose contrast with the text reads. */
    private static int readableBackground(TextView button) {
        // Draws the button off screen at the size that setup() laid it out with.
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        // Samples a pixel half way into the left padding at mid height, which is a point beside
        // the text rather than under it.
        int background = bitmap.getPixel(button.getPaddingLeft() / 2, button.getHeight() / 2);
        // calculateContrast needs an opaque background, so the alpha is forced to 0xFF. 4.5:1 is
        // the common minimum contrast for normal text.
        assertTrue(ColorUtils.calculateContrast(button.getCurrentTextColor(), background | 0xFF000000) >= 4.5);
        return background;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firesSnoozesAndIsDismissed() {
        AlarmManager am = app.getSystemService(AlarmManager.class);
        // A one-time alarm (days 0) at 7:30 labelled Wake up.
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 7, 30, "Wake up", 0, true, null, true));

        fireNextAlarm(am);
        // the firing service is in the foreground with the alarm's notification and rings and vibrates
        Notification n = Shadows.shadowOf(firingService.get()).getLastForegroundNotification();
        assertNotNull(n);
        assertEquals("Wake up", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification has exactly one action, and notificationButtonDoesWhatItSays checks
        // that it is Dismiss.
        assertEquals(1, n.actions.length);
        assertNotNull("the alarm is firing", firingModel().getFirstAlarm());
        FiringSoundController sound = firingService.get().firingSoundController;
        // The controller reports 1 while the alarm sounds and 0 once it has stopped.
        assertEquals(1, sound.playing());
        assertEquals(5, onlyInstance().state);

        // its screen was started and shows the label
        Intent screen = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FiringAlarmActivity.class.getName(), screen.getComponent().getClassName());
        // setup() takes the activity to resumed and lays it out, which readableBackground needs in
        // order to draw it.
        FiringAlarmActivity activity = Robolectric.buildActivity(FiringAlarmActivity.class, screen).setup().get();
        assertEquals("Wake up", ((TextView) activity.findViewById(R.id.label)).getText().toString());
        // its snooze and dismiss buttons read on screen, each in its own colour
        int snoozeColour = readableBackground(activity.findViewById(R.id.snooze));
        // The sampled colours are compared rather than the resources, so the check is on what
        // actually appears on screen.
        assertTrue(snoozeColour != readableBackground(activity.findViewById(R.id.dismiss)));

        // snooze on the screen: the API activity snoozes it, the screen closes, it comes again in 10 minutes
        activity.findViewById(R.id.snooze).performClick();
        // The button does not snooze by itself: it starts the API activity with
        // ACTION_SNOOZE_ALARM, and the test then runs that activity.
        Intent snooze = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SNOOZE_ALARM, snooze.getAction());
        Robolectric.buildActivity(HandleDismissAlarmApiActivity.class, snooze).setup();
        // The snooze reaches the services only at this point, so the closed screen and the new
        // state are checked after it.
        runStartedServices();
        assertTrue(activity.isFinishing());
        AlarmInstance snoozed = onlyInstance();
        assertEquals(4, snoozed.state);
        // The new fire time must be 10 minutes (600,000 ms) from now. The 5-second margin allows
        // for the time the steps took.
        long inTenMinutes = System.currentTimeMillis() + 10 * 60_000L;
        assertTrue(Math.abs(snoozed.fireTimeMillis - inTenMinutes) < 5_000L);
        assertNull(firingModel().getFirstAlarm());
        // Once nothing was firing, the service stopped itself and runStartedServices cleared the
        // field.
        assertNull("the firing service stopped", firingService);
        assertEquals(0, sound.playing());

        // it fires again, and the dismiss request ends it: a one-time alarm is then off
        fireNextAlarm(am);
        assertEquals(5, onlyInstance().state);
        // This dismiss request carries no extras, and the only firing alarm is dismissed.
        Robolectric.buildActivity(HandleDismissAlarmApiActivity.class,
                new Intent(AlarmClock.ACTION_DISMISS_ALARM).setClass(app, HandleDismissAlarmApiActivity.class)).setup();
        runStartedServices();
        assertNull(firingModel().getFirstAlarm());
        AlarmStore store = store();
        // Dismissing a one-time alarm removes its instance and turns the alarm off instead of
        // scheduling it again.
        assertTrue(store.instances().isEmpty());
        AlarmItem alarm = store.alarms().get(0);
        assertFalse(alarm.getBoolean("alarm_enabled"));
        assertEquals(0, sound.playing());
    }

    @Test
    public void notificationButtonDoesWhatItSays() {
        // A one-time alarm at 6:45 that is fired at once instead of at 6:45.
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 6, 45, "Run", 0, false, null, true));
        fireNextAlarm(app.getSystemService(AlarmManager.class));
        assertNotNull(firingModel().getFirstAlarm());
        // the firing notification's only button reads Dismiss, and a tap dismisses the alarm
        Notification.Action button = Shadows.shadowOf(firingService.get()).getLastForegroundNotification().actions[0];
        assertEquals("Dismiss", button.title.toString());
        // Sends the action's saved intent straight to the running service, as a tap would. Start
        // id 2 follows the command that started the service.
        firingService.get().onStartCommand(Shadows.shadowOf(button.actionIntent).getSavedIntent(), 0, 2);
        runStartedServices();
        assertNull(firingModel().getFirstAlarm());
        assertTrue(store().instances().isEmpty());
        assertFalse(store().alarms().get(0).getBoolean("alarm_enabled"));
    }

    @Test
    public void firesInDirectBoot() {
        // before the first unlock the alarm goes through the Direct Boot receiver, which carries the instance
        Shadows.shadowOf(app.getSystemService(android.os.UserManager.class)).setUserUnlocked(false);
        AlarmManager am = app.getSystemService(AlarmManager.class);
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 5, 10, "Early", 0, false, null, true));
        ShadowAlarmManager.ScheduledAlarm next = Shadows.shadowOf(am).getNextScheduledAlarm();
        Intent broadcast = Shadows.shadowOf(next.operation).getSavedIntent();
        assertEquals(DirectBootAlarmReceiver.class.getName(), broadcast.getComponent().getClassName());
        // The instance itself travels in the broadcast as a string extra.
        assertNotNull(broadcast.getStringExtra("alarm_instance_string"));

        // a moment after its time (the clock is moved on) it fires
        org.robolectric.shadows.ShadowSystemClock.advanceBy(
                java.time.Duration.ofMillis(next.getTriggerAtMs() - System.currentTimeMillis() + 1000));
        // The clock now stands 1 s past the trigger: with the trigger 60,000 ms away, the clock is
        // moved 61,000 ms. The receiver is then called directly.
        new DirectBootAlarmReceiver().onReceive(app, broadcast);
        runStartedServices();
        assertEquals(5, onlyInstance().state);
        // The model holds the alarm with its label, which shows that the instance built from the
        // broadcast string reached the firing path.
        assertEquals("Early", firingModel().getFirstAlarm().getAlarm().label);
    }
}
