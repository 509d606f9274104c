/*
 * Hosts the list of timers and routes timer actions that arrive by intent. handleIntent runs from
 * onCreate and onNewIntent: reset, pause and resume actions are forwarded to
 * TimerNotificationService, and assistant or tile referrers are logged. The reloadList flag ties
 * the lifecycle together: it starts true, onStart and onResume restart their loaders while it is
 * set, and onResume clears it. onStop cancels both loaders and ends the analytics session.
 */
package com.google.android.wearable.deskclock.timer;

import android.content.Intent;
import android.content.Loader;
import android.net.Uri;
import android.os.Bundle;

import androidx.wear.ambient.AmbientMode;

import unnamed.ResultObservable;
import unnamed.MetricsLoggerFactory;
import unnamed.MetricsEventType;
import unnamed.ResultHolder;
import unnamed.LoaderFactory;
import unnamed.TimeFormatConfig;
import unnamed.StartupTimes;
import unnamed.BaseWearActivity;
import unnamed.DeskclockUtils;
import unnamed.TimerNotifier;
import unnamed.AnalyticsEventType;
import unnamed.AnalyticsSession;
import unnamed.AnalyticsSessionFactory;
import unnamed.TimerListPresenter;
import unnamed.RecentTimers;
import unnamed.TimerLoaderCallbacks;
import unnamed.TimerStore;
import unnamed.TimerResultObserver;
import unnamed.TimerListClickListener;
import unnamed.TimerNotifierProvider;
import unnamed.Injector;

public class ShowTimersActivity
  extends BaseWearActivity
{
  private final TimerListClickListener ambientController;
  private AnalyticsSession eventLogger;
  /**
   * True until the first onResume, and set true again by a "reload_list" extra on a new intent.
   */
  public boolean reloadList;
  public TimerNotifierProvider timerNotifierProvider;
  public TimeFormatConfig uiHelper;
  public RecentTimers settings;
  public ResultHolder resultHolder;
  public TimerStore timerStore;
  public TimerListPresenter presenter;
  public LoaderFactory loaderFactory;
  
  /**
   * Startup timing is initialized in the constructor, ahead of onCreate.
   */
  public ShowTimersActivity()
  {
    StartupTimes.instance.initialize();
    ambientController = new TimerListClickListener(this);
    reloadList = true;
  }
  
  private void handleIntent()
  {
    Object localObject = getIntent();
    // Actions outside the four cases have no effect here; the extra and referrer checks below
    // still run.
    if ((localObject != null) && (((Intent)localObject).getAction() != null)) {
      switch (((Intent)localObject).getAction())
      {
      case "com.google.android.wearable.deskclock.RESET_TIMER": 
        // The assistant check only adds an analytics event; the service is started whatever the
        // referrer.
        if (DeskclockUtils.isFromAssistant(getReferrer())) {
          eventLogger.logEvent(AnalyticsEventType.TIMER_RESET_FROM_ASSISTANT);
        }
        // The service receives a fresh explicit intent carrying only the same action, with no
        // extras or data.
        startService(new Intent(((Intent)localObject).getAction(), null, this, TimerNotificationService.class));
        break;
      case "com.google.android.wearable.deskclock.PAUSE_TIMER": 
        if (DeskclockUtils.isFromAssistant(getReferrer())) {
          eventLogger.logEvent(AnalyticsEventType.TIMER_PAUSE_FROM_ASSISTANT);
        }
        startService(new Intent(((Intent)localObject).getAction(), null, this, TimerNotificationService.class));
        break;
      case "com.google.android.wearable.deskclock.RESUME_TIMER": 
        if (DeskclockUtils.isFromAssistant(getReferrer())) {
          eventLogger.logEvent(AnalyticsEventType.TIMER_RESUME_FROM_ASSISTANT);
        }
        startService(new Intent(((Intent)localObject).getAction(), null, this, TimerNotificationService.class));
        break;
      case "android.intent.action.SHOW_TIMERS": 
        if (DeskclockUtils.isFromAssistant(getReferrer())) {
          eventLogger.logEvent(AnalyticsEventType.TIMER_OPEN_FROM_ASSISTANT);
        }
        break;
      }
    }
    if (((Intent)localObject).getBooleanExtra("reload_list", false)) {
      reloadList = true;
    }
    localObject = getReferrer();
    // A null referrer is skipped; only a referrer whose host is the timer tile logs this event.
    if ((localObject != null) && ("com.google.android.deskclock.timer.tile".equals(((Uri)localObject).getHost()))) {
      eventLogger.logEvent(AnalyticsEventType.TIMER_OPEN_FROM_REFERENCE_TILE);
    }
  }

  public final void onCreate(Bundle paramBundle)
  {
    setTheme(2132017639);
    Injector.inject(this);
    super.onCreate(paramBundle);
    MetricsLoggerFactory.create(this, MetricsEventType.DESKCLOCK_TIMER).logStart(paramBundle, getIntent());
    eventLogger = AnalyticsSessionFactory.create(this);
    // The presenter needs the injected settings, store and uiHelper, so it is built after
    // Injector.inject.
    presenter = new TimerListPresenter(this, settings, ambientController, timerStore, uiHelper, null, null, null);
    // handleIntent logs through eventLogger, so the logger must be created before this call.
    handleIntent();
    ((ResultObservable)resultHolder.observable).observe(this, new TimerResultObserver(this, 0));
  }

  protected final void onResume()
  {
    super.onResume();
    if (reloadList) {
      // Runs after onStart, which restarts a different loader id under the same flag; clearing the
      // flag afterwards means later resumes only refresh the presenter.
      getLoaderManager().restartLoader(2131362127, null, new TimerLoaderCallbacks(this, 1));
    }
    reloadList = false;
    presenter.refresh();
  }

  protected final void onStart()
  {
    super.onStart();
    Object localObject;
    // While a timer is firing, this screen is not kept: a repeat-fire intent is sent and the
    // activity finishes before any loader is restarted.
    if (((TimerNotifier)timerNotifierProvider.get()).isFiring())
    {
      localObject = new Intent("com.google.android.deskclock.ACTION_REPEAT_FIRE_TIMER");
      ((TimerNotifier)timerNotifierProvider.get()).sendFireIntent((Intent)localObject);
      finish();
      return;
    }
    if (reloadList) {
      getLoaderManager().restartLoader(2131362128, null, new TimerLoaderCallbacks(this, 0));
    }
  }

  protected final void onStop()
  {
    super.onStop();
    // Loads still in progress are cancelled when the screen stops; a loader that was never created
    // is skipped.
    Loader localLoader = getLoaderManager().getLoader(2131362127);
    if (localLoader != null) {
      localLoader.cancelLoad();
    }
    localLoader = getLoaderManager().getLoader(2131362128);
    if (localLoader != null) {
      localLoader.cancelLoad();
    }
    eventLogger.end();
  }

  protected final void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    // setIntent must come first because handleIntent reads getIntent().
    setIntent(paramIntent);
    handleIntent();
  }
}
