/*
 * Tests the watch's alarm editing flow under Robolectric. Each test seeds the store by passing an
 * alarm-creation intent straight to AlarmListTest.handle, opens the first list entry's settings
 * screen through a simulated item click, and then drives the screens that settings starts (repeat
 * days, time picker, duplicate question). It builds each of those screens from the captured start
 * intent and returns its result with receiveResult. Work done on background threads is awaited
 * with waitFor, and the service starts the screens queue are then run by runStartedServices.
 * Assertions read a newly loaded AlarmStore and the shadow AlarmManager, so they check persisted
 * and scheduled state rather than what a screen holds.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;
import com.google.android.deskclock.R;
import com.google.android.deskclock.AlarmGatewayActivity;
import com.google.android.wearable.deskclock.alarm.AlarmManagerService;
import com.google.android.wearable.deskclock.alarm.AlarmSettingsActivity;
import com.google.android.wearable.deskclock.alarm.ChooseAlarmTimeRoundActivity;
import com.google.android.wearable.deskclock.alarm.ChooseRepeatingDaysActivity;
import com.google.android.wearable.deskclock.alarm.DuplicateAlarmConfirmationActivity;
import com.google.android.wearable.deskclock.alarm.SetAlarmActivity;
import com.google.android.wearable.deskclock.alarm.ShowAlarmsActivity;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import unnamed.AlarmItem;
import unnamed.AlarmStore;
import unnamed.AlarmUris;
import org.robolectric.util.ReflectionHelpers;

/**
 * The alarm editing screens: an alarm of the list opened in its settings, its repeat days
 * changed and stored, its toggles, its deletion, the duplicate-alarm question and the gateway.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class AlarmSettingsJobsTest {
    /**
     * Day masks use bit (Calendar constant − 1): Calendar.MONDAY is 2, so MON is 1<<1 = 2, and
     * Calendar.WEDNESDAY is 4, so WED is 1<<3 = 8, giving MON|WED = 10. The mask is also an
     * argument of AlarmUris.buildUri, so changing an alarm's days changes the URI it is stored
     * under.
     */
    static final int MON = 1 << (Calendar.MONDAY - 1);
    static final int WED = 1 << (Calendar.WEDNESDAY - 1);

    /**
     * JUnit creates a new instance for each test, so this picks up the application Robolectric set
     * up for that test.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the condition holds (the screens' tasks run on background threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        // The ten-second deadline is wall-clock time. The main looper is idled before each check
        // so that results posted from background threads are delivered first, and the 10 ms sleep
        // gives those threads time to progress between polls.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The description names the wait that stalled, so a timeout points at the task that
            // never finished.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of letting the test carry on while a
                // task is still half done.
                throw new AssertionError(e);
            }
        }
    }

    /** Plays the system: runs the alarm service requests the screens started. */
    void runStartedServices() {
        // Takes queued service starts oldest first until none remain. Each one must target
        // AlarmManagerService, and any other component fails the test. AlarmListTest.handle runs
        // the intent as the service would, and the final idle delivers whatever that handling
        // posted to the main thread, such as finishing a screen.
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        Intent started;
        while ((started = shadowApp.getNextStartedService()) != null) {
            assertEquals(AlarmManagerService.class.getName(), started.getComponent().getClassName());
            AlarmListTest.handle(started);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A new store is loaded on every call, so each assertion sees what has been written up to that
     * moment.
     */
    AlarmStore store() {
        AlarmStore store = new AlarmStore(app);
        store.load();
        return store;
    }

    /** The settings screen of the list's first alarm, as a tap on the list opens it. */
    ActivityController<AlarmSettingsActivity> openFirstAlarmFromList() {
        // The list is driven to resumed so its adapter is populated. Position 0 is clicked with a
        // view from that adapter, and the settings screen is built from the exact intent the list
        // started, so it receives whatever extras the list put in it. The controller is returned
        // so callers such as pickTime can drive the lifecycle.
        ShowAlarmsActivity list = Robolectric.buildActivity(ShowAlarmsActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.show_alarms_list);
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(AlarmSettingsActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmSettingsActivity.class, open).setup();
    }

    @Test
    public void alarmFromTheList_repeatDaysChangedAndStored() {
        // Seeds a 7:30 alarm repeating on Mondays and labelled Gym by handling the service's
        // creation intent directly.
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 7, 30, "Gym", MON, true, null, true));
        AlarmSettingsActivity settings = openFirstAlarmFromList().get();
        WearChipButton days = settings.findViewById(R.id.alarm_settings_days);
        // Only containment is checked, because the chip's time format around "7:30" (12 or 24
        // hour, AM/PM) depends on the locale settings.
        assertTrue(((WearChipButton) settings.findViewById(R.id.alarm_settings_start_time)).getSecondaryText().toString().contains("7:30"));
        assertEquals("Mon", days.getSecondaryText().toString());

        days.performClick();
        // Robolectric records the request but does not launch the days screen, so the test builds
        // that screen itself from the recorded intent.
        ShadowActivity.IntentForResult forDays = Shadows.shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ChooseRepeatingDaysActivity.class.getName(), forDays.intent.getComponent().getClassName());
        ActivityController<ChooseRepeatingDaysActivity> daysController =
                Robolectric.buildActivity(ChooseRepeatingDaysActivity.class, forDays.intent).setup();
        ChooseRepeatingDaysActivity daysScreen = daysController.get();
        // A weekday's button index is its offset from the locale's first day of the week, wrapped
        // to 0..6. With Sunday (1) first, Monday is (2−1+7)%7 = 1 and Wednesday is 3. With Monday
        // (2) first, Monday is 0 and Wednesday is 2. Adding 7 keeps the dividend non-negative.
        int monday = (Calendar.MONDAY - Calendar.getInstance().getFirstDayOfWeek() + 7) % 7;
        int wednesday = (Calendar.WEDNESDAY - Calendar.getInstance().getFirstDayOfWeek() + 7) % 7;
        int[] dayIds = {R.id.day_button_0, R.id.day_button_1, R.id.day_button_2, R.id.day_button_3,
                R.id.day_button_4, R.id.day_button_5, R.id.day_button_6};
        // The days screen reads the current mask from its intent, so Monday is already checked and
        // labelled.
        CheckBox mondayBox = daysScreen.findViewById(dayIds[monday]);
        assertTrue(mondayBox.isChecked());
        assertEquals("Mon", mondayBox.getText().toString());
        // Wednesday is added and then confirmed. Done starts the days task off the main thread.
        daysScreen.findViewById(dayIds[wednesday]).performClick();
        daysScreen.findViewById(R.id.days_done).performClick();

        // the old item goes, the alarm service stores it again with its new days and closes the screen
        waitFor("days task", () -> Shadows.shadowOf(app).peekNextStartedService() != null
                && store().get(AlarmUris.buildUri(7, 30, MON)) == null);
        // The wait above needs both a queued service request and the absence of the Monday-only
        // URI, because the days task does both on its own thread. Only after that is it safe to
        // run the service, which writes the item under the new URI and lets the days screen
        // finish.
        runStartedServices();
        assertTrue(daysScreen.isFinishing());
        ShadowActivity shadowDays = Shadows.shadowOf(daysScreen);
        assertEquals(Activity.RESULT_OK, shadowDays.getResultCode());
        // The result reports the new mask under "days_of_week": MON|WED = 2|8 = 10.
        assertEquals(MON | WED, shadowDays.getResultIntent().getIntExtra("days_of_week", 0));

        // The item is found under the URI built from the new mask and keeps its label. The store
        // holds exactly one alarm, so the edit replaced the item rather than adding a second one.
        AlarmItem stored = store().get(AlarmUris.buildUri(7, 30, MON | WED));
        assertNotNull(stored);
        assertEquals("Gym", stored.getString("alarm_label", null));
        assertEquals(1, store().alarms().size());
        // The next scheduled trigger falls on a Monday or a Wednesday, whichever comes first from
        // now, so both days are scheduled from the new mask.
        ShadowAlarmManager.ScheduledAlarm next = Shadows.shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull(next);
        Calendar fire = Calendar.getInstance();
        fire.setTimeInMillis(next.getTriggerAtMs());
        assertTrue(fire.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || fire.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY);

        // the settings screen shows the days it gets back
        Shadows.shadowOf(settings).receiveResult(forDays.intent, Activity.RESULT_OK, shadowDays.getResultIntent());
        // receiveResult matches the original request intent to find the request code, then
        // delivers the days screen's own result intent to the settings screen.
        assertEquals("Mon, Wed", days.getSecondaryText().toString());
    }

    @Test
    public void alarmDeletedFromItsSettings() {
        // Seeds a one-time 6:00 alarm: mask 0, no label.
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 6, 0, "", 0, true, null, true));
        AlarmSettingsActivity settings = openFirstAlarmFromList().get();
        settings.findViewById(R.id.alarm_settings_delete).performClick();

        // Deletion runs in the background and finishes the settings screen when it is done, so
        // isFinishing is the signal to wait on before running the queued service work.
        waitFor("delete task", settings::isFinishing);
        runStartedServices();
        // After deletion nothing remains: no item, no instances, no scheduled alarm, and a newly
        // built list shows its empty message.
        assertNull(store().get(AlarmUris.buildUri(6, 0, 0)));
        assertTrue(store().instances().isEmpty());
        assertNull(Shadows.shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        ShowAlarmsActivity list = Robolectric.buildActivity(ShowAlarmsActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_alarms_set_message).getVisibility());
    }

    @Test
    public void gatewayOpensTheAlarmList() {
        // Any stored alarm should send the gateway to the list, so one alarm is seeded first.
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 5, 45, "", 0, false, null, true));
        // Queries the package's MAIN/LAUNCHER activities; the OR accumulates so that any matching
        // entry marks the gateway as listed.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        boolean listed = false;
        for (android.content.pm.ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            listed |= info.activityInfo.name.equals(AlarmGatewayActivity.class.getName());
        }
        assertTrue("the alarms' launcher entry", listed);

        AlarmGatewayActivity gateway = Robolectric.buildActivity(AlarmGatewayActivity.class).setup().get();
        // The gateway counts alarms off the main thread and finishes once it has started the next
        // screen.
        waitFor("alarm count", gateway::isFinishing);
        Intent opened = Shadows.shadowOf(gateway).getNextStartedActivity();
        assertEquals(ShowAlarmsActivity.class.getName(), opened.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK|CLEAR_TASK; any extra flag fails the assertion.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.getFlags());
    }

    @Test
    public void gatewayWithoutAlarmsOpensTheNewAlarmScreen() {
        // With the store empty, the count is zero and the gateway opens the new-alarm screen
        // instead of the list.
        AlarmGatewayActivity gateway = Robolectric.buildActivity(AlarmGatewayActivity.class).setup().get();
        waitFor("alarm count", gateway::isFinishing);
        Intent opened = Shadows.shadowOf(gateway).getNextStartedActivity();
        assertEquals(SetAlarmActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void togglesAreStoredAtOnce_offUnschedulesAndOnSchedulesAgain() {
        // Seeds an 8:15 alarm repeating on Wednesdays; the URI below is built from the same time
        // and mask.
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 8, 15, "", WED, true, null, true));
        AlarmSettingsActivity settings = openFirstAlarmFromList().get();
        ShadowAlarmManager alarms = Shadows.shadowOf(app.getSystemService(AlarmManager.class));
        Uri uri = AlarmUris.buildUri(8, 15, WED);

        WearChipButton vibrate = settings.findViewById(R.id.alarm_settings_vibrate);
        // The vibrate chip starts checked because of how the alarm was seeded.
        assertTrue(vibrate.isChecked());
        vibrate.performClick();
        String vibrateOff = settings.getString(R.string.alarm_vibrate_off_description);
        // Each toggle is written in the background. The chip's content description switching to
        // its "off" string is the visible sign that the write finished, so the test polls for it.
        // contentEquals is used because the description is a CharSequence.
        waitFor("vibrate stored", () -> vibrateOff.contentEquals(vibrate.getContentDescription()));
        assertFalse(store().get(uri).getBoolean("alarm_vibrate"));
        assertNotNull("still scheduled", alarms.peekNextScheduledAlarm());

        WearChipButton enabled = settings.findViewById(R.id.alarm_settings_enabled);
        // Turning the alarm off must both store the flag and cancel its schedule, leaving no
        // pending instances.
        enabled.performClick();
        String alarmOff = settings.getString(R.string.alarm_turned_off_description);
        waitFor("alarm off", () -> alarmOff.contentEquals(enabled.getContentDescription()));
        assertFalse(store().get(uri).getBoolean("alarm_enabled"));
        assertNull("an alarm turned off does not fire", alarms.peekNextScheduledAlarm());
        assertTrue(store().instances().isEmpty());
        // opened again, the alarm shows as off
        assertFalse(((WearChipButton) openFirstAlarmFromList().get().findViewById(R.id.alarm_settings_enabled)).isChecked());

        // This clicks the first settings screen again, not the second one opened above to check
        // the stored flag.
        enabled.performClick();
        String alarmOn = settings.getString(R.string.alarm_turned_on_description);
        waitFor("alarm on", () -> alarmOn.contentEquals(enabled.getContentDescription()));
        assertTrue(store().get(uri).getBoolean("alarm_enabled"));
        assertNotNull("scheduled again", alarms.peekNextScheduledAlarm());
        // one alarm, its id kept
        assertEquals(1, store().alarms().size());
    }

    @Test
    public void repeatDaysRules_noRepeatAndTheLastDayExcludeEachOther() {
        // Seeds a 9:00 alarm whose only repeat day is Wednesday, so unchecking that day leaves no
        // days.
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 9, 0, "", WED, true, null, true));
        AlarmSettingsActivity settings = openFirstAlarmFromList().get();
        settings.findViewById(R.id.alarm_settings_days).performClick();
        Intent forDays = Shadows.shadowOf(settings).getNextStartedActivityForResult().intent;
        ChooseRepeatingDaysActivity daysScreen = Robolectric.buildActivity(ChooseRepeatingDaysActivity.class, forDays).setup().get();
        // Same offset rule as in the first test, giving Wednesday's box under the current locale.
        int wednesday = (Calendar.WEDNESDAY - Calendar.getInstance().getFirstDayOfWeek() + 7) % 7;
        int[] dayIds = {R.id.day_button_0, R.id.day_button_1, R.id.day_button_2, R.id.day_button_3,
                R.id.day_button_4, R.id.day_button_5, R.id.day_button_6};
        CheckBox wednesdayBox = daysScreen.findViewById(dayIds[wednesday]);
        CheckBox noRepeat = daysScreen.findViewById(R.id.days_no_repeat);
        View done = daysScreen.findViewById(R.id.days_done);
        // Done is not clickable until the selection differs from what the intent brought in.
        assertFalse("nothing changed yet", done.isClickable());
        assertFalse(noRepeat.isChecked());

        // unchecking the only day makes the alarm a one-time one
        wednesdayBox.performClick();
        // With no day left, "does not repeat" checks itself and the change enables done.
        assertTrue(noRepeat.isChecked());
        assertTrue(done.isClickable());
        // a day unchecks "does not repeat", and "does not repeat" unchecks the days
        CheckBox first = daysScreen.findViewById(dayIds[0]);
        // Index 0 is whatever day the locale starts the week with. Checking it clears "does not
        // repeat". Wednesday is then checked again, and checking "does not repeat" clears both
        // days.
        first.performClick();
        assertFalse(noRepeat.isChecked());
        wednesdayBox.performClick();
        noRepeat.performClick();
        assertFalse(first.isChecked());
        assertFalse(wednesdayBox.isChecked());

        // Saving mask 0 moves the alarm from the Wednesday URI to the URI with mask 0.
        done.performClick();
        waitFor("days task", () -> Shadows.shadowOf(app).peekNextStartedService() != null);
        runStartedServices();
        assertTrue(daysScreen.isFinishing());
        assertNull(store().get(AlarmUris.buildUri(9, 0, WED)));
        assertNotNull("a one-time alarm now", store().get(AlarmUris.buildUri(9, 0, 0)));

        // swiping the screen away leaves the days as they are
        ChooseRepeatingDaysActivity again = Robolectric.buildActivity(ChooseRepeatingDaysActivity.class,
                new Intent(forDays).putExtra("days_of_week", 0).putExtra("alarm_uri", AlarmUris.buildUri(9, 0, 0))).setup().get();
        ((CheckBox) again.findViewById(dayIds[0])).performClick();
        // Invokes the swipe-dismiss view's finish callbacks by reflection, as a completed swipe
        // would. The screen finishes with RESULT_CANCELED, and the checked day is not saved over
        // the stored one-time alarm.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(again.findViewById(R.id.days_swipe_dismiss), "performDismissFinishedCallbacks");
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(again).getResultCode());
        assertNotNull(store().get(AlarmUris.buildUri(9, 0, 0)));
    }

    /**
     * Taps the settings' time chip; the alarm time screen answers with the time picked (its
     * TimePickerListener's result for an alarm being edited).
     */
    static void pickTime(ActivityController<AlarmSettingsActivity> controller, int hour, int minute) {
        // The lifecycle order mirrors a child screen returning: the caller is paused and stopped
        // while the picker is up, restarted, given the result, then resumed. The result uses the
        // same hour and minute extra keys as the request.
        AlarmSettingsActivity settings = controller.get();
        settings.findViewById(R.id.alarm_settings_start_time).performClick();
        ShadowActivity.IntentForResult forTime = Shadows.shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ChooseAlarmTimeRoundActivity.class.getName(), forTime.intent.getComponent().getClassName());
        // The alarm_hour extra in the request is what marks it as an edit of an existing alarm's
        // time.
        assertTrue("edits the alarm's time", forTime.intent.hasExtra("alarm_hour"));
        controller.pause().stop();
        controller.restart();
        Shadows.shadowOf(settings).receiveResult(forTime.intent, Activity.RESULT_OK,
                new Intent().putExtra("alarm_hour", hour).putExtra("alarm_minute", minute));
        controller.resume();
    }

    /** Answers the settings' duplicate-alarm question on its screen. */
    static void answerDuplicateQuestion(ActivityController<AlarmSettingsActivity> controller, boolean replace, String time) {
        // Expects the settings screen to have asked for a confirmation after a clashing time.
        // Builds that question screen, checks that its message contains the clashing time, clicks
        // overwrite or keep, and returns the question's result code and intent to the settings
        // screen.
        AlarmSettingsActivity settings = controller.get();
        ShadowActivity.IntentForResult ask = Shadows.shadowOf(settings).getNextStartedActivityForResult();
        assertNotNull("the settings ask", ask);
        assertEquals(DuplicateAlarmConfirmationActivity.class.getName(), ask.intent.getComponent().getClassName());
        controller.pause().stop();
        DuplicateAlarmConfirmationActivity question =
                Robolectric.buildActivity(DuplicateAlarmConfirmationActivity.class, ask.intent).setup().get();
        String message = ((TextView) question.findViewById(R.id.duplicate_alarm_message)).getText().toString();
        assertTrue(message, message.contains(time));
        question.findViewById(replace ? R.id.duplicate_alarm_overwrite : R.id.duplicate_alarm_keep).performClick();
        assertTrue(question.isFinishing());
        controller.restart();
        Shadows.shadowOf(settings).receiveResult(ask.intent, Shadows.shadowOf(question).getResultCode(),
                Shadows.shadowOf(question).getResultIntent());
        // The settings screen is resumed only if it is still open, because answering keep closes
        // it, as the test below checks.
        if (!settings.isFinishing()) controller.resume();
    }

    @Test
    public void alarmTimeChangedFromItsSettings() {
        // Seeds a 6:30 Monday alarm labelled Swim and moves it to 6:50.
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 6, 30, "Swim", MON, true, null, true));
        ActivityController<AlarmSettingsActivity> controller = openFirstAlarmFromList();
        pickTime(controller, 6, 50);
        // The wait covers both the new item and a schedule, since the time change is written and
        // scheduled off the main thread.
        waitFor("new time stored and set", () -> store().get(AlarmUris.buildUri(6, 50, MON)) != null
                && Shadows.shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm() != null);
        assertNull(store().get(AlarmUris.buildUri(6, 30, MON)));
        assertEquals("Swim", store().get(AlarmUris.buildUri(6, 50, MON)).getString("alarm_label", null));
        assertTrue(((WearChipButton) controller.get().findViewById(R.id.alarm_settings_start_time)).getSecondaryText().toString().contains("6:50"));
        Calendar fire = Calendar.getInstance();
        fire.setTimeInMillis(Shadows.shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getTriggerAtMs());
        // The scheduled trigger's minute is 50, so the schedule follows the new time, not the old
        // 6:30.
        assertEquals(50, fire.get(Calendar.MINUTE));
    }

    @Test
    public void timeOfAnotherAlarm_keepClosesTheSettingsUnwritten_replaceWritesOverIt() {
        // Two Monday alarms, 6:50 unlabelled and 7:05 labelled Other. Moving the opened alarm to
        // 7:05 would produce the Other alarm's URI, so the settings screen asks first.
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 6, 50, "", MON, true, null, true));
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 7, 5, "Other", MON, true, null, true));
        ActivityController<AlarmSettingsActivity> controller = openFirstAlarmFromList();
        pickTime(controller, 7, 5);
        // Keep closes the settings screen without writing anything, so both alarms stay as they
        // were.
        answerDuplicateQuestion(controller, false, "7:05");
        assertTrue(controller.get().isFinishing());
        assertNotNull(store().get(AlarmUris.buildUri(6, 50, MON)));
        assertEquals("Other", store().get(AlarmUris.buildUri(7, 5, MON)).getString("alarm_label", null));

        // Replace keeps the settings screen open and writes the edited alarm over the 7:05 one. In
        // the end only one alarm remains, under 7:05, with the edited alarm's empty label instead
        // of Other.
        controller = openFirstAlarmFromList();
        pickTime(controller, 7, 5);
        answerDuplicateQuestion(controller, true, "7:05");
        assertFalse(controller.get().isFinishing());
        waitFor("written over", () -> store().get(AlarmUris.buildUri(6, 50, MON)) == null
                && store().get(AlarmUris.buildUri(7, 5, MON)) != null
                && !"Other".equals(store().get(AlarmUris.buildUri(7, 5, MON)).getString("alarm_label", null)));
        assertEquals(1, store().alarms().size());
        assertEquals("", store().get(AlarmUris.buildUri(7, 5, MON)).getString("alarm_label", null));
    }
}
