/*
 * Carries out timer actions delivered as intents: show the notification, resume, pause, reset or
 * delete. The analytics session is created in attachBaseContext, so it exists before any intent
 * arrives. The timer manager, state holder and controller are public fields that must be set
 * before intents are handled. Resume and pause share a static lock, which makes their
 * read-then-toggle steps atomic across every instance of this service.
 */
package com.google.android.wearable.deskclock.timer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import unnamed.AnalyticsEventType;
import unnamed.AnalyticsSession;
import unnamed.AnalyticsSessionFactory;
import unnamed.CwLog;
import unnamed.DeskclockUtils;
import unnamed.MutableState;
import unnamed.NamedIntentService;
import unnamed.TimerController;
import unnamed.TimerManager;
import unnamed.TimerNotifier;

public class TimerNotificationService extends NamedIntentService {
  public TimerManager timerManager;
  public StateHolder stateHolder;
  public TimerController timerController;

  private AnalyticsSession analyticsSession;

  private static final String ACTION_SHOW =
      "com.google.android.deskclock.timer.ACTION_SHOW";

  /**
   * Guards the isPaused check and togglePause as one step; without it, two pause intents could
   * both see "running" and toggle twice, leaving the timer running.
   */
  private static final Object sLock = new Object();

  public TimerNotificationService() {
    super(TimerNotificationService.class.getSimpleName());
  }

  @Override
  protected final void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    analyticsSession = AnalyticsSessionFactory.create(this);
  }

  @Override
  protected final void onHandleIntent(final Intent intent) {
    CwLog.debug("CwTimer", "TimerNotificationService onHandleIntent: " + intent);
    final String action = intent.getAction();
    // Returning here matters because a switch on a null String throws NullPointerException.
    if (action == null) {
      CwLog.warn("CwTimer", "TimerNotificationService null action");
      return;
    }
    switch (action) {
      case ACTION_SHOW: {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(TimerNotificationService.this);
        // The label is null when none has been saved.
        final String label = defaultSharedPreferences.getString("pref_timer_label", null);
        TimerNotifier.prepare((Context) timerManager.context);
        TimerNotifier.show((TimerController) timerManager.controller, null, -1, System.currentTimeMillis(), label);
        break;
      }
      case "com.google.android.wearable.deskclock.RESUME_TIMER": {
        synchronized (sLock) {
          if (timerManager.isPaused()) {
            // togglePause only flips the state, so the isPaused check makes a repeated resume a
            // no-op; PAUSE_TIMER below mirrors this.
            timerManager.togglePause();
          }
        }
        break;
      }
      case "com.google.android.wearable.deskclock.PAUSE_TIMER": {
        synchronized (sLock) {
          if (!timerManager.isPaused()) {
            timerManager.togglePause();
          }
        }
        break;
      }
      case "com.google.android.wearable.deskclock.RESET_TIMER": {
        timerManager.reset();
        break;
      }
      case "com.google.android.wearable.deskclock.DELETE_TIMER": {
        // The referrer is only used to credit the cancellation to the assistant in analytics;
        // deletion proceeds either way.
        final Uri referrer = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
        if (DeskclockUtils.isAssistantReferrer(referrer)) {
          analyticsSession.log(AnalyticsEventType.TIMER_CANCEL_FROM_ASSISTANT);
          analyticsSession.send();
        }
        timerManager.delete();
        ((MutableState) stateHolder.state).setValue(true);
        // The controller is stopped only if it is still active.
        if (timerController.isActive()) {
          timerController.stop();
        }
        break;
      }
      default: {
        CwLog.error("CwTimer", "TimerNotificationService invalid action: %s", action);
      }
    }
  }
}
