/*
 * Adapts AlarmController.getAlarmsSnapshot into a Callable, letting SilenceCheckTask fetch the
 * alarm list on the alarm thread through AlarmThread.callOnAlarmThread.
 */
package unnamed;

import java.util.concurrent.Callable;

final class ValueCallable implements Callable {
  private final AlarmController source;

  @Override public final Object call() {
    return this.source.getAlarmsSnapshot();
  }

  public ValueCallable(AlarmController alarmController) {
    this.source = alarmController;
  }
}
