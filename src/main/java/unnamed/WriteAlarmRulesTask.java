/*
 * Replaces every stored timer with the given array in one TimerEditor session. Each timer in the
 * editor's original list is removed, each rule is re-added from its length, label, ringtone and
 * vibrate fields, and the session is committed. The finally block releases the editor even if a
 * remove, add or commit throws.
 */
package unnamed;

/** Replaces the stored {@code Timer}s with the given ones. */
public final class WriteAlarmRulesTask implements Runnable{
  public final AppController   settings;
  public final Timer[]           rules;

  public WriteAlarmRulesTask(AppController settings, Timer[] rules) {
    this.settings = settings;
    this.rules    = rules;
  }

  @Override public final void run() {
    ThreadGuard.checkThread();
    TimerModel timerModel = settings.dataModel.timerModel;
    TimerEditor editor = TimerEditor.create(timerModel.dao, timerModel.getTimers());
    try {
      for (Timer timer : editor.original.timers) {
        editor.remove(timer);
      }
      for (Timer timer : rules) {
        editor.add(timer.length, timer.label, timer.ringtone, timer.vibrate);
      }
      editor.commit();
    } finally {
      timerModel.release(editor);
    }
  }
}
