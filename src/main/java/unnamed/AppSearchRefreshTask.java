package unnamed;

import com.google.common.collect.ImmutableList;

import android.content.Context;

import java.util.Collections;

/**
 * Rebuilds the search index (AppSearchController.rebuildDocuments): loads the alarms, timers and
 * the stopwatch off the main thread, then clears the database (a type-3 command, with no type)
 * and puts the alarms, the timers and the stopwatch again, in one batch.
 */
final class AppSearchRefreshTask extends BackgroundTask {
    final AppSearchController owner;

    public AppSearchRefreshTask(AppSearchController appSearchController, Context context) {
        super(context, true);
        this.owner = appSearchController;
    }

    @Override
    protected final Object doInBackground() {
        return ClockUtils.callOnBackground(DataModel.INSTANCE::getAlarms);
    }

    @Override
    public final void onPostExecute(Object alarms) {
        AppSearchController controller = this.owner;
        AppSearchTypeProvider types = controller.typeProvider;
        controller.executeCommands(
                new AlarmUpdate(3, null, Collections.emptyList()),
                new AlarmUpdate(1, types.getAlarmType(), (ImmutableList) alarms),
                new AlarmUpdate(1, types.getTimerType(), controller.alarmModel.getTimers()),
                new AlarmUpdate(1, types.getStopwatchType(), ImmutableList.of(controller.stopwatchModel.getStopwatch())));
    }
}
