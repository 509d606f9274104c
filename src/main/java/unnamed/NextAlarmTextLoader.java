package unnamed;

import android.content.Context;

import java.util.function.Function;

/**
 * Formats the next alarm off the main thread for the digital widgets: each submitted function
 * gets the text (null when no alarm is set) on the main thread once the task runs.
 */
public final class NextAlarmTextLoader {
    private final Context context;
    private final AlarmDateFormats dateFormats;

    public NextAlarmTextLoader(Context context, AlarmDateFormats dateFormats) {
        this.context = context;
        this.dateFormats = dateFormats;
    }

    /** A task, not yet started, that loads the text and hands it to onText. */
    public final StringLoaderTask submit(Function onText) {
        return new StringLoaderTask(context, dateFormats, onText);
    }
}
