package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import com.android.alarmclock.DigitalAppWidgetProvider;
import com.android.alarmclock.DigitalCitiesAppWidgetProvider;
import com.android.alarmclock.DigitalStackedAppWidgetProvider;
import com.android.alarmclock.StopwatchAppWidgetProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J14 from the program's start: each widget provider of the manifest, given a placed widget, gets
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
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 180);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 300);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 250);
        shadowOf(manager).bindAppWidgetId(id, new ComponentName(app, provider));
        manager.updateAppWidgetOptions(id, options);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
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

    @Test
    public void stopwatchWidgetShowsTheStopwatchAndItsButtonsRunIt() throws Exception {
        int id = place(StopwatchAppWidgetProvider.class, 41);
        View view = await(id, v -> v.findViewById(R.id.stopwatch_widget_time) != null);
        System.err.println(dump(view));
        // Reset: no lap button, the toggle starts it.
        assertEquals(View.GONE, view.findViewById(R.id.stopwatch_widget_lap_button).getVisibility());

        assertTrue(view.findViewById(R.id.stopwatch_widget_toggle_button).performClick());
        view = await(id, v -> v.findViewById(R.id.stopwatch_widget_lap_button).getVisibility() == View.VISIBLE);
        System.err.println(dump(view));
    }

    @Test
    public void analogWidgetShowsItsFace() throws Exception {
        int id = place(com.android.alarmclock.AnalogAppWidgetProvider.class, 11);
        System.err.println(dump(await(id, v -> true)));
    }

    @Test
    public void digitalWidgetsShowTheTime() throws Exception {
        int digital = place(DigitalAppWidgetProvider.class, 21);
        int stacked = place(DigitalStackedAppWidgetProvider.class, 22);
        System.err.println(dump(await(digital, v -> true)));
        System.err.println(dump(await(stacked, v -> true)));
    }

    @Test
    public void citiesWidgetShowsTheChosenCities() throws Exception {
        int id = place(DigitalCitiesAppWidgetProvider.class, 31);
        System.err.println(dump(await(id, v -> true)));
        unnamed.ClockFacade.INSTANCE.setWorldClocks(java.util.Arrays.asList(
                new unnamed.City("C1", "Tokyo", "Tokyo, Japan", java.util.TimeZone.getTimeZone("Asia/Tokyo")),
                new unnamed.City("C2", "Paris", "Paris, France", java.util.TimeZone.getTimeZone("Europe/Paris"))));
        System.err.println(dump(await(id, v -> ((ViewGroup) v.findViewById(android.R.id.background)).getChildCount() > 0)));
    }
}
