/*
 * Loads every alarm from DataModel in the background. When the load finishes, it hands the list to
 * the owning AppSearchController as a single update tagged with the alarm type.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.content.Context;

final class AlarmListLoadTask extends BackgroundTask {

    final AppSearchController owner;

    public AlarmListLoadTask(AppSearchController appSearchController, Context context) {
        super(context, true);
        this.owner = appSearchController;
    }

    @Override
    protected final Object doInBackground() {
        // callOnBackground wraps DataModel.getAlarms, and its result reaches onPostExecute as an
        // ImmutableList.
        return ClockUtils.callOnBackground(DataModel.INSTANCE::getAlarms);
    }

    @Override
    public final void onPostExecute(Object obj) {
        ImmutableList alarmInstanceList = (ImmutableList) obj;
        AppSearchController appSearchController = this.owner;
        // A one-element array is built because executeCommands takes an array of updates.
        AlarmUpdate[] alarmUpdates = new AlarmUpdate[1];
        AppSearchTypeProvider appSearchTypeProvider = appSearchController.typeProvider;
        MetadataEntry stopwatchType = appSearchTypeProvider.getAlarmType();
        ImmutableList alarmInstance = alarmInstanceList;
        // The fetched list is paired with the alarm type exactly as AppSearchRefreshTask's first
        // update is.
        alarmUpdates[0] = new AlarmUpdate(1, stopwatchType, alarmInstance);
        appSearchController.executeCommands(alarmUpdates);
    }
}
