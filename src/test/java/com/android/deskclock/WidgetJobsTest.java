package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.TextClock;
import android.widget.TextView;

import com.android.alarmclock.AnalogAppWidgetProvider;
import com.android.alarmclock.DigitalAppWidgetProvider;
import com.android.alarmclock.DigitalCitiesAppWidgetProvider;
import com.android.alarmclock.DigitalStackedAppWidgetProvider;
import com.android.alarmclock.StopwatchAppWidgetProvider;
import com.android.deskclock.appwidgets.timerstarter.TimerStarterAppWidgetProvider;
import com.android.deskclock.uridispatcher.InternalUriDispatcherActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.xmlpull.v1.XmlPullParser;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

import unnamed.AppGraph;
import unnamed.City;
import unnamed.Clock;
import unnamed.ClockBackgroundMode;
import unnamed.ClockFacade;
import unnamed.ClockFaceStyle;
import unnamed.StopwatchModel;
import unnamed.Timer2;
import unnamed.TimerModel;
import unnamed.WidgetStateStore;
import unnamed.HasComponent;

/**
 * Home-screen widgets from the program's start: each widget provider of the manifest, given a placed widget, gets
 * the update broadcast and builds its views from the app's current state; the changes of that state
 * and the configure screens refresh it.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

    private android.app.Application app;
    private AppWidgetManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
    }

    /** Places a widget of the provider, as a home screen does, with its size in the options. */
    private int place(Class<? extends AppWidgetProvider> provider, int id) {
        return place(provider, id, 250, 180, 300, 250);
    }

    /** Places a widget whose host reports the given sizes (dp). */
    private int place(Class<? extends AppWidgetProvider> provider, int id, int minWidth, int minHeight,
            int maxWidth, int maxHeight) {
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minWidth);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, minHeight);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, maxWidth);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, maxHeight);
        shadowOf(manager).bindAppWidgetId(id, new ComponentName(app, provider));
        manager.updateAppWidgetOptions(id, options);
        // The update broadcast, sent to this provider alone. (Robolectric hands the host's
        // APPWIDGET_UPDATE to every provider whose filter names it, whatever its component; the
        // digital widgets' next-alarm loaders would then query the alarms at the same time, which
        // the alarm store refuses.)
        app.sendBroadcast(new Intent("com.android.deskclock.UPDATE_APP_WIDGET")
                .setComponent(new ComponentName(app, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        return id;
    }

    /** Runs the main looper (and waits for the providers' background work) until the widget's view satisfies the condition. */
    private View await(int id, Predicate<View> condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = shadowOf(manager).getViewFor(id);
            if (view != null && condition.test(view)) {
                return view;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("widget " + id + " not as expected: " + dump(shadowOf(manager).getViewFor(id)));
    }

    private static String dump(View view) {
        if (view == null) {
            return "no view";
        }
        StringBuilder out = new StringBuilder();
        dump(view, out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        out.append(' ').append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            out.append('#').append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            out.append("='").append(((TextView) view).getText()).append('\'');
        }
        if (view instanceof ViewGroup) {
            out.append(" [");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
            out.append(" ]");
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity a tap on the view starts (the view's pending intent, sent). */
    private Intent tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /** Opens a widget's configure screen as the home screen does and picks the option at index. */
    private <T extends android.app.Activity> T configure(Class<T> screen, int id, int index) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(new ComponentName(app, screen))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(list.performItemClick(list.getAdapter().getView(index, null, list), index, index));
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        return activity;
    }

    /** The wall-clock time inside Robolectric, which the widgets' clocks read. */
    private static long now() {
        return ShadowSystem.currentTimeMillis();
    }

    private static String bestPattern(String skeleton) {
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
    }

    @Test
    public void stopwatchWidgetShowsTheStopwatchAndItsButtonsRunIt() throws Exception {
        int id = place(StopwatchAppWidgetProvider.class, 41);
        View view = await(id, v -> v.findViewById(R.id.stopwatch_widget_time) != null);
        // Reset: the time stands at zero, no lap button.
        assertEquals("0:00", text(view, R.id.stopwatch_widget_time));
        assertEquals(View.GONE, view.findViewById(R.id.stopwatch_widget_lap_button).getVisibility());
        assertEquals("Start stopwatch", view.findViewById(R.id.stopwatch_widget_toggle_button).getContentDescription());

        // The widget's toggle goes through StopwatchReceiver; the model's change sends the update
        // broadcast, and the provider redraws: a running chronometer and a lap button.
        assertTrue(view.findViewById(R.id.stopwatch_widget_toggle_button).performClick());
        view = await(id, v -> v.findViewById(R.id.stopwatch_widget_lap_button).getVisibility() == View.VISIBLE);
        StopwatchModel model = ((AppGraph) ((HasComponent) app).bZ()).stopwatchModel();
        assertTrue(model.getStopwatch().isRunning());
        assertEquals("Pause stopwatch", view.findViewById(R.id.stopwatch_widget_toggle_button).getContentDescription());
        Chronometer time = view.findViewById(R.id.stopwatch_widget_time);
        assertEquals(SystemClock.elapsedRealtime() - model.getStopwatch().getElapsedTime(), time.getBase(), 50);

        // Lap: the widget names the lap under way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(view.findViewById(R.id.stopwatch_widget_lap_button).performClick());
        view = await(id, v -> text(v, R.id.stopwatch_widget_lap_text).equals("Lap 2"));
        assertEquals(1, model.getLaps().size());

        // Pause, then reset from the widget.
        assertTrue(view.findViewById(R.id.stopwatch_widget_toggle_button).performClick());
        view = await(id, v -> v.findViewById(R.id.stopwatch_widget_lap_button).getVisibility() == View.GONE);
        assertTrue(model.getStopwatch().isPaused());
        assertEquals(View.VISIBLE, view.findViewById(R.id.stopwatch_widget_reset_button).getVisibility());
        assertTrue(view.findViewById(R.id.stopwatch_widget_reset_button).performClick());
        view = await(id, v -> text(v, R.id.stopwatch_widget_lap_text).isEmpty());
        assertTrue(model.getStopwatch().isReset());
        assertEquals("0:00", text(view, R.id.stopwatch_widget_time));

        // A tap on the face opens the stopwatch through the app's deep link.
        Intent opened = tap(view.findViewById(R.id.stopwatch_widget_face));
        assertEquals("clock-app://com.google.android.deskclock/stopwatch", opened.getDataString());
        assertEquals(HandleUris.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }

    @Test
    public void analogWidgetShowsItsFaceAndItsConfigureScreenChangesIt() throws Exception {
        int id = place(AnalogAppWidgetProvider.class, 11);
        View view = await(id, v -> v.findViewById(R.id.analog_widget_clock) != null);
        // A new widget has the scallop face: hands, the date ring and the time.
        assertNotNull(view.findViewById(R.id.analog_widget_date_ring));
        TextClock time = view.findViewById(R.id.analog_widget_time);
        assertTrue(time.getFormat12Hour().toString(), time.getFormat12Hour().toString().contains("mm"));
        assertEquals(DeskClock.class.getName(), tap(view.findViewById(R.id.analog_widget_root)).getComponent().getClassName());

        // The configure screen offers the four faces; picking "Day" keeps it for this widget and
        // the widget is drawn again with the day face.
        configure(AnalogAppWidgetConfigActivity.class, id, ClockFaceStyle.DAY.ordinal());
        assertEquals(ClockFaceStyle.DAY, WidgetStateStore.from(app).getWidgetSettings(id));
        view = await(id, v -> v.findViewById(R.id.analog_widget_day) != null);
        assertEquals(bestPattern("EEE"), ((TextClock) view.findViewById(R.id.analog_widget_time)).getFormat12Hour().toString());
        assertTrue(view.findViewById(R.id.analog_widget_date_ring) == null);
    }

    @Test
    public void digitalWidgetShowsTheTimeAndItsConfigureScreenSetsTheBackground() throws Exception {
        int id = place(DigitalAppWidgetProvider.class, 21);
        View view = await(id, v -> v.findViewById(R.id.alarm_detail_time_view) != null);
        TextClock time = view.findViewById(R.id.alarm_detail_time_view);
        // The time without its AM/PM marker, in the device's locale.
        assertEquals(bestPattern("hma").replace("a", "").trim(), time.getFormat12Hour().toString());
        assertEquals(DateFormat.format(time.getFormat12Hour(), now()).toString(), time.getText().toString());
        // A new widget is opaque: its card is drawn behind the time.
        assertNotNull(view.findViewById(android.R.id.background).getBackground());

        configure(DigitalAppWidgetConfigActivity.class, id, ClockBackgroundMode.TRANSPARENT.ordinal());
        assertEquals(ClockBackgroundMode.TRANSPARENT, WidgetStateStore.from(app).getWidgetInfo(id));
        await(id, v -> v.findViewById(android.R.id.background).getBackground() == null);
    }

    @Test
    public void stackedWidgetShowsTheTimeAndItsConfigureScreenSetsTheBackground() throws Exception {
        int id = place(DigitalStackedAppWidgetProvider.class, 22);
        View view = await(id, v -> v.findViewById(R.id.digital_clock_time) != null);
        TextClock time = view.findViewById(R.id.digital_clock_time);
        assertEquals(bestPattern("hm"), time.getFormat12Hour().toString());
        assertEquals(DateFormat.format(bestPattern("hm"), now()).toString(), time.getText().toString());
        assertEquals(DeskClock.class.getName(), tap(view.findViewById(android.R.id.background)).getComponent().getClassName());

        configure(DigitalStackedAppWidgetConfigActivity.class, id, ClockBackgroundMode.TRANSPARENT.ordinal());
        assertEquals(ClockBackgroundMode.TRANSPARENT, WidgetStateStore.from(app).getWidgetInfo(id));
        await(id, v -> v.findViewById(android.R.id.background).getBackground() == null);
    }

    @Test
    public void stackedWidgetFollowsThe24HourSetting() throws Exception {
        android.provider.Settings.System.putString(app.getContentResolver(),
                android.provider.Settings.System.TIME_12_24, "24");
        int id = place(DigitalStackedAppWidgetProvider.class, 23);
        View view = await(id, v -> v.findViewById(R.id.digital_clock_time) != null);
        TextClock time = view.findViewById(R.id.digital_clock_time);
        assertEquals(DateFormat.format(bestPattern("Hm"), now()).toString(), time.getText().toString());
    }

    @Test
    public void citiesWidgetShowsTheChosenCitiesAndFollowsTheList() throws Exception {
        int id = place(DigitalCitiesAppWidgetProvider.class, 31);
        // No city chosen yet: an empty grid.
        View view = await(id, v -> v.findViewById(android.R.id.background) != null);
        assertEquals(0, ((ViewGroup) view.findViewById(android.R.id.background)).getChildCount());

        // Choosing cities in the app refreshes the widget: one clock per city in its zone.
        ClockFacade.INSTANCE.setWorldClocks(Arrays.asList(
                new City("C1", "Tokyo", "Tokyo, Japan", TimeZone.getTimeZone("Asia/Tokyo")),
                new City("C2", "Paris", "Paris, France", TimeZone.getTimeZone("Europe/Paris"))));
        view = await(id, v -> ((ViewGroup) v.findViewById(android.R.id.background)).getChildCount() == 2);
        ViewGroup grid = view.findViewById(android.R.id.background);
        assertEquals("Tokyo", text(grid.getChildAt(0), R.id.city_name));
        assertEquals("Paris", text(grid.getChildAt(1), R.id.city_name));
        assertEquals("Asia/Tokyo", ((TextClock) grid.getChildAt(0).findViewById(R.id.clock)).getTimeZone());
        assertEquals("Europe/Paris", ((TextClock) grid.getChildAt(1).findViewById(R.id.clock)).getTimeZone());

        // Its configure screen keeps the background chosen for the widget it was opened for.
        DigitalCitiesAppWidgetConfigActivity screen = configure(DigitalCitiesAppWidgetConfigActivity.class, id,
                ClockBackgroundMode.TRANSPARENT.ordinal());
        assertEquals(id, screen.appWidgetId);
        assertEquals(ClockBackgroundMode.TRANSPARENT, WidgetStateStore.from(app).getWidgetInfo(id));
    }

    @Test
    public void runningStopwatchWidgetWakesWhenItsTimeNeedsHourDigits() throws Exception {
        int id = place(StopwatchAppWidgetProvider.class, 42);
        View view = await(id, v -> v.findViewById(R.id.stopwatch_widget_toggle_button) != null);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Reset: nothing to wake for.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        assertTrue(view.findViewById(R.id.stopwatch_widget_toggle_button).performClick());
        await(id, v -> v.findViewById(R.id.stopwatch_widget_lap_button).getVisibility() == View.VISIBLE);
        StopwatchModel model = ((AppGraph) ((HasComponent) app).bZ()).stopwatchModel();
        // The widget is laid out again when the chronometer reaches one hour, where it needs
        // room for the hours: a wall-clock alarm on the app's clock.
        ShadowAlarmManager.ScheduledAlarm wake = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(wake);
        assertEquals(AlarmManager.RTC, wake.getType());
        assertEquals(Clock.SYSTEM.currentTimeMillis() + 3_600_000L - model.getStopwatch().getElapsedTime(),
                wake.getTriggerAtMs(), 5_000);
        Intent update = shadowOf(wake.operation).getSavedIntent();
        assertEquals(StopwatchAppWidgetProvider.class.getName(), update.getComponent().getClassName());

        // Paused, it no longer wakes.
        model.pause();
        await(id, v -> v.findViewById(R.id.stopwatch_widget_lap_button).getVisibility() == View.GONE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void analogDateRingShowsOnlyWhereItsTextIsLargeEnough() throws Exception {
        int small = place(AnalogAppWidgetProvider.class, 12, 100, 100, 100, 100);
        int large = place(AnalogAppWidgetProvider.class, 13, 250, 250, 250, 250);
        View smallView = await(small, v -> v.findViewById(R.id.analog_widget_date_ring) != null);
        View largeView = await(large, v -> v.findViewById(R.id.analog_widget_date_ring) != null);

        assertEquals(View.INVISIBLE, smallView.findViewById(R.id.analog_widget_date_ring).getVisibility());
        assertEquals(bestPattern("hma"), ((TextClock) smallView.findViewById(R.id.analog_widget_time)).getFormat12Hour().toString());
        assertEquals(View.VISIBLE, largeView.findViewById(R.id.analog_widget_date_ring).getVisibility());
        assertEquals(bestPattern("hm"), ((TextClock) largeView.findViewById(R.id.analog_widget_time)).getFormat12Hour().toString());
    }

    @Test
    public void aRemovedWidgetForgetsItsChoices() throws Exception {
        int analog = place(AnalogAppWidgetProvider.class, 14);
        int digital = place(DigitalAppWidgetProvider.class, 23);
        await(analog, v -> true);
        await(digital, v -> true);
        configure(AnalogAppWidgetConfigActivity.class, analog, ClockFaceStyle.CLOVER.ordinal());
        configure(DigitalAppWidgetConfigActivity.class, digital, ClockBackgroundMode.TRANSPARENT.ordinal());
        WidgetStateStore store = WidgetStateStore.from(app);
        assertEquals(ClockFaceStyle.CLOVER, store.getWidgetSettings(analog));
        assertTrue(store.hasWidget(digital));

        // The home screen removes both widgets: each provider hears of its own.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(new ComponentName(app, AnalogAppWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, analog));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(new ComponentName(app, DigitalAppWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, digital));
        shadowOf(Looper.getMainLooper()).idle();

        // A widget placed later under the same id starts from the defaults.
        assertEquals(ClockFaceStyle.SCALLOP, store.getWidgetSettings(analog));
        assertFalse(store.hasWidget(digital));
        assertEquals(ClockBackgroundMode.OPAQUE, store.getWidgetInfo(digital));
    }

    /**
     * The timer-starter widget: placed and sent its update, it shows the preset
     * lengths on its three buttons (short text, spoken text), and a tap on one starts a timer of that
     * length through the app's own link dispatcher.
     */
    @Test
    public void timerStarterWidgetButtonsStartTimersOfTheirLength() throws InterruptedException {
        for (Timer2 timer : new java.util.ArrayList<>(TimerModel.INSTANCE.getTimers())) {
            TimerModel.INSTANCE.removeTimer(timer);
        }
        int id = place(TimerStarterAppWidgetProvider.class, 71);
        View root = await(id, view -> view.findViewById(R.id.left) != null && !text(view, R.id.left).isEmpty());
        assertEquals("10m", text(root, R.id.left));
        assertEquals("1m", text(root, R.id.middle));
        assertEquals("5m", text(root, R.id.right));
        assertEquals("10 minutes", root.findViewById(R.id.left).getContentDescription().toString());

        Intent link = tap(root.findViewById(R.id.middle));
        assertEquals(InternalUriDispatcherActivity.class.getName(), link.getComponent().getClassName());
        Robolectric.buildActivity(InternalUriDispatcherActivity.class, link).setup();
        for (int i = 0; i < 250 && TimerModel.INSTANCE.getTimers().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, TimerModel.INSTANCE.getTimers().size());
        Timer2 started = TimerModel.INSTANCE.getTimers().get(0);
        assertEquals(Duration.ofMinutes(1).toMillis(), started.length);
        assertTrue(started.isRunning());
    }

    /** The attributes of a provider's info xml, as the home screen reads them from the manifest. */
    private Map<String, String> providerInfo(Class<? extends AppWidgetProvider> provider) throws Exception {
        PackageManager pm = app.getPackageManager();
        ActivityInfo receiver = pm.getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA);
        Map<String, String> attributes = new HashMap<>();
        try (XmlResourceParser parser = receiver.loadXmlMetaData(pm, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
            assertNotNull(provider.getSimpleName() + " has no provider info", parser);
            while (parser.next() != XmlPullParser.START_TAG) {
                // Up to the root element.
            }
            assertEquals("appwidget-provider", parser.getName());
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
        }
        return attributes;
    }

    @Test
    public void eachWidgetIsDeclaredWithItsInfoAndConfigureScreen() throws Exception {
        Map<Class<? extends AppWidgetProvider>, Class<?>> screens = new LinkedHashMap<>();
        screens.put(AnalogAppWidgetProvider.class, AnalogAppWidgetConfigActivity.class);
        screens.put(DigitalAppWidgetProvider.class, DigitalAppWidgetConfigActivity.class);
        screens.put(DigitalStackedAppWidgetProvider.class, DigitalStackedAppWidgetConfigActivity.class);
        screens.put(DigitalCitiesAppWidgetProvider.class, DigitalCitiesAppWidgetConfigActivity.class);
        screens.put(StopwatchAppWidgetProvider.class, null);
        for (Map.Entry<Class<? extends AppWidgetProvider>, Class<?>> entry : screens.entrySet()) {
            Map<String, String> info = providerInfo(entry.getKey());
            assertNotNull(entry.getKey().getSimpleName(), info.get("initialLayout"));
            if (entry.getValue() == null) {
                assertNull(info.get("configure"));
                continue;
            }
            // The screen the home screen opens when the widget is placed, reachable by its action.
            assertEquals(entry.getValue().getName(), info.get("configure"));
            Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setComponent(new ComponentName(app, entry.getValue()));
            assertFalse(entry.getValue().getSimpleName(), app.getPackageManager().queryIntentActivities(configure, 0).isEmpty());
        }
    }
}
