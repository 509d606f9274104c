/*
 * Checks how RequestPermissionsActivity answers the permission list in its launch intent. Each
 * test builds the activity through Robolectric, then reads whether it is finishing and which
 * result code its shadow recorded. A calendar permission already granted gives RESULT_OK with no
 * prompt. An ungranted one is prompted for, and a denial gives RESULT_CANCELED. Any other
 * permission is refused without a prompt.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.deskclock.bedtime.permissions.RequestPermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The calendar card asks for READ_CALENDAR through bedtime.permissions.RequestPermissionsActivity,
 * which reports the grant as its result. Runs on a plain Application until the app's own builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BedtimeCalendarPermissionTest {

    /**
     * The varargs become the String array stored under the extra key, so one intent can carry
     * several permissions.
     */
    private static Intent request(String... permissions) {
        return new Intent(RuntimeEnvironment.getApplication(), RequestPermissionsActivity.class)
                .putExtra("com.android.deskclock.extra.PERMISSIONS", permissions);
    }

    @Test
    public void grantedCalendarPermissionReturnsOkAtOnce() {
        // The grant is made on the shadow application before setup, so the activity's check
        // already sees it and the test expects it to finish during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        RequestPermissionsActivity activity = Robolectric
                .buildActivity(RequestPermissionsActivity.class, request(Manifest.permission.READ_CALENDAR))
                .setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void askedCalendarPermissionReportsTheUsersAnswer() {
        RequestPermissionsActivity activity = Robolectric
                .buildActivity(RequestPermissionsActivity.class, request(Manifest.permission.READ_CALENDAR))
                .setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Robolectric records the prompt instead of showing one; its request code and permission
        // array are reused below so the answer matches the request.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CALENDAR, asked.requestedPermissions[0]);

        // Robolectric never answers prompts, so the test delivers the user's denial itself.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    }

    @Test
    public void otherPermissionsAreRefused() {
        RequestPermissionsActivity activity = Robolectric
                .buildActivity(RequestPermissionsActivity.class, request(Manifest.permission.CAMERA))
                .setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // A null last request shows the refusal came without any prompt.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }
}
