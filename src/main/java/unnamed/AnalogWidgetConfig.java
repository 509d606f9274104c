/*
 * Lets a picker read and set one widget's clock face: the widget id comes from the launching
 * intent, the option titles are the ClockFaceStyle values in declaration order, the selection is
 * read from the store's settings for that widget, and save writes the picked face and then tells
 * the store's listeners.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.activity.ComponentActivity;

import com.android.deskclock.R;

/** The analog clock widget's configuration: its clock face, kept per widget in the widget store. */
public final class AnalogWidgetConfig implements WidgetConfig {
    private final Context context;
    private final WidgetStateStore store;
    private final int appWidgetId;

    public AnalogWidgetConfig(ComponentActivity activity, WidgetStateStore store) {
        this.context = activity;
        this.store = store;
        // Without the extra, the id is INVALID_APPWIDGET_ID and every read and write uses that id.
        this.appWidgetId = activity.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public int getAppWidgetId() {
        return appWidgetId;
    }

    @Override
    public CharSequence getTitle() {
        return context.getString(R.string.widget_config_clock_face);
    }

    @Override
    public CharSequence[] getOptionTitles() {
        Resources resources = context.getResources();
        ClockFaceStyle[] faces = ClockFaceStyle.values();
        CharSequence[] titles = new CharSequence[faces.length];
        // Position i stands for faces[i], so the index passed to save maps back through fromIndex.
        for (int i = 0; i < faces.length; i++) {
            titles[i] = faces[i].getTitle(resources);
        }
        return titles;
    }

    @Override
    public int getSelectedIndex() {
        return store.getWidgetSettings(appWidgetId).getIndex();
    }

    @Override
    public void save(int index) {
        SharedPreferences.Editor editor = ((SharedPreferences) store.prefs).edit();
        WidgetPreferenceDao.putClockFace(editor, appWidgetId, ClockFaceStyle.fromIndex(index));
        // apply updates the in-memory preferences at once and writes to disk later, so the
        // listeners notified next already read the new face.
        editor.apply();
        // The store's listeners redraw the widgets.
        store.notifyListeners();
    }
}
