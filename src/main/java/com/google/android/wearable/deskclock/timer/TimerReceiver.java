/*
 * Handles timer broadcasts. For the show action it posts a firing event, logs the fire and starts
 * the firing service in the foreground, passing along the incoming extras. For the expire-paused
 * action it logs the expiry and hands off to TimerNotifier. Any other action is ignored. Injection
 * runs first so that expiryNotifier is set before it is used.
 */
package com.google.android.wearable.deskclock.timer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import unnamed.AnalyticsEventType;
import unnamed.AnalyticsSession;
import unnamed.AnalyticsSessionFactory;
import com.google.android.wearable.deskclock.common.AppComponent;

import unnamed.BaseReceiver;
import unnamed.CwLog;
import unnamed.ExpiryNotifier;
import unnamed.Injector;
import unnamed.TimerNotifier;

public class TimerReceiver extends BaseReceiver {
  public ExpiryNotifier expiryNotifier;

  @Override
  public final void onReceive(final Context context, final Intent intent) {
    // Must come before the EXPIRE_PAUSED_TIMER branch, which reads expiryNotifier.
    Injector.injectReceiver(this, context);
    CwLog.info("CwTimer", "TimerReceiver.onReceive=%s", intent);
    final AppComponent component = AppComponent.get(context);
    final String action = intent.getAction();
    final AnalyticsSession analyticsSession = AnalyticsSessionFactory.create(context);
    if (action.equals("com.google.android.deskclock.timer.ACTION_SHOW")) {
      component.sink.post(TimerEvent.TIMER_FIRING);
      analyticsSession.log(AnalyticsEventType.TIMER_FIRE);
      analyticsSession.send();
      // putExtras copies the incoming extras, so the firing service receives the same timer data
      // the broadcast carried.
      context.startForegroundService(new Intent()
              .setComponent(new ComponentName(context.getPackageName(), "com.google.android.wearable.deskclock.firing.FiringService"))
              .setAction("com.google.android.deskclock.FIRING_TIMER_RECEIVED")
          .putExtras(intent));
    } else if (action.equals("com.google.android.deskclock.timer.EXPIRE_PAUSED_TIMER")) {
      analyticsSession.log(AnalyticsEventType.TIMER_EXPIRED);
      analyticsSession.send();
      TimerNotifier.expire(context, expiryNotifier);
    }
  }
}
