/*
 * Drives the large-screen ui=titan links through the app's URI activities under Robolectric, then
 * opens the activity they start and checks its views and the model changes its buttons make. Links
 * are handled partly on background tasks. The helpers therefore poll the ThreadUtils pool until
 * every submitted task has finished, then idle the main looper before reading the next started
 * activity. Timers live in the shared TimerModel singleton, which is emptied before each test, and
 * alarms are found again through DataModel queries. The last test uses a phone-sized configuration
 * to show the same link opening the main screen instead.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import com.android.deskclock.alarms.TitanViewAlarmActivity;
import com.android.deskclock.alarms.gastown.ui.GastownTitanViewAlarmsActivity;
import com.android.deskclock.timer.TitanCreateTimerActivity;
import com.android.deskclock.timer.TitanViewTimersActivity;
import com.android.deskclock.uridispatcher.InternalUriDispatcherActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.DataModel;
import unnamed.DefaultRingtone;
import unnamed.ThreadUtils;
import unnamed.Timer2;
import unnamed.TimerModel;

/**
 * On a large screen (smallest width 600dp and more) the links that ask for the "titan" views
 * (ui=titan) open them, from the app's start (the manifest Application): one alarm, the alarms,
 * the create-timer keypad and the timers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class TitanJobsTest {
    /**
     * Base of every link; paths such as alarm/create and timer/create are appended to it.
     */
    private static final String LINK = "clock-app://com.google.android.deskclock/";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Copies the list first, because removing timers changes the singleton's list.
        for (Timer2 timer : new ArrayList<>(TimerModel.INSTANCE.getTimers())) {
            TimerModel.INSTANCE.removeTimer(timer);
        }
    }

    /**
     * Polls with real sleeps, idling the main looper each turn, for at most 10 s of wall time. It
     * returns false if the condition never held.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Background threads run for real, so the loop sleeps to give them time.
            Thread.sleep(20);
        }
        return false;
    }

    /** Waits for the background tasks started so far and runs the results they posted back. */
    private static void awaitTasks() throws InterruptedException {
        // The cast requires the executor to be a ThreadPoolExecutor, whose task counters are read.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadUtils.executor;
        // Equal counts mean no submitted task is queued or running. A task submitted after this
        // check is not waited for.
        assertTrue(await(() -> pool.getCompletedTaskCount() == pool.getTaskCount()));
        // A final idle runs what the last task posted to the main thread after polling ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the internal dispatcher answers the link with. */
    private Intent dispatch(String path) throws InterruptedException {
        // setup takes the dispatcher through create, start and resume. Its answer appears as a
        // started activity once its tasks finish.
        Robolectric.buildActivity(InternalUriDispatcherActivity.class,
                new Intent().setData(Uri.parse(LINK + path))).setup();
        awaitTasks();
        // Reading the next started activity also removes it from the recorded queue.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void titanAlarmLinkShowsTheNewAlarmWhoseButtonTurnsItOff() throws InterruptedException {
        // HandleUris takes the ACTION_VIEW link. With ui=titan it also starts the single-alarm
        // view.
        Robolectric.buildActivity(HandleUris.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(LINK + "alarm/create?hour=5&minute=40&message=Walk&ui=titan"))).setup();
        awaitTasks();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(TitanViewAlarmActivity.class.getName(), className(view));
        // Finds the alarm by every field the link set, plus no repeat, enabled, and the default
        // ringtone.
        List<?> alarms = DataModel.INSTANCE.queryAlarms(5, 40, AlarmDays.NONE, Alarm2.NO_REPEAT, "Walk", true,
                DefaultRingtone.DEFAULT_URI);
        assertEquals(1, alarms.size());
        long id = ((Alarm2) alarms.get(0)).alarmId;
        // The -1 default makes a missing extra fail the comparison.
        assertEquals(id, view.getLongExtra("com.android.deskclock.extra.ALARM_ID", -1L));

        ActivityController<TitanViewAlarmActivity> controller = Robolectric.buildActivity(TitanViewAlarmActivity.class, view).setup();
        TitanViewAlarmActivity screen = controller.get();
        // Waits for the tasks the screen started before reading its label.
        awaitTasks();
        assertEquals("Walk", ((TextView) screen.findViewById(R.id.titan_alarm_label_view)).getText().toString());
        screen.findViewById(R.id.titan_on_off_button).performClick();
        awaitTasks();
        // The click's change is read only after the background work it started has finished.
        assertFalse(DataModel.INSTANCE.getAlarmById(id).enabled);
        controller.pause().stop().destroy();
    }

    /** An alarm made through the app's own link (headless: nothing is opened). */
    private long createAlarm(int hour, int minute) throws InterruptedException {
        Robolectric.buildActivity(HandleUris.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(LINK + "alarm/create?hour=" + hour + "&minute=" + minute))).setup();
        awaitTasks();
        // Matches on no label, no repeat and enabled, which a link with only hour and minute
        // gives. The first match's id is returned.
        return ((Alarm2) DataModel.INSTANCE.queryAlarms(hour, minute, AlarmDays.NONE, Alarm2.NO_REPEAT, "", true,
                DefaultRingtone.DEFAULT_URI).get(0)).alarmId;
    }

    /**
     * Depth-first search that returns the first RecyclerView in the tree, or null if there is
     * none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void titanAlarmLinkOpensTheAlarmsViewOnThatAlarm() throws InterruptedException {
        // The system has an alarm sound and the alarm stream is loud, so no silent-setting banner row shows.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ALARM_ALERT,
                "content://media/internal/audio/media/1");
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        long id = createAlarm(10, 5);
        // Two alarms exist, so a list of one shows the link filters down to the linked alarm.
        createAlarm(11, 5);
        Intent view = dispatch("alarm/" + id + "?ui=titan");
        assertEquals(GastownTitanViewAlarmsActivity.class.getName(), className(view));
        // Resumed but not drawn: the rows themselves (AlarmItemViewHolder) are the alarm tab's.
        ActivityController<GastownTitanViewAlarmsActivity> screen =
                Robolectric.buildActivity(GastownTitanViewAlarmsActivity.class, view).create().start().resume();
        awaitTasks();
        Fragment list = screen.get().getSupportFragmentManager().findFragmentByTag("ALARM_FRAGMENT");
        assertTrue(list.isResumed());
        // Only the linked alarm is listed, of the two.
        assertEquals(1, findList(list.getView()).getAdapter().getItemCount());
        screen.pause().stop().destroy();
    }

    @Test
    public void titanTimerLinkOpensTheKeypadWhoseStartRunsATimer() throws InterruptedException {
        // The message parameter becomes the new timer's label.
        Intent keypad = dispatch("timer/create?ui=titan&message=Pasta");
        assertEquals(TitanCreateTimerActivity.class.getName(), className(keypad));
        TitanCreateTimerActivity screen = Robolectric.buildActivity(TitanCreateTimerActivity.class, keypad).setup().get();
        // 1, 3, 0 on the keypad: one minute thirty.
        screen.findViewById(R.id.timer_setup_digit_1).performClick();
        screen.findViewById(R.id.timer_setup_digit_3).performClick();
        screen.findViewById(R.id.timer_setup_digit_0).performClick();
        screen.findViewById(R.id.timer_setup_start).performClick();
        List<Timer2> timers = TimerModel.INSTANCE.getTimers();
        assertEquals(1, timers.size());
        // Digits fill from the right as minutes and seconds: 1, 3, 0 reads 1:30, which is 90 000
        // ms.
        assertEquals(90_000L, timers.get(0).length);
        assertEquals("Pasta", timers.get(0).label);
        assertTrue(timers.get(0).isRunning());
        // Starting the timer also finishes the keypad activity.
        assertTrue(screen.isFinishing());

        // The started timer is shown alone in the timers view.
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(TitanViewTimersActivity.class.getName(), className(list));
        ActivityController<TitanViewTimersActivity> timersView = Robolectric.buildActivity(TitanViewTimersActivity.class, list).setup();
        // Lets the list bind its card before the card's button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = timersView.get().findViewById(R.id.timer_list);
        assertEquals(1, cards.getAdapter().getItemCount());

        // The card's start/stop button pauses the timer, and the card follows.
        cards.findViewById(R.id.timer_card_content_action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click goes through to the model, so the single stored timer is now paused.
        assertTrue(TimerModel.INSTANCE.getTimers().get(0).isPaused());
        timersView.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "sw360dp-w360dp-h640dp")
    public void titanLinksOnAPhoneOpenTheMainScreen() throws InterruptedException {
        // On a phone-sized screen the same link opens DeskClock with the timer-setup flag set, not
        // the titan keypad.
        Intent main = dispatch("timer/create?ui=titan");
        assertEquals(DeskClock.class.getName(), className(main));
        assertTrue(main.getBooleanExtra("com.android.deskclock.action.TIMER_SETUP", false));
    }
}
