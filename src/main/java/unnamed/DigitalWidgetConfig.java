package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Resources;

import androidx.activity.ComponentActivity;

import com.android.deskclock.R;

/**
 * The digital clock widget's configuration: its background (opaque or transparent), kept per
 * widget in the widget store. The stacked and cities widgets configure the same.
 */
public class DigitalWidgetConfig implements WidgetConfig {
    private final Context context;
    private final WidgetStateStore store;

    public DigitalWidgetConfig(ComponentActivity activity) {
        this.context = activity;
        this.store = WidgetStateStore.from(activity);
    }

    @Override
    public int getAppWidgetId() {
        return ((ComponentActivity) context).getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public final CharSequence getTitle() {
        return context.getString(R.string.widget_config_background);
    }

    @Override
    public final CharSequence[] getOptionTitles() {
        Resources resources = context.getResources();
        ClockBackgroundMode[] modes = ClockBackgroundMode.values();
        CharSequence[] titles = new CharSequence[modes.length];
        for (int i = 0; i < modes.length; i++) {
            titles[i] = modes[i].getTitle(resources);
        }
        return titles;
    }

    @Override
    public final int getSelectedIndex() {
        return store.getWidgetInfo(getAppWidgetId()).getIndex();
    }

    @Override
    public final void save(int index) {
        // saveWidgetInfo tells the store's listeners, which redraw the widgets.
        store.saveWidgetInfo(getAppWidgetId(), ClockBackgroundMode.fromIndex(index));
    }
}
