/*
 * Sets up the timer-setting screen. It injects dependencies, logs a start metric and formats the
 * time text with the injected TimeFormatConfig. It then subscribes a ResultObserver to the
 * ResultHolder's observable and submits a TickRunnable to the injected executor.
 */
package com.google.android.wearable.deskclock.timer;

import android.os.Bundle;

import com.google.android.clockwork.common.wearable.wearmaterial.time.WearTimeText;

import unnamed.ResultObservable;
import unnamed.MetricsLoggerFactory;
import unnamed.MetricsEventType;
import unnamed.ResultHolder;
import unnamed.TimeFormatConfig;
import unnamed.BaseWearActivity;
import unnamed.TimeTextFormatter;
import unnamed.TickRunnable;
import unnamed.RecentTimers;
import unnamed.ResultObserver;
import unnamed.TimerStore;
import unnamed.TaskExecutor;
import unnamed.Injector;

public class SetTimerActivity
  extends BaseWearActivity
{
  /**
   * Created along with the activity instance, so its observable already exists when onCreate
   * subscribes to it.
   */
  public final ResultHolder resultHolder = new ResultHolder((byte[])null, (byte[])null);
  public RecentTimers settings;
  public TimeFormatConfig uiHelper;
  
  public final void onCreate(Bundle savedInstanceState)
  {
    // Must come before the lines below, since uiHelper and executor are only set by injection.
    Injector.inject(this);
    super.onCreate(savedInstanceState);
    MetricsLoggerFactory.create(this, MetricsEventType.DESKCLOCK_TIMER).logStart(savedInstanceState, getIntent());
    setTheme(2132017645);
    setContentView(2131558508);
    WearTimeText localWearTimeText = (WearTimeText)findViewById(2131362350);
    TimeFormatConfig localTimeFormatConfig = uiHelper;
    localWearTimeText.setFormatter(new TimeTextFormatter(localTimeFormatConfig, 6, null, null));
    ResultObservable localResultObservable = (ResultObservable)resultHolder.observable;
    ResultObserver localResultObserver = new ResultObserver(resultHolder, this, 1, null, null, null);
    localResultObservable.observe(this, localResultObserver);
    // Handed to the injected TaskExecutor rather than run inline, with this activity passed to the
    // runnable.
    executor.execute(new TickRunnable(this, 5));
  }
  
  public TimerStore timerStore;
  public TaskExecutor executor;
}
