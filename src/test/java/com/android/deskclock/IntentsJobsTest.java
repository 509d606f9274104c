/*
 * Drives the app's entry activities under Robolectric with public alarm-clock intents, clock-app
 * links and launcher shortcut actions, then checks what they leave behind: timers, alarms and the
 * stopwatch in their models, toasts, notifications, voice replies and reported shortcut uses. Each
 * test builds an activity with an intent and runs it through setup. Helpers then follow a hand-off
 * to the internal dispatcher (runDispatched), wait until the background executor has finished
 * every task and flush the main looper (awaitTasks, await), or read back the result code
 * (openLink). Timers live in the shared TimerModel singleton, so setUp empties it first; alarms
 * are not cleared, and each alarm test uses a time no other test uses.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;

import com.android.deskclock.alarms.AlarmService;
import com.android.deskclock.uridispatcher.InternalUriDispatcherActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.AlarmInstance2;
import unnamed.AlarmState3;
import unnamed.ClockRegistry;
import unnamed.TabType;
import unnamed.ThreadUtils;
import unnamed.DataModel;
import unnamed.DefaultRingtone;
import unnamed.StopwatchModel;
import unnamed.StopwatchState;
import unnamed.Timer2;
import unnamed.TimerModel;

/**
 * Public intents, clock-app:// links, launcher shortcuts, run through the app as it
 * starts (the manifest Application; the activities get their fields from SwitchRunnable 9/11/12/13
 * and ActivityInjector 10). Alarm work runs in background tasks on ThreadUtils' executor, whose
 * results come back on the main looper: the tests wait for both.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentsJobsTest {
    /**
     * Base of every link in these tests; a path such as "timer" or "stopwatch/start" is appended,
     * and IntentsTest shows that a link with another host does not resolve to HandleUris.
     */
    private static final String LINK = "clock-app://com.google.android.deskclock/";
    /**
     * The application Robolectric built from the manifest; it starts the activities and records
     * the activities and services they start.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Timers persist in the singleton across tests in one process, so each test starts with
        // none; the list is copied first so that removing timers does not change the list being
        // iterated.
        for (Timer2 timer : new ArrayList<>(TimerModel.INSTANCE.getTimers())) {
            TimerModel.INSTANCE.removeTimer(timer);
        }
    }

    /** Runs the internal dispatcher on the link the entry activity handed on, if any. */
    private Intent runDispatched() {
        // getNextStartedActivity consumes the intent it returns, so each call sees the next start
        // in order.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && InternalUriDispatcherActivity.class.getName().equals(next.getComponent().getClassName())) {
            // The dispatcher is built with the forwarded intent, and the looper is idled so that
            // whatever it starts in turn is returned; when nothing was forwarded to it, the first
            // intent, or null, is returned unchanged.
            Robolectric.buildActivity(InternalUriDispatcherActivity.class, next).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** Waits for the background tasks the activity started and runs the results they posted back. */
    private static void awaitTasks() throws InterruptedException {
        // When the completed count catches up with the count of scheduled tasks, none is queued or
        // running; the main looper is then idled once more so results the tasks posted back run
        // before the assertions.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadUtils.executor;
        assertTrue(await(() -> pool.getCompletedTaskCount() == pool.getTaskCount()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores an alarm as another app asks it: SET_ALARM at the time, without showing the list. */
    private Alarm2 setAlarm(int hour, int minute) throws InterruptedException {
        // SKIP_UI makes the handler store the alarm without opening the alarm list, so nothing
        // needs to be followed afterwards.
        Robolectric.buildActivity(HandleSetApiCalls.class, new Intent("android.intent.action.SET_ALARM")
                .setClass(app, HandleSetApiCalls.class)
                .putExtra("android.intent.extra.alarm.HOUR", hour).putExtra("android.intent.extra.alarm.MINUTES", minute)
                .putExtra("android.intent.extra.alarm.SKIP_UI", true)).setup();
        awaitTasks();
        // The query matches the hour and minute with the other fields at the values an intent
        // carrying only a time leaves; exactly one match also shows that no duplicate was stored.
        List<?> alarms = DataModel.INSTANCE.queryAlarms(hour, minute, AlarmDays.NONE, Alarm2.NO_REPEAT, "", true,
                DefaultRingtone.DEFAULT_URI);
        assertEquals(1, alarms.size());
        return (Alarm2) alarms.get(0);
    }

    /** Runs the main looper until the condition holds (background tasks post back to it), at most 10 s. */
    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms, idling the main looper before each check so callbacks posted from
        // background threads run first; after 10 s of wall-clock time it returns false instead of
        // throwing, which is why callers wrap it in assertTrue.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    // public intents --------------------------------------------------------------------------

    @Test
    public void setTimerStartsATimerAndRefusesLessThanASecond() {
        // LENGTH is in seconds, and 0 is less than one second, so no timer is created.
        Robolectric.buildActivity(HandleSetApiCalls.class, new Intent("android.intent.action.SET_TIMER")
                .setClass(app, HandleSetApiCalls.class).putExtra("android.intent.extra.alarm.LENGTH", 0)).setup();
        // Consumes whatever the refused call started, so the queue is empty for the second call.
        runDispatched();
        assertTrue(TimerModel.INSTANCE.getTimers().isEmpty());

        Intent intent = new Intent("android.intent.action.SET_TIMER")
                .setClass(app, HandleSetApiCalls.class)
                .putExtra("android.intent.extra.alarm.LENGTH", 90)
                .putExtra("android.intent.extra.alarm.MESSAGE", "Tea")
                .putExtra("android.intent.extra.alarm.SKIP_UI", true);
        Robolectric.buildActivity(HandleSetApiCalls.class, intent).setup();
        runDispatched();
        List<Timer2> timers = TimerModel.INSTANCE.getTimers();
        assertEquals(1, timers.size());
        // The 90 seconds of the LENGTH extra are stored as 90 × 1000 = 90_000 ms.
        assertEquals(90_000L, timers.get(0).length);
        assertEquals("Tea", timers.get(0).label);
        assertTrue(timers.get(0).isRunning());
    }

    @Test
    public void dismissTimerResetsTheExpiredTimers() {
        // A running timer of 1 s with the shadow clock moved 2 s ahead; refreshState then marks it
        // expired, which the next assertion confirms before DISMISS_TIMER is sent.
        Timer2 timer = TimerModel.INSTANCE.createTimer(null, unnamed.TimerState.RUNNING, 1_000L, "", false);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        TimerModel.INSTANCE.refreshState();
        assertFalse(TimerModel.INSTANCE.getExpiredTimers().isEmpty());
        Robolectric.buildActivity(HandleApiCalls.class,
                new Intent("android.intent.action.DISMISS_TIMER").setClass(app, HandleApiCalls.class)).setup();
        assertTrue(TimerModel.INSTANCE.getExpiredTimers().isEmpty());
        assertTrue(TimerModel.INSTANCE.getTimerById(timer.id).isReset());
    }

    @Test
    public void showTimersOpensTheTimersLink() {
        Robolectric.buildActivity(HandleApiCalls.class,
                new Intent("android.intent.action.SHOW_TIMERS").setClass(app, HandleApiCalls.class)).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        // SHOW_TIMERS is answered by forwarding the link LINK + "timer" rather than by opening the
        // list directly.
        assertEquals(Uri.parse(LINK + "timer"), next.getData());
    }

    @Test
    public void setAlarmStoresTheAlarmAndRefusesHour25() throws InterruptedException {
        // Hour 25 is out of range; the looper is idled so any posted work has run before the empty
        // query shows nothing was stored.
        Intent bad = new Intent("android.intent.action.SET_ALARM").setClass(app, HandleSetApiCalls.class)
                .putExtra("android.intent.extra.alarm.HOUR", 25).putExtra("android.intent.extra.alarm.MINUTES", 0);
        Robolectric.buildActivity(HandleSetApiCalls.class, bad).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DataModel.INSTANCE.queryAlarms(25, 0, AlarmDays.NONE, Alarm2.NO_REPEAT, "", true,
                DefaultRingtone.DEFAULT_URI).isEmpty());

        ArrayList<Integer> days = new ArrayList<>();
        days.add(Calendar.MONDAY);
        Intent ok = new Intent("android.intent.action.SET_ALARM").setClass(app, HandleSetApiCalls.class)
                .putExtra("android.intent.extra.alarm.HOUR", 7).putExtra("android.intent.extra.alarm.MINUTES", 30)
                .putExtra("android.intent.extra.alarm.MESSAGE", "Run")
                .putIntegerArrayListExtra("android.intent.extra.alarm.DAYS", days)
                .putExtra("android.intent.extra.alarm.SKIP_UI", true);
        Robolectric.buildActivity(HandleSetApiCalls.class, ok).setup();
        awaitTasks();
        // The DAYS extra holds Calendar.MONDAY; AlarmDays.fromCalendarDays turns the same day into
        // the day set the query compares, and the MESSAGE extra becomes the label "Run".
        assertEquals(1, DataModel.INSTANCE.queryAlarms(7, 30, AlarmDays.fromCalendarDays(new int[] {Calendar.MONDAY}),
                Alarm2.NO_REPEAT, "Run", true, DefaultRingtone.DEFAULT_URI).size());
        // The time left is shown, and with SKIP_UI the alarm list is not opened.
        assertNotNull(ShadowToast.getLatestToast());
        // The toast text is also the failure message; a toast such as "23 hours" matches, with
        // "23" taken by the leading class and " hours" by the unit group.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("[a-z\\d ]* (minute|hour|day)s?"));
        // With SKIP_UI no activity is started, so the queue stays empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void setAlarmWithUiReusesTheEqualAlarmAndOpensItInTheList() throws InterruptedException {
        // The first alarm at 8:10 is stored without UI; the second SET_ALARM for the same time
        // omits SKIP_UI.
        Alarm2 alarm = setAlarm(8, 10);
        Robolectric.buildActivity(HandleSetApiCalls.class, new Intent("android.intent.action.SET_ALARM")
                .setClass(app, HandleSetApiCalls.class)
                .putExtra("android.intent.extra.alarm.HOUR", 8).putExtra("android.intent.extra.alarm.MINUTES", 10)).setup();
        awaitTasks();
        // No second alarm: the equal one is turned on again and shown expanded in the list.
        assertEquals(1, DataModel.INSTANCE.queryAlarms(8, 10, AlarmDays.NONE, Alarm2.NO_REPEAT, "", true,
                DefaultRingtone.DEFAULT_URI).size());
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(DeskClock.class.getName(), list.getComponent().getClassName());
        // The default of -1 means a missing extra fails the check instead of matching by chance.
        assertEquals(alarm.alarmId, list.getLongExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", -1L));
    }

    /** SNOOZE_ALARM snoozes the ringing alarm: the ringing service stops and the snoozed alarm is shown. */
    @Test
    public void snoozeAlarmSnoozesTheFiringAlarm() throws InterruptedException {
        Alarm2 alarm = setAlarm(9, 45);
        AlarmInstance2 instance = alarm.findNextInstance();
        // Firing runs on its own thread because the app's alarm work runs off the main thread.
        Thread fire = new Thread(() -> DataModel.INSTANCE.handleAlarmAction(alarm, instance, AlarmState3.FIRING));
        fire.start();
        Intent[] ring = new Intent[1];
        // Each poll consumes one started service; intents with another action are skipped, and the
        // matching one is kept in the one-element array because the lambda can only write through
        // an effectively final holder.
        assertTrue(await(() -> (ring[0] = shadowOf(app).getNextStartedService()) != null
                && "com.android.deskclock.action.FIRE_INSTANCE".equals(ring[0].getAction())));
        // The service is created and given the firing intent with start id 1, so whether it later
        // stops itself can be observed.
        AlarmService service = Robolectric.buildService(AlarmService.class, ring[0]).create().startCommand(0, 1).get();
        ActivityController<HandleApiCalls> call = Robolectric.buildActivity(HandleApiCalls.class,
                new Intent("android.intent.action.SNOOZE_ALARM").setClass(app, HandleApiCalls.class)
                .putExtra("android.intent.extra.alarm.SNOOZE_DURATION", 5));
        // The voice interactor must exist before setup runs the activity's lifecycle, so the
        // activity is taken from the controller and prepared first.
        HandleApiCalls caller = call.get();
        shadowOf(caller).initializeVoiceInteractor();
        call.setup();
        awaitTasks();
        // The instance is read back from the model by its id to see its stored state after the
        // snooze.
        AlarmInstance2 snoozed = DataModel.INSTANCE.getAlarmById(alarm.alarmId).findInstanceById(instance.instanceId);
        assertEquals(AlarmState3.SNOOZED, snoozed.state);
        // The plural resource is chosen for the quantity 5 and the same 5 is formatted into it,
        // matching the SNOOZE_DURATION of 5 minutes.
        assertEquals(app.getResources().getQuantityString(R.plurals.alarm_alert_snoozing_to_toast, 5, 5),
                ShadowToast.getTextOfLatestToast());
        // The voice caller is told which alarm snoozes (the one at 9:45) and for how long.
        assertEquals(java.util.List.of("9:45 AM alarm snoozed for 5 minutes"),
                shadowOf(caller.getVoiceInteractor()).getVoiceInteractions());
        // Stopping the ringing service happens after the snooze is handled, so it is polled for
        // rather than checked once.
        assertTrue(await(() -> shadowOf(service).isStoppedBySelf()));
        // The snoozed alarm shows as a notification carrying this title.
        String snoozedTitle = app.getString(R.string.alarm_notification_snoozed);
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .anyMatch(shown -> snoozedTitle.equals(shown.extras.getString(Notification.EXTRA_TITLE))));
    }

    // clock-app:// links ----------------------------------------------------------------------

    /**
     * The stopwatch links start and pause the stopwatch; the launcher hears of each as a use of its
     * shortcut (the app's ShortcutReporter on the analytics events).
     */
    @Test
    public void stopwatchLinksDriveTheStopwatch() {
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Only reports made from here on are compared, by slicing the list from this earlier size.
        int before = shadowOf(shortcuts).getReportedShortcutsUsed().size();
        // HandleUris exposes the stopwatch model it acted on, so the same model is checked after
        // the pause link runs in a second activity.
        StopwatchModel model = Robolectric.buildActivity(HandleUris.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "stopwatch/start"))).setup().get().stopwatchController;
        assertTrue(model.getStopwatch().isRunning());
        Robolectric.buildActivity(HandleUris.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "stopwatch/pause"))).setup();
        assertEquals(StopwatchState.PAUSED, model.getStopwatch().state);
        List<String> reported = shadowOf(shortcuts).getReportedShortcutsUsed();
        assertEquals(List.of("Stopwatch_Start", "Stopwatch_Pause"), reported.subList(before, reported.size()));
    }

    /** Opens a clock-app link the way another app does and answers the result HandleUris set. */
    private int openLink(String path) {
        // The result code is read after setup; refused links leave RESULT_CANCELED, handled ones
        // RESULT_OK.
        return shadowOf(Robolectric.buildActivity(HandleUris.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + path))).setup().get()).getResultCode();
    }

    @Test
    public void timerLinksCreateEditAndRefuseWhatTheyCannotDo() {
        // Both create links are refused: a length of 999 and a create asking for the Paused
        // status; the next assertion shows neither made a timer.
        assertEquals(Activity.RESULT_CANCELED, openLink("timer/create?length=999"));
        assertEquals(Activity.RESULT_CANCELED, openLink("timer/create?length=60000&timerStatus=Paused"));
        assertTrue(TimerModel.INSTANCE.getTimers().isEmpty());

        // A valid create with timerStatus=Started stores the label and leaves the timer running.
        assertEquals(Activity.RESULT_OK, openLink("timer/create?length=60000&message=Eggs&timerStatus=Started"));
        Timer2 timer = TimerModel.INSTANCE.getTimers().get(0);
        assertEquals("Eggs", timer.label);
        assertTrue(timer.isRunning());

        // The edit link names the timer by its id in the path and changes both label and state;
        // the timer is read back by id afterwards.
        assertEquals(Activity.RESULT_OK, openLink("timer/" + timer.id + "/edit?message=Tea&timerStatus=Paused"));
        timer = TimerModel.INSTANCE.getTimerById(timer.id);
        assertEquals("Tea", timer.label);
        assertTrue(timer.isPaused());
        // A timer the link names that does not exist is refused.
        assertEquals(Activity.RESULT_CANCELED, openLink("timer/" + (timer.id + 100) + "/edit?message=X"));
    }

    @Test
    public void alarmCreateLinkStoresTheAlarmAndRefusesHour24() throws InterruptedException {
        // Hour 24 is refused with RESULT_CANCELED.
        Intent bad = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "alarm/create?hour=24&minute=0"));
        assertEquals(Activity.RESULT_CANCELED,
                shadowOf(Robolectric.buildActivity(HandleUris.class, bad).setup().get()).getResultCode());

        // dayOfWeek=Saturday becomes Calendar.SATURDAY and vibrate=false matches the false
        // argument of the query below; the tasks are awaited because the alarm is stored in the
        // background.
        Intent ok = new Intent(Intent.ACTION_VIEW,
                Uri.parse(LINK + "alarm/create?hour=6&minute=15&message=Gym&dayOfWeek=Saturday&vibrate=false"));
        Robolectric.buildActivity(HandleUris.class, ok).setup();
        awaitTasks();
        List<?> alarms = DataModel.INSTANCE.queryAlarms(6, 15, AlarmDays.fromCalendarDays(new int[] {Calendar.SATURDAY}),
                Alarm2.NO_REPEAT, "Gym", false, DefaultRingtone.DEFAULT_URI);
        assertEquals(1, alarms.size());
        assertTrue(((Alarm2) alarms.get(0)).enabled);
    }

    // launcher shortcuts ----------------------------------------------------------------------

    @Test
    public void newTimerAndNewAlarmShortcutsOpenTheirTabs() throws InterruptedException {
        // The shortcuts' intents (res/xml/shortcuts.xml): SET_TIMER with no length opens the
        // timer setup, SET_ALARM with no time the alarms.
        Robolectric.buildActivity(HandleSetApiCalls.class,
                new Intent("android.intent.action.SET_TIMER").setClass(app, HandleSetApiCalls.class)).setup();
        // SET_TIMER without a length creates no timer; it forwards through the dispatcher to
        // DeskClock with the TIMER_SETUP flag and selects the timers tab.
        Intent setup = runDispatched();
        assertEquals(DeskClock.class.getName(), setup.getComponent().getClassName());
        assertTrue(setup.getBooleanExtra("com.android.deskclock.action.TIMER_SETUP", false));
        assertTrue(TimerModel.INSTANCE.getTimers().isEmpty());
        assertEquals(TabType.TIMERS, ClockRegistry.INSTANCE.getSelectedTab());

        Robolectric.buildActivity(HandleSetApiCalls.class,
                new Intent("android.intent.action.SET_ALARM").setClass(app, HandleSetApiCalls.class)).setup();
        // SET_ALARM without a time forwards the link LINK + "alarm"; the dispatcher is built
        // directly and its background tasks awaited before the alarms tab is checked.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse(LINK + "alarm"), link.getData());
        Robolectric.buildActivity(InternalUriDispatcherActivity.class, link).setup();
        awaitTasks();
        Intent alarms = shadowOf(app).getNextStartedActivity();
        assertEquals(DeskClock.class.getName(), alarms.getComponent().getClassName());
        assertEquals(TabType.ALARMS, ClockRegistry.INSTANCE.getSelectedTab());
    }

    // The re-launch wrapper the alarm's routine notifications start (LockController) -----------

    @Test
    public void handleGoogleApiCallsCancelsItsNotificationAndStartsTheIntent() throws InterruptedException {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Posts a notification under the id the wrapper is then told to cancel.
        notifications.notify(1000007, new Notification.Builder(app, "test").setSmallIcon(android.R.drawable.ic_lock_idle_alarm).build());
        Intent routine = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/routine"));
        // createLaunchIntent wraps the routine intent; the extra tells the wrapper which
        // notification to cancel once it starts the wrapped intent.
        HandleGoogleApiCalls wrapper = Robolectric.buildActivity(HandleGoogleApiCalls.class,
                HandleGoogleApiCalls.createLaunchIntent(app, routine)
                        .putExtra("com.google.android.deskclock.extra.notification_id", 1000007)).setup().get();
        // The wrapped intent is started for a result and the wrapper finishes straight away, while
        // cancelling the notification is polled for.
        assertEquals(routine, shadowOf(wrapper).getNextStartedActivityForResult().intent);
        assertTrue(wrapper.isFinishing());
        assertTrue(await(() -> shadowOf(notifications).getNotification(1000007) == null));
    }

    /** The stopwatch shortcuts start and pause it; the launcher hears of each use. */
    @Test
    public void stopwatchShortcutsStartAndPause() {
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        int before = shadowOf(shortcuts).getReportedShortcutsUsed().size();
        // HandleShortcuts exposes the model it started, and the pause shortcut, run in a second
        // activity, acts on that same model.
        StopwatchModel model = Robolectric.buildActivity(HandleShortcuts.class,
                new Intent(HandleShortcuts.ACTION_START_STOPWATCH).setClass(app, HandleShortcuts.class))
                .setup().get().stopwatchModel;
        assertNotNull(model);
        assertTrue(model.getStopwatch().isRunning());
        Robolectric.buildActivity(HandleShortcuts.class,
                new Intent(HandleShortcuts.ACTION_PAUSE_STOPWATCH).setClass(app, HandleShortcuts.class)).setup();
        assertEquals(StopwatchState.PAUSED, model.getStopwatch().state);
        List<String> reported = shadowOf(shortcuts).getReportedShortcutsUsed();
        assertEquals(List.of("Stopwatch_Start", "Stopwatch_Pause"), reported.subList(before, reported.size()));
    }

    /** The link's access event (as HandleUrisDelegate logs it) is written and read back. */
    @Test
    public void linkAccessEventIsWrittenAndReadBack() throws Exception {
        // Builds the record the link's access event carries, with the caller's package as its
        // cityName, places it in the event, serialises it and parses it back.
        unnamed.MessageBuilder<unnamed.CityRecord> record = unnamed.CityRecord.DEFAULT_INSTANCE.toBuilder();
        record.editInstance().cityName = "com.example.caller";
        unnamed.ProtoMessageBuilder<unnamed.ComplianceEvent> event = unnamed.ComplianceEvent.newBuilder();
        // ensureMutable is called before the builder's instance is written directly.
        event.ensureMutable();
        event.instance.uriEvent = (unnamed.CityRecord) record.build();
        // The bit is ORed in, so the other bits of bitFlags keep their values.
        event.instance.bitFlags |= 0x4000000;
        byte[] bytes = ((unnamed.ComplianceEvent) event.build()).toByteArray();
        unnamed.ComplianceEvent read = unnamed.ComplianceEvent.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
        assertEquals("com.example.caller", read.uriEvent.cityName);
    }
}
