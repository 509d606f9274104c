/*
 * Robolectric tests that drive the watch clock app through its broadcasts, services and activities
 * on a round-watch screen. The helper runAlarmService drains every service start the app records.
 * It passes alarm-service intents to AlarmListTest.handle and feeds firing-service commands to one
 * lazily built FiringService, which is dropped once it stops itself. Flag state is read back
 * through fresh FeatureFlagsRelease instances backed by a file in the app's files directory. The
 * firing count comes from a FiringModel reached by injecting a KeyCodeBroadcastReceiver, and the
 * hand-wash tests read the shadow notification manager, alarm manager and "HandWash" preferences.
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
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;
import com.google.android.wearable.deskclock.alarm.AlarmManagerService;
import com.google.android.wearable.deskclock.alarm.AlarmReceiver;
import com.google.android.wearable.deskclock.firing.FiringService;
import com.google.android.wearable.deskclock.firing.KeyCodeBroadcastReceiver;
import com.google.android.wearable.deskclock.flags.FeatureFlags;
import com.google.android.wearable.deskclock.flags.FeatureFlagsRelease;
import com.google.android.wearable.deskclock.flags.toggler.DeskClockFlagTogglerActivity;
import com.google.android.wearable.deskclock.handwash.HandWashReminderReceiver;
import com.google.android.wearable.deskclock.handwash.StartHandWashActivity;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import unnamed.AlarmStore;
import unnamed.FiringModel;
import unnamed.Injector;

/**
 * Debug flags: the toggler screen turns on a hardware key, whose broadcast then dismisses the
 * firing alarm; the flags file's rules; the hand-wash reminder after the update and while charging.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class FlagsJobsTest {
    /**
     * Action of the broadcast sendKey sends, with the key code and whether the key went down as
     * extras.
     */
    private static final String KEY_CODE = "com.google.android.deskclock.ACTION_KEY_CODE";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the tasks already queued on the main looper, so receivers of a sent broadcast and
     * posted work run before the test reads any state.
     */
    private void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Kept between drains so successive firing commands reach the same service; null until the
     * first firing command and again after the service stops itself.
     */
    private ServiceController<FiringService> firingService;

    /** Runs the services the app started (the alarm service's intents, the firing service's commands). */
    private void runAlarmService() {
        Intent intent;
        // Handling one intent may start further services, and this loop picks them up too; it ends
        // only when no started-service intent is left.
        while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (name.equals(AlarmManagerService.class.getName())) {
                AlarmListTest.handle(intent);
            } else if (name.equals(FiringService.class.getName())) {
                // The service is created from the first intent, then every command, that first one
                // included, goes through onStartCommand with start id 1.
                if (firingService == null) firingService = Robolectric.buildService(FiringService.class, intent).create();
                firingService.get().onStartCommand(intent, 0, 1);
                // Once the service has called stopSelf, it is destroyed and forgotten, so a later
                // firing command builds a new one.
                if (Shadows.shadowOf(firingService.get()).isStoppedBySelf()) {
                    firingService.destroy();
                    firingService = null;
                }
            }
        }
        // Idles once more so that work posted while handling the intents runs before callers
        // assert.
        idle();
    }

    private AlarmStore store() {
        // Casts the application to DeskClockMicroApp to reach the alarm store that the app's code
        // reads and writes.
        return ((DeskClockMicroApp) app).dataStore.store;
    }

    private FiringModel firingModel() {
        // The receiver is built and injected only to reach the firing controller's model; no
        // broadcast is ever delivered to it.
        KeyCodeBroadcastReceiver receiver = new KeyCodeBroadcastReceiver();
        Injector.of(app).injectMembers(receiver);
        return receiver.firingController.model;
    }

    /** A one-time alarm is made and its time comes: it fires. */
    private void fireAlarm() {
        // Makes a one-time alarm at 7:30 labelled "Wake up" through the alarm service's own
        // intent, handled directly instead of started as a service.
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 7, 30, "Wake up", 0, true, null, true));
        // The alarm just made is the next one scheduled on the shadow AlarmManager, and its saved
        // intent goes straight to AlarmReceiver without the clock being advanced.
        ShadowAlarmManager.ScheduledAlarm next =
                Shadows.shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        new AlarmReceiver().onReceive(app, Shadows.shadowOf(next.operation).getSavedIntent());
        // Drains whatever services the receiver started before the firing count is checked.
        runAlarmService();
        assertEquals(1, firingModel().getFiringAlarmsCount());
    }

    /**
     * Sends the key event to this package only, where down is true for a press and false for a
     * release; idling delivers it and the drain then runs any services it started.
     */
    private void sendKey(int keyCode, boolean down) {
        app.sendBroadcast(new Intent(KEY_CODE).setPackage(app.getPackageName())
                .putExtra("key_code", keyCode).putExtra("is_key_down", down));
        idle();
        runAlarmService();
    }

    private File flagsFile() {
        // The same path serves writeFlagsFile and the FeatureFlagsRelease instances these tests
        // create.
        return new File(app.getFilesDir(), "com.google.android.wearable.deskclock.flags.FeatureFlags");
    }

    private void writeFlagsFile(String text) throws IOException {
        // FileWriter creates or truncates the file, so each write replaces any earlier flags.
        try (FileWriter out = new FileWriter(flagsFile())) {
            out.write(text);
        }
    }

    @Test
    public void togglerTurnsOnTheSleepKey_whoseReleaseDismissesTheFiringAlarm() {
        fireAlarm();
        sendKey(223, false);
        assertEquals("the key's flag is off", 1, firingModel().getFiringAlarmsCount());

        DeskClockFlagTogglerActivity toggler = Robolectric.buildActivity(DeskClockFlagTogglerActivity.class).setup().get();
        // The toggler's switches are found by the flag's key, which is used as their view tag.
        Switch sleepKey = toggler.getWindow().getDecorView().findViewWithTag(FeatureFlags.SLEEP_KEY_DISMISS);
        assertFalse(sleepKey.isChecked());
        sleepKey.performClick();
        // A new instance rereads the stored flags, which shows the click was saved and not only
        // displayed.
        assertTrue(FeatureFlagsRelease.createNewInstance(app).isSleepKeyEnabled());

        sendKey(223, true);
        assertEquals("a key-down never dismisses", 1, firingModel().getFiringAlarmsCount());
        sendKey(26, false);
        assertEquals("the power key's flag is still off", 1, firingModel().getFiringAlarmsCount());
        sendKey(223, false);
        assertEquals(0, firingModel().getFiringAlarmsCount());
        assertTrue(store().instances().isEmpty());
        // Index 0 is the alarm fireAlarm made.
        assertFalse("a dismissed one-time alarm is off", store().alarms().get(0).getBoolean("alarm_enabled"));
    }

    @Test
    public void flagsFile_isReadOnlyOnDevelopmentDevices() throws IOException {
        // One flag per line as key,value: the blank line and the comma-less line are passed over
        // while the rest still load, "TRUE" reads as false, and the second power-key line
        // overrides the first.
        writeFlagsFile("dismiss_with_sleep_key,true\n\nbroken line\ndismiss_with_stem_primary_key,TRUE\n"
                + "dismiss_with_power_key,true\ndismiss_with_power_key,false\n");
        FeatureFlagsRelease flags = FeatureFlagsRelease.createNewInstance(app);
        assertTrue(flags.isEditable());
        assertTrue(flags.isSleepKeyEnabled());
        assertFalse("only \"true\" is true", flags.isStemPrimaryKeyEnabled());
        assertFalse("the later line wins", flags.isPowerKeyEnabled());

        // an edit keeps the other flags of the file
        assertTrue(flags.createEditor().setFlag(FeatureFlags.STEM_PRIMARY_KEY_DISMISS, true).commit());
        FeatureFlagsRelease reread = FeatureFlagsRelease.createNewInstance(app);
        assertTrue(reread.isSleepKeyEnabled());
        assertTrue(reread.isStemPrimaryKeyEnabled());

        // user builds and emulators ignore the file: flags off, the toggler only shows them
        ShadowBuild.setType("user");
        FeatureFlagsRelease user = FeatureFlagsRelease.createNewInstance(app);
        assertFalse(user.isEditable());
        assertFalse(user.isSleepKeyEnabled());
        DeskClockFlagTogglerActivity toggler = Robolectric.buildActivity(DeskClockFlagTogglerActivity.class).setup().get();
        Switch sleepKey = toggler.getWindow().getDecorView().findViewWithTag(FeatureFlags.SLEEP_KEY_DISMISS);
        assertFalse(sleepKey.isChecked());
        assertFalse(sleepKey.isEnabled());
        ShadowBuild.setType("userdebug");
        // ranchu is the emulator's hardware name, so even a userdebug build there gets flags that
        // cannot be edited.
        ShadowBuild.setHardware("ranchu");
        assertFalse(FeatureFlagsRelease.createNewInstance(app).isEditable());
    }

    @Test
    public void handWashReminder_afterTheUpdate_opensTheHandWash() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        idle();
        Notification reminder = Shadows.shadowOf(nm).getNotification("HandWashReminderVibrateNotification", 201);
        assertNotNull(reminder);
        Intent open = Shadows.shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(StartHandWashActivity.class.getName(), open.getComponent().getClassName());
        // The activity opened with this intent shows a count-in that starts at "3".
        assertEquals(1003, open.getIntExtra("start_hand_wash", 0));
        StartHandWashActivity start = Robolectric.buildActivity(StartHandWashActivity.class, open).setup().get();
        assertEquals("3", ((TextView) start.findViewById(R.id.hand_wash_count_in)).getText().toString());
    }

    @Test
    public void handWashReminder_waitsWhileCharging_forADayAtMost() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        SharedPreferences prefs = app.getSharedPreferences("HandWash", 0);
        AlarmManager am = app.getSystemService(AlarmManager.class);

        // another version's update starts no reminder
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 54000321;
        new HandWashReminderReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(Shadows.shadowOf(nm).getNotification("HandWashReminderVibrateNotification", 201));
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 54000322;

        // on the charger: it comes back in 30 minutes, and notes when it began to wait
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        // Taken before onReceive, so the stored start of the wait must be at or after it.
        long now = System.currentTimeMillis();
        new HandWashReminderReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(Shadows.shadowOf(nm).getNotification("HandWashReminderVibrateNotification", 201));
        long began = prefs.getLong("pref_hand_wash_postpone_reminder_time", 0);
        assertTrue(began >= now);
        ShadowAlarmManager.ScheduledAlarm again = Shadows.shadowOf(am).getNextScheduledAlarm();
        // Counted from the stored start, not from the current time: if began is 1,000,000 ms, the
        // alarm is due at 1,000,000 + 30 × 60,000 = 2,800,000 ms.
        assertEquals(began + 30 * 60_000L, again.getTriggerAtMs());
        Intent back = Shadows.shadowOf(again.operation).getSavedIntent();

        // still charging: it comes back again, counting from when it began
        new HandWashReminderReceiver().onReceive(app, back);
        assertEquals(began, prefs.getLong("pref_hand_wash_postpone_reminder_time", 0));
        assertNotNull(Shadows.shadowOf(am).getNextScheduledAlarm());

        // off the charger: it buzzes, and the wait is over
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        new HandWashReminderReceiver().onReceive(app, back);
        assertNotNull(Shadows.shadowOf(nm).getNotification("HandWashReminderVibrateNotification", 201));
        assertFalse(prefs.contains("pref_hand_wash_postpone_reminder_time"));

        // charging for more than a day: it gives up
        nm.cancelAll();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        // USB also counts as charging. Backdating the start by 25 × 3,600,000 = 90,000,000 ms
        // passes the one-day limit, so the wait ends with nothing scheduled and nothing posted.
        prefs.edit().putLong("pref_hand_wash_postpone_reminder_time", System.currentTimeMillis() - 25 * 3_600_000L).apply();
        new HandWashReminderReceiver().onReceive(app, back);
        assertFalse(prefs.contains("pref_hand_wash_postpone_reminder_time"));
        assertNull(Shadows.shadowOf(am).getNextScheduledAlarm());
        assertNull(Shadows.shadowOf(nm).getNotification("HandWashReminderVibrateNotification", 201));
    }
}
