package com.android.deskclock;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetProbe {
    static void dump(View v, String indent) {
        String s = indent + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-");
        if (v instanceof TextView) s += " text=" + ((TextView) v).getText();
        System.err.println(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    @Test
    public void probe() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.err; Context app = RuntimeEnvironment.getApplication();
        AppWidgetManager m = AppWidgetManager.getInstance(app);
        String[] names = {"com.android.alarmclock.AnalogAppWidgetProvider", "com.android.alarmclock.DigitalAppWidgetProvider",
            "com.android.alarmclock.DigitalCitiesAppWidgetProvider", "com.android.alarmclock.DigitalStackedAppWidgetProvider",
            "com.android.alarmclock.StopwatchAppWidgetProvider"};
        int id = 10;
        for (String n : names) {
            id++;
            System.err.println("==== " + n);
            try {
                Class<? extends AppWidgetProvider> c = Class.forName(n).asSubclass(AppWidgetProvider.class);
                android.os.Bundle o = new android.os.Bundle(); o.putInt("appWidgetMinWidth", 250); o.putInt("appWidgetMinHeight", 180); o.putInt("appWidgetMaxWidth", 300); o.putInt("appWidgetMaxHeight", 250);
                shadowOf(m).bindAppWidgetId(id, new ComponentName(app, c)); m.updateAppWidgetOptions(id, o);
                Intent i = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, c))
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id});
                app.sendBroadcast(i);
                shadowOf(Looper.getMainLooper()).idle(); for (int k = 0; k < 150 && shadowOf(m).getViewFor(id) == null; k++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
                View v = shadowOf(m).getViewFor(id);
                if (v == null) System.err.println("no view"); else dump(v, "");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
