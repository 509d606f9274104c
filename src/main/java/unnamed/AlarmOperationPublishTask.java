/*
 * Publishes an alarm operation for a paired watch. run builds an AlarmOperation from the owner
 * alarm's uuid, hour and minute, the stored operation type, and timeoutMillis as the action time.
 * It copies the operation's fields into a data map at a path ending in the alarm id, marks the
 * request urgent and hands it to the data client of the sync model held in argument. The resulting
 * task and the operation then go to WearableAlarmSyncDAO.attachListeners. Only kind 0 acts; any
 * other kind returns at once.
 */
package unnamed;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;

/**
 * Publishes an alarm operation (snooze, dismiss, predismiss ...) for the watch as an urgent data
 * item under the alarm's id. Moved out of AlarmSyncTask2 (its kind 0) with its fields.
 */
public final class AlarmOperationPublishTask implements Runnable {

  public final Object owner;
  public final Object task;
  public final Object argument;
  public final long timeoutMillis;
  private final int kind;

  public AlarmOperationPublishTask(WearableAlarmSyncModel argument, AlarmOperationType task,
      Alarm2 owner, long timeoutMillis, int kind) {
    super();
    this.kind = kind;
    this.argument = argument;
    this.task = task;
    this.owner = owner;
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        // Publishes the alarm operation as a data item under the alarm's id.
        Alarm2 alarm = (Alarm2) this.owner;
        String id = alarm.externalUuid.toString();
        int hour = alarm.hour;
        int minute = alarm.minute;
        long currentTimeMillis = this.timeoutMillis;
        Object type = this.task;
        
        AlarmOperation alarmOperation = new AlarmOperation((AlarmOperationType) type,
            id, hour, minute, currentTimeMillis);
        // Each alarm id has one path, so a later operation for the same alarm updates the same
        // data item instead of adding a second one.
        PutDataMapRequest forWearPath = PutDataMapRequest
            .create("/alarm_sync/operations/" + id);
        DataMap dataMapBuilder = forWearPath.getDataMap();
        // The operation is stored by its constant's name, so renaming an AlarmOperationType
        // constant changes what is written.
        String name = alarmOperation.operation.name();
        

        dataMapBuilder.putString("operation", name);
        

        dataMapBuilder.putString("alarm_id", alarmOperation.alarmId);
        

        dataMapBuilder.putInt("alarm_hour", alarmOperation.alarmHour);
        

        dataMapBuilder.putInt("alarm_minute", alarmOperation.alarmMinute);
        

        dataMapBuilder.putLong("action_time", alarmOperation.actionTime);
        PutDataRequest putDataRequest = forWearPath.asPutDataRequest();
        // Urgent items are sent to connected nodes without the Data Layer's usual delay.
        putDataRequest.setUrgent();
        WearableAlarmSyncDAO.attachListeners(((WearableAlarmSyncModel) this.argument)
            .settings.dataClientProvider.putDataItem(putDataRequest), alarmOperation);
        break;
    }
  }
}
