package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.android.alarmclock.AnalogAppWidgetProvider;
import com.android.deskclock.remoteactions.ActionsService;
import com.google.assistant.appactions.widgets.pinappwidget.PinAppWidgetService;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActionSession;
import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.AppActionsService;
import unnamed.DataModel;
import unnamed.DefaultRingtone;
import unnamed.SessionRegistry;
import unnamed.ThreadUtils;
import unnamed.Timer2;
import unnamed.TimerModel;
import unnamed.UnsupportedIntentSession;

/**
 * Assistant app actions, run through the app as it starts (the manifest Application): the
 * assistant binds RemoteActionsService for a session, and the user's confirmation comes back as a
 * broadcast to the manifest's RemoteActionsReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantJobsTest {

    /** Runs the main looper until the condition holds (background tasks post back to it), at most 10 s. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return true;
                }
            } catch (IllegalStateException storeInUse) {
                // the alarm store is open on the app's task thread: read it again next round
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static void awaitTasks() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadUtils.executor;
        assertTrue(await(() -> pool.getCompletedTaskCount() == pool.getTaskCount()));
    }

    private static List<?> alarmsAt(int hour, int minute) {
        return DataModel.INSTANCE.queryAlarms(hour, minute, AlarmDays.NONE, Alarm2.NO_REPEAT, "", true,
                DefaultRingtone.DEFAULT_URI);
    }

    /** The assistant binds the manifest's app-actions service. */
    private static AppActionsService.SessionBinder bind() {
        Application app = RuntimeEnvironment.getApplication();
        return (AppActionsService.SessionBinder) Robolectric.buildService(ActionsService.class).create().get()
                .onBind(new Intent(app, ActionsService.class));
    }

    private static ActionSession session(String capability, String id) {
        return bind().createSession("com.google.android.googlequicksearchbox", capability, id);
    }

    /** Runs the session as the assistant's binder call does, on a thread of its own, while the main looper runs. */
    private static PendingIntent execute(ActionSession session, Bundle arguments) throws Exception {
        java.util.concurrent.FutureTask<PendingIntent> call = new java.util.concurrent.FutureTask<>(() -> session.execute(arguments));
        new Thread(call).start();
        assertTrue(await(call::isDone));
        return call.get();
    }

    /**
     * The host calls a session on the thread its call arrives on: the alarm actions change the
     * store on the alarm thread and the timer actions the timers on the main thread, asked from a
     * binder thread as from the main thread.
     */
    @Test
    public void alarmAndTimerActionsRunFromTheHostsThread() throws Exception {
        Bundle create = new Bundle();
        create.putString("alarm.scheduledTime", "08:25");
        create.putString("alarm.name", "");
        assertNull(session("actions.intent.CREATE_ALARM", null).execute(create));
        Alarm2 alarm = (Alarm2) alarmsAt(8, 25).get(0);
        assertTrue(alarm.enabled);

        Bundle update = new Bundle();
        update.putString("alarm.scheduledTime", "09:10");
        execute(session("actions.intent.UPDATE_ALARM", String.valueOf(alarm.alarmId)), update);
        assertTrue(alarmsAt(8, 25).isEmpty());
        Alarm2 moved = DataModel.INSTANCE.getAlarmById(alarm.alarmId);
        assertEquals(9, moved.hour);
        assertEquals(10, moved.minute);

        Bundle start = new Bundle();
        start.putString("timer.duration", "PT5M");
        start.putString("timer.name", "Tea");
        execute(session("actions.intent.START_TIMER", null), start);
        List<Timer2> timers = TimerModel.INSTANCE.getTimers();
        assertEquals(1, timers.size());
        Timer2 timer = timers.get(0);
        assertTrue(timer.isRunning());
        assertEquals(300_000L, timer.length);
        assertEquals("Tea", timer.label);

        Bundle named = new Bundle();
        named.putString("timer.identifier", String.valueOf(timer.id));
        execute(session("actions.intent.PAUSE_TIMER", null), named);
        assertTrue(TimerModel.INSTANCE.getTimerById(timer.id).isPaused());
        execute(session("actions.intent.RESUME_TIMER", null), new Bundle());
        assertTrue(TimerModel.INSTANCE.getTimerById(timer.id).isRunning());
        execute(session("actions.intent.RESET_TIMER", null), new Bundle());
        assertTrue(TimerModel.INSTANCE.getTimerById(timer.id).isReset());
    }

    /** Only the assistant's package gets a session; any other caller is refused. */
    @Test
    public void actionsFromAnUnknownCallerAreRefused() {
        assertThrows(SecurityException.class, () -> bind().createSession("com.example.unknown",
                "actions.intent.START_TIMER", null));
        assertTrue(TimerModel.INSTANCE.getTimers().isEmpty());
    }

    @Test
    public void deleteAlarmActionDeletesTheStoredAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HandleSetApiCalls.class, new Intent("android.intent.action.SET_ALARM")
                .setClass(app, HandleSetApiCalls.class)
                .putExtra("android.intent.extra.alarm.HOUR", 6).putExtra("android.intent.extra.alarm.MINUTES", 40)
                .putExtra("android.intent.extra.alarm.SKIP_UI", true)).setup();
        awaitTasks();
        Alarm2 alarm = (Alarm2) alarmsAt(6, 40).get(0);

        AppActionsService.SessionBinder binder = bind();
        ActionSession session = binder.createSession("com.google.android.googlequicksearchbox",
                "actions.intent.DELETE_ALARM", "DeleteAlarm");
        Bundle arguments = new Bundle();
        arguments.putString("alarm.identifier", String.valueOf(alarm.alarmId));
        PendingIntent confirm = session.execute(arguments);
        assertNotNull(confirm);

        confirm.send();
        assertTrue(await(() -> alarmsAt(6, 40).isEmpty()));
        assertNull(DataModel.INSTANCE.getAlarmById(alarm.alarmId));
        assertFalse(SessionRegistry.getInstance().sessions.containsValue(session));
    }

    /**
     * Other intents get a session that offers nothing; a broadcast without a live session id, or
     * one its session can't act on, changes nothing and leaves the session open.
     */
    @Test
    public void unsupportedIntentsAndBadConfirmationsChangeNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HandleSetApiCalls.class, new Intent("android.intent.action.SET_ALARM")
                .setClass(app, HandleSetApiCalls.class)
                .putExtra("android.intent.extra.alarm.HOUR", 7).putExtra("android.intent.extra.alarm.MINUTES", 15)
                .putExtra("android.intent.extra.alarm.SKIP_UI", true)).setup();
        awaitTasks();
        Alarm2 alarm = (Alarm2) alarmsAt(7, 15).get(0);

        AppActionsService.SessionBinder binder = bind();
        ActionSession other = binder.createSession("com.google.android.googlequicksearchbox",
                "actions.intent.DELETE_ALARM", "RemoveAlarm");
        assertTrue(other instanceof UnsupportedIntentSession);
        assertNull(other.execute(new Bundle()));

        ActionSession session = binder.createSession("com.google.android.googlequicksearchbox",
                "actions.intent.DELETE_ALARM", "DeleteAlarm");
        Bundle arguments = new Bundle();
        arguments.putString("alarm.identifier", String.valueOf(alarm.alarmId));
        Intent confirm = shadowOf(session.execute(arguments)).getSavedIntent();
        int id = confirm.getIntExtra("SESSION_ID", -1);

        Intent noSession = new Intent(confirm);
        noSession.removeExtra("SESSION_ID");
        app.sendBroadcast(noSession);
        app.sendBroadcast(new Intent(confirm).putExtra("SESSION_ID", id + 1000));
        Intent noAlarm = new Intent(confirm);
        noAlarm.removeExtra("alarm_id");
        app.sendBroadcast(noAlarm);
        app.sendBroadcast(new Intent(confirm).setAction("com.example.OTHER"));
        shadowOf(Looper.getMainLooper()).idle();
        awaitTasks();
        assertEquals(1, alarmsAt(7, 15).size());
        assertEquals(session, SessionRegistry.getInstance().sessions.get(id));
    }

    /**
     * Pin widget: the assistant binds the manifest's PinAppWidgetService with the pin-widget
     * action and asks it to pin the analog clock widget; once the launcher has placed the widget,
     * the manifest's PinAppWidgetBroadcastReceiver gives it the options the request carried. A bind
     * with another action gets no binder.
     */
    @Test
    public void assistantPinsAWidgetWithItsOptions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        PinAppWidgetService service = Robolectric.buildService(PinAppWidgetService.class).create().get();
        assertNull(service.onBind(new Intent("com.example.OTHER")));
        IBinder binder = service.onBind(new Intent("com.google.android.assistant.appactions.widgets.PIN_APP_WIDGET"));

        ComponentName analog = new ComponentName(app, AnalogAppWidgetProvider.class);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 180);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.assistant.appactions.widgets.pinappwidget.IPinAppWidgetService");
        ComponentName.writeToParcel(analog, data);
        data.writeBundle(options);
        assertTrue(binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        assertEquals(1, reply.readInt());
        shadowOf(Looper.getMainLooper()).idle();

        int[] placed = widgets.getAppWidgetIds(analog);
        assertEquals(1, placed.length);
        assertEquals(180, widgets.getAppWidgetOptions(placed[0]).getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH));
    }
}
