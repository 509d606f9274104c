/*
 * Tests the clock's content provider as the assistant queries it. assistantQueries installs a
 * system-flagged package under the assistant's name and sets it as the calling package on the
 * provider's shadow. The tests then query the timer and alarm paths and check the returned columns
 * and values. Timer values come from default shared preferences, and alarm rows come from alarms
 * created through the alarm service's intents. When the calling package is switched to another
 * app, the query returns null.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import com.google.android.wearable.deskclock.alarm.AlarmManagerService;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentProvider;

/**
 * The assistant reads the timer's state from /TimerData and the watch's alarms from
 * /AlarmData; an app installed later is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantProviderTest {
    /**
     * Both paths share the provider's authority, which is also what setupContentProvider registers
     * below.
     */
    static final Uri TIMER = Uri.parse("content://com.google.android.wearable.deskclock.provider/TimerData");
    static final Uri ALARMS = Uri.parse("content://com.google.android.wearable.deskclock.provider/AlarmData");
    static final String ASSISTANT = "com.google.android.wearable.assistant";

    /**
     * The package is marked FLAG_SYSTEM before it is installed. setCallingPackage on the shadow
     * makes the provider see that package as the caller of the following queries.
     */
    static ShadowContentProvider assistantQueries(DeskClockContentProvider provider) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo assistant = new PackageInfo();
        assistant.packageName = ASSISTANT;
        assistant.applicationInfo = new ApplicationInfo();
        assistant.applicationInfo.packageName = ASSISTANT;
        assistant.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        Shadows.shadowOf(app.getPackageManager()).installPackage(assistant);
        ShadowContentProvider shadow = Shadows.shadowOf(provider);
        shadow.setCallingPackage(ASSISTANT);
        return shadow;
    }

    @Test
    public void timerDataForTheAssistantOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the provider reads these values on its first query.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("pref_timer_length_ms", 300_000L)
                .putLong("pref_target_time", 1_700_000_000_000L)
                .putBoolean("pref_paused", false)
                .putString("pref_timer_label", "Tea")
                .putInt("pref_timer_state", 1)
                .commit();
        DeskClockContentProvider provider = Robolectric.setupContentProvider(DeskClockContentProvider.class,
                "com.google.android.wearable.deskclock.provider");
        ShadowContentProvider shadow = assistantQueries(provider);
        // Six columns are requested, and the unrecognised "unknown" column is left out, so the
        // cursor has five columns in the requested order. The false paused flag reads back as 0.
        Cursor c = provider.query(TIMER, new String[] {"label", "length_ms", "paused", "target_time", "state", "unknown"}, null, null, null);
        assertEquals(5, c.getColumnCount());
        assertTrue(c.moveToFirst());
        assertEquals("Tea", c.getString(0));
        assertEquals(300_000L, c.getLong(1));
        assertEquals(0, c.getInt(2));
        assertEquals(1_700_000_000_000L, c.getLong(3));
        assertEquals(1, c.getInt(4));

        // The same query from an ordinary package returns null instead of a cursor.
        shadow.setCallingPackage("com.example.other");
        assertNull(provider.query(TIMER, new String[] {"label"}, null, null, null));
    }

    @Test
    public void alarmDataFromTheWatchsAlarms() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        int mondays = 1 << (Calendar.MONDAY - 1);
        // Two alarms: 7:30 on Mondays labelled Gym, and an unlabelled one-time 6:15 alarm created
        // with the later flags false.
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 7, 30, "Gym", mondays, true, null, true));
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 6, 15, "", 0, false, null, false));

        DeskClockContentProvider provider = Robolectric.setupContentProvider(DeskClockContentProvider.class,
                "com.google.android.wearable.deskclock.provider");
        assistantQueries(provider);
        // the assistant's query comes on a binder thread (the provider waits for the data layer)
        Cursor[] result = new Cursor[1];
        // A one-element array carries the cursor out of the lambda. join both waits for the query
        // and makes the result visible to the test thread.
        Thread binder = new Thread(() -> result[0] = provider.query(ALARMS, new String[] {
                "hour", "minute", "days_of_week", "label", "vibrate", "enabled", "state", "ringtone"}, null, null, null));
        binder.start();
        binder.join();
        Cursor c = result[0];
        // Eight columns are requested, and "ringtone" is the one dropped, leaving seven.
        assertEquals("the unknown column is dropped", 7, c.getColumnCount());
        assertEquals(2, c.getCount());
        // the rows come in the order of the items' paths: /cw_alarm/06_15_0, /cw_alarm/07_30_2
        assertTrue(c.moveToFirst());
        // Boolean fields come back as integers, 0 for false and 1 for true, so the seeded false
        // flags read as 0.
        assertEquals(6, c.getInt(0));
        assertEquals(15, c.getInt(1));
        assertEquals(0, c.getInt(2));
        assertEquals("", c.getString(3));
        assertEquals(0, c.getInt(4));
        assertEquals(0, c.getInt(5));
        assertEquals(0, c.getInt(6));
        assertTrue(c.moveToNext());
        assertEquals(7, c.getInt(0));
        assertEquals(30, c.getInt(1));
        assertEquals(mondays, c.getInt(2));
        assertEquals("Gym", c.getString(3));
        assertEquals(1, c.getInt(4));
        assertEquals(1, c.getInt(5));
        assertEquals(0, c.getInt(6));
    }
}
