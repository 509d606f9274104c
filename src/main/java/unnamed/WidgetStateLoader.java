/*
 * Snapshots the state of every placed clock widget. run() asks AppWidgetManager for the ids of
 * each digital provider in the static list and stores each widget's info in widgetStates. It then
 * does the same for the analog provider, storing widget settings in analogWidgetStates. Both maps
 * are keyed by widget id and replaced on each run.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.android.alarmclock.AnalogAppWidgetProvider;
import com.android.alarmclock.DigitalAppWidgetProvider;
import com.android.alarmclock.DigitalCitiesAppWidgetProvider;
import com.android.alarmclock.DigitalStackedAppWidgetProvider;

import java.util.HashMap;
import java.util.Map;

public final class WidgetStateLoader implements Runnable {
    /**
     * The analog provider is not in this list; its widgets are read separately into
     * analogWidgetStates with getWidgetSettings.
     */
    private static final iuy widgetProviderClasses;
    public Map widgetStates;
    public Map analogWidgetStates;
    private final Context context;

    public WidgetStateLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;

        // Initialize widget state map
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        HashMap stateMap = new HashMap();
        widgetStates = stateMap;

        // Iterate over widget provider classes
        iuy providerClasses = widgetProviderClasses;
        int size = providerClasses.size();
        int i = 0;
        while (i < size) {
            Class providerClass = (Class) providerClasses.get(i);

            // Get widget IDs for this provider
            ComponentName component = new ComponentName(context, providerClass);
            // Empty when no widget of this provider is placed, in which case the inner loop is
            // skipped.
            int[] widgetIds = widgetManager.getAppWidgetIds(component);

            // Load widget info for each ID
            int ids = widgetIds.length;
            int j = 0;
            while (j < ids) {
                int widgetId = widgetIds[j];
                WidgetStateStore store = WidgetStateStore.from(context);
                // If an id repeats, put overwrites the earlier entry.
                stateMap.put(widgetId, store.getWidgetInfo(widgetId));
                j++;
            }
            i++;
        }

        // Analog widget settings
        ComponentName analogComponent = new ComponentName(context, AnalogAppWidgetProvider.class);
        int[] analogWidgetIds = widgetManager.getAppWidgetIds(analogComponent);

        int count = analogWidgetIds.length;
        // Created with the analog widget count; with no analog widgets the map stays empty.
        Map settingsMap = MapFactory.newMap(count);
        analogWidgetStates = settingsMap;
        for (int k = 0; k < count; k++) {
            int widgetId = analogWidgetIds[k];
            WidgetStateStore store = WidgetStateStore.from(context);
            settingsMap.put(widgetId, store.getWidgetSettings(widgetId));
        }
    }

    static {
        // Built once when the class loads and read by index in run.
        widgetProviderClasses = iuy.s(
                DigitalAppWidgetProvider.class,
                DigitalCitiesAppWidgetProvider.class,
                DigitalStackedAppWidgetProvider.class);
    }
}
