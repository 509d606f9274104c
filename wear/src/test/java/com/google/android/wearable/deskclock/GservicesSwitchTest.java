/*
 * Runs GservicesChangedJobService against a fake settings provider registered under the Gservices
 * authority, then checks whether two stopwatch activities are enabled. The provider returns a
 * single key/value row when its first selection argument is a key in a static map, and an empty
 * cursor otherwise. The test changes the flag by editing that map between calls to onStartJob on
 * one service instance.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A Gservices change turns the stopwatch screens off and on again (GservicesChangedJobService). */
@RunWith(RobolectricTestRunner.class)
public class GservicesSwitchTest {

    /** The settings provider of a watch, answering one key as the Gservices client asks. */
    public static class FakeGservices extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself, so the test reaches it only
         * through this map; nothing here clears it between runs.
         */
        static final Map<String, String> values = new HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[] {"key", "value"});
            // Only args[0] is looked up, and the uri, projection, selection and sort are ignored;
            // a null array or unknown key leaves the cursor empty but with both columns.
            if (args != null && values.containsKey(args[0])) c.addRow(new Object[] {args[0], values.get(args[0])});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are not kept: insert returns null and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static JobParameters job(int id) {
        // JobParameters is built through reflection with the given id, an empty extras bundle and
        // null, zero or false for everything else; the argument types must match the platform's
        // hidden constructor or the call fails.
        return ReflectionHelpers.callConstructor(JobParameters.class,
                ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, null),
                ReflectionHelpers.ClassParameter.from(String.class, null),
                ReflectionHelpers.ClassParameter.from(int.class, id),
                ReflectionHelpers.ClassParameter.from(android.os.PersistableBundle.class, new android.os.PersistableBundle()),
                ReflectionHelpers.ClassParameter.from(android.os.Bundle.class, null),
                ReflectionHelpers.ClassParameter.from(android.content.ClipData.class, null),
                ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(Uri[].class, null),
                ReflectionHelpers.ClassParameter.from(String[].class, null),
                ReflectionHelpers.ClassParameter.from(android.net.Network.class, null));
    }

    @Test
    public void stopwatchScreensFollowTheFlag() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the fake under the authority the Gservices client queries, so the job's read
        // of the flag reaches the map.
        Robolectric.setupContentProvider(FakeGservices.class, "com.google.android.gsf.gservices");
        PackageManager pm = app.getPackageManager();
        ComponentName older = new ComponentName(app, "com.google.android.deskclock.StopwatchActivity");
        ComponentName newer = new ComponentName(app, "com.google.android.wearable.deskclock.stopwatch.StopwatchRoundActivity");
        GservicesChangedJobService service = Robolectric.buildService(GservicesChangedJobService.class).create().get();

        // "0" must disable both the older and the newer stopwatch activity, and "1" must enable
        // both again.
        FakeGservices.values.put("cw:enable_stopwatch_activity", "0");
        // The result of onStartJob is not checked; the states are read right after the call, so
        // the change has to be made within it.
        service.onStartJob(job(1));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(older));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(newer));

        FakeGservices.values.put("cw:enable_stopwatch_activity", "1");
        service.onStartJob(job(1));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(older));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(newer));
    }
}
