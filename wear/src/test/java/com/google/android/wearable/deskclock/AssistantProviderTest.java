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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentProvider;

/** W11: the assistant reads the timer's state from /TimerData; an app installed later is refused. */
@RunWith(RobolectricTestRunner.class)
public class AssistantProviderTest {
    static final Uri TIMER = Uri.parse("content://com.google.android.wearable.deskclock.provider/TimerData");
    static final String ASSISTANT = "com.google.android.wearable.assistant";

    @Test
    public void timerDataForTheAssistantOnly() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("pref_timer_length_ms", 300_000L)
                .putLong("pref_target_time", 1_700_000_000_000L)
                .putBoolean("pref_paused", false)
                .putString("pref_timer_label", "Tea")
                .putInt("pref_timer_state", 1)
                .commit();
        PackageInfo assistant = new PackageInfo();
        assistant.packageName = ASSISTANT;
        assistant.applicationInfo = new ApplicationInfo();
        assistant.applicationInfo.packageName = ASSISTANT;
        assistant.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        Shadows.shadowOf(app.getPackageManager()).installPackage(assistant);

        DeskClockContentProvider provider = Robolectric.setupContentProvider(DeskClockContentProvider.class,
                "com.google.android.wearable.deskclock.provider");
        ShadowContentProvider shadow = Shadows.shadowOf(provider);
        shadow.setCallingPackage(ASSISTANT);
        Cursor c = provider.query(TIMER, new String[] {"label", "length_ms", "paused", "target_time", "state", "unknown"}, null, null, null);
        assertEquals(5, c.getColumnCount());
        assertTrue(c.moveToFirst());
        assertEquals("Tea", c.getString(0));
        assertEquals(300_000L, c.getLong(1));
        assertEquals(0, c.getInt(2));
        assertEquals(1_700_000_000_000L, c.getLong(3));
        assertEquals(1, c.getInt(4));

        shadow.setCallingPackage("com.example.other");
        assertNull(provider.query(TIMER, new String[] {"label"}, null, null, null));
    }
}
