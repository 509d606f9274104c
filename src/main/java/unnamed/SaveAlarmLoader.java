/*
 * Background task that looks up the activity's alarm by id and then dismisses or snoozes it
 * through DataModel, depending on persistResult. It returns the alarm.
 */
package unnamed;

import android.content.Context;

import com.android.deskclock.alarms.TitanViewAlarmActivity;

import java.util.Objects;

/** Loader that loads the alarm and then dismisses or snoozes it. */
public final class SaveAlarmLoader extends BackgroundTask {
  final boolean persistResult;
  final TitanViewAlarmActivity activity;

  public SaveAlarmLoader(TitanViewAlarmActivity activity, Context context, boolean persistResult) {
    super(context, true);

    this.persistResult = persistResult;
    Objects.requireNonNull(activity);

    this.activity = activity;
  }

  @Override
  protected final Object doInBackground() {
    SaveAlarmLoader loader = this;
    TitanViewAlarmActivity activity = loader.activity;
    long alarmId = activity.alarmId;
    DataModel dataModel = DataModel.INSTANCE;
    Alarm2 alarm = dataModel.getAlarmById(alarmId);
    // An unknown id returns null, and the alarm is neither dismissed nor snoozed.
    if (alarm != null) {
      // When persistResult is true the alarm is dismissed, and when it is false it is snoozed;
      // either way the same alarm object is returned.
      if (loader.persistResult) {
        Alarm2 alarmInstance = alarm;
        dataModel.dismissAlarm(alarmInstance);
        alarm = alarmInstance;
      } else {
        Alarm2 alarmInstance = alarm;
        dataModel.snoozeAlarm(alarmInstance);
        alarm = alarmInstance;
      }
    }

    return alarm;
  }
}
