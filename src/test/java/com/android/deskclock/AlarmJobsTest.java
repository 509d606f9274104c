package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.DataModel;
import unnamed.RecurringEventBuilder;

/**
 * The alarm jobs from the program's start (the manifest's Application): J04, the alarms are
 * armed again after a reboot or a time or zone change.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static ShadowAlarmManager alarmManager(Context context) {
        return Shadows.shadowOf(context.getSystemService(AlarmManager.class));
    }

    /** Stores an enabled weekday alarm through the app's model, off the main thread as its callers do. */
    private static Alarm2 storeAlarm(int hour, int minute) throws Exception {
        RecurringEventBuilder builder = new RecurringEventBuilder();
        builder.enabled = true;
        builder.setTime(hour, minute);
        builder.setWeekdays(AlarmDays.fromCalendarDays(java.util.Calendar.MONDAY, java.util.Calendar.FRIDAY));
        builder.vibrate = true;
        Alarm2[] stored = new Alarm2[1];
        Thread thread = new Thread(() -> stored[0] = DataModel.INSTANCE.createAlarm(builder));
        thread.start();
        waitFor(() -> !thread.isAlive());
        assertNotNull(stored[0]);
        return stored[0];
    }

    @Test
    public void bootAndTimeChanges_armTheStoredAlarmsAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof DeskClockApplication);
        storeAlarm(6, 45);
        waitFor(() -> alarmManager(context).getScheduledAlarms().size() > 0);

        for (String action : new String[] {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED}) {
            // A reboot (or the system's reset on a clock change) leaves no alarm armed.
            for (ShadowAlarmManager.ScheduledAlarm scheduled : alarmManager(context).getScheduledAlarms()) {
                if (scheduled.operation != null) {
                    context.getSystemService(AlarmManager.class).cancel(scheduled.operation);
                }
            }
            assertEquals(0, alarmManager(context).getScheduledAlarms().size());
            context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
            waitFor(() -> alarmManager(context).getScheduledAlarms().size() > 0);
        }
    }
}
