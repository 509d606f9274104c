package unnamed;

/**
 * The choices of one home-screen widget's configuration screen (WidgetConfigLauncher shows them):
 * which widget is configured, the labels of its options, the option it has now, and where a
 * choice is saved.
 */
public interface WidgetConfig {

    /** The id of the widget being configured; AppWidgetManager.INVALID_APPWIDGET_ID if none. */
    int getAppWidgetId();

    /** The screen's title. */
    CharSequence getTitle();

    /** The options' labels, in the order their indices are saved. */
    CharSequence[] getOptionTitles();

    /** The index of the option the widget has now. */
    int getSelectedIndex();

    /** Saves the option at the index for the widget, which then updates. */
    void save(int index);
}
