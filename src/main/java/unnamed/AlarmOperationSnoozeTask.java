package unnamed;

import java.util.Calendar;

/**
 * Applies a snooze the paired watch made (an operation item) to the phone's firing instance: the
 * instance is snoozed for the phone's snooze length counted from the operation's action time.
 * GnpExecutorTask's kind 0 with its fields (the decompiler had merged it with the notification
 * library's executor tasks there). Runs on AlarmThread.
 */
public final class AlarmOperationSnoozeTask implements Runnable {
  public final Object holder;
  public final Object body;
  public final Object completion;
  public final Object payload;
  public final int executionId;

  public AlarmOperationSnoozeTask(WearableAlarmSyncModel body, AlarmOperation completion, Alarm2 payload,
                                  AlarmInstance2 holder, int eventCounts) {
    super();
    this.body = body;
    this.completion = completion;
    this.payload = payload;
    this.holder = holder;
    this.executionId = eventCounts;
  }

  @Override
  public final void run() {
    final Object bodyRaw = this.body;
    DataModel dataModel = DataModel.INSTANCE;
    Clock clock = ((WearableAlarmSyncModel) bodyRaw).clock;
    Object completionRaw = this.completion;
    Calendar calendar = DateWindowUtils.toCalendar(clock);
    // The calendar starts from the clock, then its time is replaced by the operation's action
    // time.
    calendar.setTimeInMillis(((AlarmOperation) completionRaw).actionTime);
    Object payload = this.payload;
    Object holder = this.holder;
    // The snooze length in minutes.
    int executionId = this.executionId;
    Alarm2 alarm = (Alarm2) payload;
    AlarmInstance2 alarmInstance = (AlarmInstance2) holder;
    UpdateAlarmAction action = new UpdateAlarmAction(
        dataModel, alarm, alarmInstance, executionId, calendar);
    Alarm2 updatedAlarm = (Alarm2) DataModel.runSynchronously(action);
  }
}
