package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.ComponentActivity;

/**
 * Shows a widget configuration screen: the config's options as a single-choice list that fills
 * the activity. Picking an option saves it, answers RESULT_OK with the widget id and closes the
 * screen; leaving without a choice answers RESULT_CANCELED, as the home screen expects of a
 * widget's configure activity. Calling it again (a resumed or re-created activity) replaces the
 * list with one built from the stored choice.
 */
public final class WidgetConfigLauncher {

    private WidgetConfigLauncher() {
    }

    /**
     * savedState is the activity's restored state; the list needs none of it, since it is built
     * from the choice already saved for the widget.
     */
    public static void launch(ComponentActivity activity, Bundle savedState, WidgetConfig config) {
        int appWidgetId = config.getAppWidgetId();
        Intent result = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        activity.setResult(Activity.RESULT_CANCELED, result);
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            activity.finish();
            return;
        }
        ListView list = new ListView(activity);
        list.setFitsSystemWindows(true);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice,
                config.getOptionTitles()));
        list.setItemChecked(config.getSelectedIndex(), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            config.save(position);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        });
        activity.setTitle(config.getTitle());
        activity.setContentView(list);
    }
}
