package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.CrossProfileApps;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.alarmclock.DigitalAppWidgetProvider;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The work profile from the program's start (the manifest's Application): on a work profile, DeskClock's start
 * shows the work-profile dialog (WorkProfileController) once the profile's paused state is known
 * from the alarm load, and the user's answer is kept: the work profile's clock components are
 * turned off and the app goes on in the personal profile (or closes).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkProfileJobsTest {

    private static final UserHandle PERSONAL = UserHandle.of(10);

    @After
    public void closeAlarmDatabase() {
        if (unnamed.AlarmDao.databaseHelper != null) {
            unnamed.AlarmDao.databaseHelper.close();
        }
        unnamed.AlarmDao.databaseHelper = null;
        unnamed.AlarmDao.database = null;
        unnamed.AlarmDatabase.helper = null;
        unnamed.AlarmDatabase.database = null;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static void workProfile(boolean paused, boolean personalProfileReachable) {
        UserManager userManager = context().getSystemService(UserManager.class);
        Shadows.shadowOf(userManager).setManagedProfile(true);
        Shadows.shadowOf(userManager).addUser(Process.myUserHandle().getIdentifier(), "work",
                android.content.pm.UserInfo.FLAG_MANAGED_PROFILE);
        if (paused) {
            userManager.requestQuietModeEnabled(true, Process.myUserHandle());
        }
        if (personalProfileReachable) {
            Shadows.shadowOf(userManager).addUser(PERSONAL.getIdentifier(), "personal", 0);
            Shadows.shadowOf(userManager).setUserState(PERSONAL,
                    org.robolectric.shadows.ShadowUserManager.UserState.STATE_RUNNING_UNLOCKED);
            Shadows.shadowOf(context().getSystemService(CrossProfileApps.class)).addTargetUserProfile(PERSONAL);
        }
    }

    /** Starts the tab screen and lets the alarm load (a background task) report to the controller. */
    private static AlertDialog startAndAwaitDialog(ActivityController<DeskClock> controller) throws Exception {
        controller.setup();
        long end = System.currentTimeMillis() + 10000;
        while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog)) {
            if (System.currentTimeMillis() > end) {
                return null;
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int enabledSetting(Class<?> component) {
        return context().getPackageManager().getComponentEnabledSetting(new ComponentName(context(), component));
    }

    /**
     * On a work profile whose personal profile is reachable, the start shows the dialog that
     * sends the user to the personal profile's clock; choosing it turns off the work profile's
     * clock (launcher screen, widgets) and asks for DeskClock in the personal profile.
     */
    @Test
    public void workProfile_startShowsSwitchDialog_andTheChoiceIsKept() throws Exception {
        workProfile(false, true);
        ActivityController<DeskClock> controller = Robolectric.buildActivity(DeskClock.class);
        try {
            AlertDialog dialog = startAndAwaitDialog(controller);
            assertNotNull("no work-profile dialog", dialog);
            assertTrue(dialog.isShowing());
            assertEquals(context().getString(R.string.work_profile_switch_message), text(dialog, android.R.id.message));
            assertEquals(context().getString(R.string.work_profile_open_personal_clock),
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

            // The choice turns the work profile's clock off, then opens DeskClock in the personal
            // profile. Here one package state serves both profiles, so the personal profile's
            // launcher entry went off with the work one and the host refuses the launch it is asked
            // for (on a device the personal profile keeps its own, enabled, clock).
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SecurityException launch = org.junit.Assert.assertThrows(SecurityException.class,
                    () -> ShadowLooper.idleMainLooper());
            assertTrue(launch.getMessage(), launch.getMessage().contains(DeskClock.class.getName()));

            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabledSetting(DeskClock.class));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabledSetting(DigitalAppWidgetProvider.class));
            assertTrue(!controller.get().isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The dialog's branches: a paused work profile gets the paused dialog, whose neutral choice
     * turns the work clock off and closes it; with no reachable personal profile the switch
     * dialog says so and its choice does the same.
     */
    @Test
    public void workProfile_paused_dialogClosesTheApp() throws Exception {
        workProfile(true, false);
        ActivityController<DeskClock> controller = Robolectric.buildActivity(DeskClock.class);
        try {
            AlertDialog dialog = startAndAwaitDialog(controller);
            assertNotNull("no paused dialog", dialog);
            assertEquals(context().getString(R.string.work_profile_paused_message), text(dialog, android.R.id.message));
            assertTrue(enabledSetting(DeskClock.class) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabledSetting(DeskClock.class));
            assertTrue(controller.get().isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** Pausing, resuming and pausing the work profile again shows the paused dialog again. */
    @Test
    public void workProfile_pausedAgain_showsThePausedDialogAgain() throws Exception {
        workProfile(true, true);
        UserManager userManager = context().getSystemService(UserManager.class);
        ActivityController<DeskClock> controller = Robolectric.buildActivity(DeskClock.class);
        try {
            assertNotNull(startAndAwaitDialog(controller));
            unnamed.WorkProfileController wpc = unnamed.AppWidgetUpdater.INSTANCE.timerState;
            userManager.requestQuietModeEnabled(false, Process.myUserHandle());
            wpc.onStateChanged(null);
            Dialog switchDialog = ShadowDialog.getLatestDialog();
            userManager.requestQuietModeEnabled(true, Process.myUserHandle());
            wpc.onStateChanged(null);
            Dialog latest = ShadowDialog.getLatestDialog();
            assertTrue(!switchDialog.isShowing() && latest.isShowing());
            assertEquals(context().getString(R.string.work_profile_paused_message), text(latest, android.R.id.message));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void workProfile_withoutPersonalProfile_switchDialogClosesTheApp() throws Exception {
        workProfile(false, false);
        ActivityController<DeskClock> controller = Robolectric.buildActivity(DeskClock.class);
        try {
            AlertDialog dialog = startAndAwaitDialog(controller);
            assertNotNull(dialog);
            assertEquals(context().getString(R.string.work_profile_switch_message_no_personal),
                    text(dialog, android.R.id.message));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabledSetting(DeskClock.class));
            assertTrue(controller.get().isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** Outside a work profile the start shows no work-profile dialog and leaves the components alone. */
    @Test
    public void personalProfile_startShowsNoDialog() throws Exception {
        ActivityController<DeskClock> controller = Robolectric.buildActivity(DeskClock.class).setup();
        try {
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            assertTrue(latest == null || !(latest instanceof AlertDialog) || !latest.isShowing());
            assertTrue(enabledSetting(DeskClock.class) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** The calendar of the profile the connector service runs in, as the calendar app serves it. */
    public static final class ProfileCalendar extends android.content.ContentProvider {
        final java.util.List<Object[]> events = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                String[] selectionArgs, String sortOrder) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            long windowEnd = Long.parseLong(selectionArgs[0]);
            long windowStart = Long.parseLong(selectionArgs[1]);
            for (Object[] event : this.events) {
                // Timed events that overlap the asked window (the query's first clause).
                if ((Long) event[4] <= windowEnd && (Long) event[5] >= windowStart) {
                    cursor.addRow(event);
                }
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection,
                String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * The calendar across profiles: the app's query of the other profile's calendar binds
     * the app's connector service there (here one profile: this app's own service), which reads
     * that profile's calendar and sends its events back; an event outside the window stays out.
     */
    @Test
    public void crossProfileCalendar_returnsTheOtherProfilesEvents() throws Exception {
        workProfile(false, true);
        long now = System.currentTimeMillis();
        ProfileCalendar calendar = new ProfileCalendar();
        calendar.events.add(new Object[] {7L, "Stand-up", "Room 4", 1, now + 3600000L, now + 5400000L, 0});
        calendar.events.add(new Object[] {8L, "Next week", "", 1, now + 7 * 86400000L, now + 7 * 86400000L + 3600000L, 0});
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(
                android.provider.CalendarContract.AUTHORITY, calendar);
        // The host binds the connector service the sender asks for.
        ComponentName connector = new ComponentName(context(),
                com.google.android.enterprise.profileaware.CrossProfileConnector_Service.class);
        com.google.android.enterprise.profileaware.CrossProfileConnector_Service service =
                Robolectric.setupService(com.google.android.enterprise.profileaware.CrossProfileConnector_Service.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                connector, service.onBind(new android.content.Intent().setComponent(connector)));

        // The other profile's event source, built as the app's components build it (AppComponents,
        // RingtoneProviderFactory.createProvider).
        unnamed.EventQuery otherProfile = new unnamed.RemoteEventQuery(context(),
                new unnamed.ProfileConnectionManager(new unnamed.DefaultServiceConfig().config));
        com.google.common.util.concurrent.ListenableFuture<java.util.List<unnamed.CalendarEvent>> events =
                otherProfile.queryEvents(now, now + 86400000L);
        long end = System.currentTimeMillis() + 10000;
        while (!events.isDone() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        java.util.List<unnamed.CalendarEvent> answer = events.get(1, TimeUnit.SECONDS);
        assertEquals(1, answer.size());
        assertEquals(7L, answer.get(0).eventId);
        assertEquals("Stand-up", answer.get(0).title);
        assertEquals(now + 3600000L, answer.get(0).startTime);
    }
}
