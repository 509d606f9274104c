/*
 * Exercises AlarmManagerService's create and remove intents and the reset after boot, checking the
 * result broadcasts, the next AlarmManager entry and the ShowAlarmsActivity list. handle() is
 * shared with AlarmFiringTest, which sends every alarm-service intent through it. Each test starts
 * from an empty store, so the row counts and the empty-list message depend only on that test's own
 * steps.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.deskclock.R;
import com.google.android.wearable.deskclock.alarm.AlarmManagerService;
import com.google.android.wearable.deskclock.alarm.AlarmReceiver;
import com.google.android.wearable.deskclock.alarm.ShowAlarmsActivity;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/** An alarm made through the alarm service is stored, scheduled, answered and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class AlarmListTest {

    /**
     * Builds and creates a new service for each intent, then calls onHandleIntent on the test
     * thread, so the work is finished when handle returns.
     */
    static void handle(Intent intent) {
        AlarmManagerService service = Robolectric.buildService(AlarmManagerService.class, intent).create().get();
        // Reflection reaches the method whatever its access modifier, since the test cannot call
        // it directly.
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
    }

    @Test
    public void createdAlarmIsScheduledAndListed() {
        Application app = RuntimeEnvironment.getApplication();
        // Monday and Wednesday at 6:45, labelled
        int days = (1 << (Calendar.MONDAY - 1)) | (1 << (Calendar.WEDNESDAY - 1));
        handle(AlarmManagerService.createAlarmIntent(app, 6, 45, "Run", days, true, null, true));

        List<Intent> broadcasts = Shadows.shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked, since the done broadcast is expected to be the
        // service's final one, with result 0.
        Intent done = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.google.android.deskclock.ACTION_CREATE_ALARM_DONE", done.getAction());
        assertEquals(0, done.getIntExtra("alarm_create_result", -1));

        ShadowAlarmManager alarms = Shadows.shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertNotNull("the instance is scheduled", next);
        Calendar fire = Calendar.getInstance();
        // Read with the default Calendar, so the hour and minute compare as local time.
        fire.setTimeInMillis(next.getTriggerAtMs());
        assertEquals(6, fire.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, fire.get(Calendar.MINUTE));
        int day = fire.get(Calendar.DAY_OF_WEEK);
        // The trigger falls on the next Monday or Wednesday at 6:45 after now, depending on the
        // day the test runs.
        assertTrue(day == Calendar.MONDAY || day == Calendar.WEDNESDAY);
        assertTrue(next.getTriggerAtMs() > System.currentTimeMillis());
        Intent fires = Shadows.shadowOf(next.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fires.getComponent().getClassName());
        // The instance goes to AlarmReceiver with state 5, the same state that fireNextAlarm in
        // AlarmFiringTest checks.
        assertEquals(5, fires.getIntExtra("alarm_instance_state", -1));

        // a second alarm, one-time, and the same one again (a duplicate is replaced, not added)
        handle(AlarmManagerService.createAlarmIntent(app, 22, 5, "", 0, false, null, true));
        // Same time, label and days as the first alarm, so the list below still has only two rows.
        handle(AlarmManagerService.createAlarmIntent(app, 6, 45, "Run", days, true, null, true));

        ShowAlarmsActivity activity = Robolectric.buildActivity(ShowAlarmsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.show_alarms_list);
        // The empty-list message is hidden while the list has rows.
        assertEquals(View.GONE, activity.findViewById(R.id.no_alarms_set_message).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // The list is measured and laid out at 454 px square before the adapter is asked for rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(454, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(454, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 454, 454);
        View first = list.getAdapter().getView(0, null, list);
        // contains() allows for any AM/PM text around the time.
        assertTrue(((TextView) first.findViewById(R.id.time)).getText().toString().contains("6:45"));
        assertEquals("Run", ((TextView) first.findViewById(R.id.label)).getText().toString());
        String daysText = ((TextView) first.findViewById(R.id.days)).getText().toString();
        // The actual days text is the failure message.
        assertTrue(daysText, daysText.contains("Mon") && daysText.contains("Wed"));
        View second = list.getAdapter().getView(1, null, list);
        // 22:05 must read as 10:05, so the list uses 12-hour time here, and a one-time alarm shows
        // Once.
        assertTrue(((TextView) second.findViewById(R.id.time)).getText().toString().contains("10:05"));
        assertEquals("Once", ((TextView) second.findViewById(R.id.days)).getText().toString());
    }

    @Test
    public void noAlarmsShowsTheMessage() {
        ShowAlarmsActivity activity = Robolectric.buildActivity(ShowAlarmsActivity.class).setup().get();
        // With no alarm created, the empty-list message is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_alarms_set_message).getVisibility());
    }

    @Test
    public void removedAlarmLeavesTheList() {
        Application app = RuntimeEnvironment.getApplication();
        handle(AlarmManagerService.createAlarmIntent(app, 8, 0, "", 0, false, null, true));
        // the assistant's remove request names the alarm's uri
        android.net.Uri uri = unnamed.AlarmUris.buildAlarmItemUri(8, 0, 0);
        handle(new Intent(app, AlarmManagerService.class)
                .setAction("com.google.android.wearable.deskclock.REMOVE_ALARM")
                .putExtra("alarm_uri", uri));
        List<Intent> broadcasts = Shadows.shadowOf(app).getBroadcastIntents();
        Intent done = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.google.android.deskclock.ACTION_REMOVE_ALARM_DONE", done.getAction());
        assertEquals(0, done.getIntExtra("alarm_remove_result", -1));
        // Removing the only alarm leaves nothing scheduled in AlarmManager.
        assertEquals(null, Shadows.shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        ShowAlarmsActivity activity = Robolectric.buildActivity(ShowAlarmsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_alarms_set_message).getVisibility());
    }

    @Test
    public void alarmsAreSetAgainAfterBoot() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager am = app.getSystemService(AlarmManager.class);
        handle(AlarmManagerService.createAlarmIntent(app, 9, 15, "", 0, false, null, true));
        // a reboot clears AlarmManager
        am.cancel(Shadows.shadowOf(am).peekNextScheduledAlarm().operation);
        assertEquals(null, Shadows.shadowOf(am).peekNextScheduledAlarm());

        // The boot broadcast does not set the alarms itself: it schedules job 3, which the test
        // then runs.
        new com.google.android.wearable.deskclock.alarm.AlarmInitListener().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull("the reset job", app.getSystemService(android.app.job.JobScheduler.class).getPendingJob(3));
        // The job is started directly with null parameters, and it sets the stored alarm again.
        Robolectric.buildService(com.google.android.wearable.deskclock.alarm.ResetAlarmsService.class).create().get().onStartJob(null);
        ShadowAlarmManager.ScheduledAlarm next = Shadows.shadowOf(am).peekNextScheduledAlarm();
        assertNotNull("set again", next);
        Calendar fire = Calendar.getInstance();
        fire.setTimeInMillis(next.getTriggerAtMs());
        // The new trigger keeps the 9:15 time the alarm was created with before the reset.
        assertEquals(9, fire.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, fire.get(Calendar.MINUTE));
    }
}
