/*
 * Runs one of four jobs selected by kind, and each of the four constructors fills the same five
 * Object fields for a different job. Kind 0 updates an alarm instance through DataModel at an
 * operation's action time. Kind 1 gives a resolver-backed future to a dispatcher's executor. Kind
 * 2 registers a callback with a registry. Any other kind runs work under a wake lock. Each branch
 * casts the fields to the types its constructor stores, so the kind passed must match the
 * constructor used.
 */
package unnamed;

import android.os.Bundle;
import android.os.PowerManager;

import java.util.Calendar;
import java.util.List;

public final class GnpExecutorTask implements Runnable {
  /**
   * Holds a TimeoutPolicy, an AlarmInstance2, a Registry or a Runnable depending on the
   * constructor, and the other Object fields vary the same way.
   */
  public final Object holder;
  public final Object body;
  public final Object completion;
  public final Object payload;
  public final int executionId;

  /**
   * Fills the fields for the wake-lock branch, which runs when kind is not 0, 1 or 2.
   */
  public GnpExecutorTask(int id, PowerManager.WakeLock wakeLock, TimeoutPolicy timeoutPolicy,
                         Runnable runnable, Completion completion, int kind) {
    super();
    this.kind = kind;
    this.executionId = id;
    this.payload = wakeLock;
    this.holder = timeoutPolicy;
    this.body = runnable;
    this.completion = completion;
  }

  /**
   * Fills the fields for kind 0, and eventCounts becomes the index passed to UpdateAlarmAction.
   */
  public GnpExecutorTask(WearableAlarmSyncModel body, AlarmOperation completion, Alarm2 payload,
                         AlarmInstance2 holder, int eventCounts, int kind) {
    super();
    this.kind = kind;
    this.body = body;
    this.completion = completion;
    this.payload = payload;
    this.holder = holder;
    this.executionId = eventCounts;
  }

  /**
   * Fills the fields for kind 2, and body is later handed to the TaskRunnable with the new
   * registration.
   */
  public GnpExecutorTask(
      Registry holder, int id, Bundle payload, Callback callback, Object body, int kind) {
    super();
    this.kind = kind;
    this.holder = holder;
    this.executionId = id;
    this.payload = payload;
    this.completion = callback;
    this.body = body;
  }

  /**
   * Fills the fields for kind 1, and the Dispatcher in payload supplies the executor for the
   * Runner.
   */
  public GnpExecutorTask(Dispatcher payload, List list, List list2, int eventCounts,
      Runnable runnable, int kind) {
    super();
    this.kind = kind;
    this.payload = payload;
    this.body = list;
    this.completion = list2;
    this.executionId = eventCounts;
    this.holder = runnable;
  }

  private final int kind;

  @Override
  public final void run() {
    if (this.kind != 0) {
      if (this.kind != 1) {
        int i = this.executionId;
        if (this.kind != 2) {
          final Object wakeLock = this.payload;
          final Object timeoutPolicy = this.holder;
          final Object work = this.body;
          final Object done = this.completion;
          final Scheduler scheduler = ExecutorApi.LOGGER;
          // Holds the wake lock while the work runs; it is always released and completion signalled.
          try {
            // With the default policy the lock is held for at most 300000 ms, which is five
            // minutes, so the system drops it after that even if release is never reached.
            long timeout = ((TimeoutPolicy) timeoutPolicy).useDefaultTimeout()
                ? 300000L : ((TimeoutPolicy) timeoutPolicy).timeoutMillis();
            ((PowerManager.WakeLock) wakeLock).acquire(timeout);
            ((Runnable) work).run();
          } catch (SecurityException e) {
            // Only a SecurityException is caught here, whether it comes from acquire or from the
            // work, and it is logged with executionId; other exceptions propagate after the
            // finally block.
            ErrorLogBuilder errorLogBuilder = (ErrorLogBuilder) scheduler.severe();
            ErrorLogBuilder withCause = errorLogBuilder.withCause(e);
            ErrorLogBuilder withSource = withCause.withSource(
                "com/google/android/libraries/notifications/platform/executor/impl/GnpExecutorApiImpl",
                "executeInBroadcast", 128, "GnpExecutorApiImpl.java");
            withSource.logFormat
                ("WakeLock acquiring failed for execution [%d].", i);
          } finally {
            // If the work outlasts the timeout, the lock has already expired and release can
            // throw, so that is logged to let complete() still run.
            try {
              ((PowerManager.WakeLock) wakeLock).release();
            } catch (RuntimeException e) {
              ErrorLogBuilder builder = (ErrorLogBuilder) scheduler.severe();
              ErrorLogBuilder causedBuilder = builder.withCause(e);
              ErrorLogBuilder withSource = causedBuilder.withSource(
                  "com/google/android/libraries/notifications/platform/executor/impl/GnpExecutorApiImpl",
                  "executeInBroadcast", 134, "GnpExecutorApiImpl.java");
              withSource.log
                  ("WakeLock releasing failed, probably due to timeout passing.");
            }
            ((Completion) done).complete();
          }
          return;
        }
        Object rawBundle = this.payload;
        Object rawCallback = this.completion;
        final Bundle bundle = (Bundle) rawBundle;
        Registration newReg = new Registration(i, bundle, (Callback) rawCallback);
        Object rawRegistry = this.holder;
        final Object owner = rawRegistry;
        Registry registry = (Registry) rawRegistry;
        // The registration joins listeners before the body is submitted, and it joins pending and
        // active only after submission, each step followed by its change notification.
        registry.listeners.add(newReg);
        registry.onListenersChanged();
        Object rawBody = this.body;
        final TaskRunnable taskRunnable =
            new TaskRunnable(owner, rawBody, (Object) newReg, 0xe, (short[]) null);
        registry.executor.execute(taskRunnable);
        registry.pending.add(newReg);
        registry.active.add(newReg);
        registry.onPendingChanged();
        registry.onActiveChanged();
        return;
      }
      // The Resolver receives this task and the Runner carries this task and the future to the
      // dispatcher's executor, and run() returns without waiting on the future.
      final Future future = FutureFactory.create(new Resolver(this));
      final Runner runner = new Runner((Object) this, (Object) future, 0x9, (byte[]) null);
      ((Dispatcher) this.payload).executor.execute(runner);
    } else {
      final Object bodyRaw = this.body;
      DataModel dataModel = DataModel.INSTANCE;
      Clock clock = ((WearableAlarmSyncModel) bodyRaw).clock;
      Object completionRaw = this.completion;
      // The calendar is built from the model's clock but its time is then set to the operation's
      // actionTime.
      Calendar calendar = DateWindowUtils.toCalendar(clock);
      calendar.setTimeInMillis(((AlarmOperation) completionRaw).actionTime);
      Object payload = this.payload;
      Object holder = this.holder;
      int executionId = this.executionId;
      Alarm2 alarm = (Alarm2) payload;
      AlarmInstance2 alarmInstance = (AlarmInstance2) holder;
      UpdateAlarmAction action = new UpdateAlarmAction(
          dataModel, alarm, alarmInstance, executionId, calendar);
      Alarm2 updatedAlarm = (Alarm2) DataModel.runSynchronously(action);
    }
  }
}
