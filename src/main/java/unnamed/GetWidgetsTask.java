package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the settings of the app's home-screen widgets (the backup agent runs it on the main
 * thread): the face of each analog clock widget and the background of each digital one, by
 * widget id, from the widget store.
 */
public final class GetWidgetsTask implements Runnable {
    private static final String ANALOG_PREFIX = "analog_clock_face_";
    private static final String DIGITAL_PREFIX = "digital_widget_style_";

    private final Context context;
    public final Map<Integer, ClockFaceStyle> clockWidgets = new TreeMap<>();
    public final Map<Integer, ClockBackgroundMode> timerWidgets = new TreeMap<>();

    public GetWidgetsTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = (SharedPreferences) WidgetStateStore.from(this.context).prefs;
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(ANALOG_PREFIX)) {
                Integer id = widgetId(key, ANALOG_PREFIX);
                if (id != null) {
                    this.clockWidgets.put(id, WidgetPreferenceDao.getClockFace(prefs, id));
                }
            } else if (key.startsWith(DIGITAL_PREFIX)) {
                Integer id = widgetId(key, DIGITAL_PREFIX);
                if (id != null) {
                    this.timerWidgets.put(id, WidgetPreferenceDao.getWidgetStyle(prefs, id));
                }
            }
        }
    }

    private static Integer widgetId(String key, String prefix) {
        try {
            return Integer.valueOf(key.substring(prefix.length()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
