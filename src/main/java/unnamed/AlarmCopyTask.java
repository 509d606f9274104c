/*
 * Re-reads the given alarm by id on a background thread, runs an AlarmUpdateOp carrying the new
 * label and note synchronously through DataModel, and returns the alarm it yields. Back on the
 * main thread, a non-null result clears the data model's promo flags.
 */
package unnamed;

import android.content.Context;

public final class AlarmCopyTask extends BackgroundTask {
    final Alarm2 alarm;
    final String label;
    final String note;

    public AlarmCopyTask(Context context, Alarm2 _alarm, String _label, String _note) {
        super(context, true);
        this.alarm = _alarm;
        this.label = _label;
        this.note = _note;
    }

    @Override
    protected final Object doInBackground() {
        Alarm2 old = this.alarm;
        DataModel dataModel = DataModel.INSTANCE;
        // Reading by id instead of using the held object picks up a deletion made after the task
        // was built; that case returns null.
        Alarm2 oldAlarm = dataModel.getAlarmById(old.alarmId);
        if (oldAlarm == null) {
            return null;
        }
        String label = this.label;
        String message = this.note;

        Alarm2 newAlarm = (Alarm2) DataModel.runSynchronously(new AlarmUpdateOp(dataModel, oldAlarm, label, message, 2));
        return newAlarm;
    }

    @Override
    public final void onPostExecute(Object res) {
        Alarm2 newAlarm = (Alarm2) res;
        if (newAlarm != null) {
            DataModel.INSTANCE.clearPromoFlags();
        }
    }
}
