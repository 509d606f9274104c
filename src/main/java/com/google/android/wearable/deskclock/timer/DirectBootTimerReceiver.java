/*
 * Handles the two broadcasts built by TimerContinuityService.buildPendingIntent: the show action
 * becomes a fire-timer intent sent through TimerNotifier, and the paused-timer expiry action calls
 * TimerStore.expirePausedTimer.
 */
package com.google.android.wearable.deskclock.timer;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseBroadcastReceiver;
import unnamed.TimerNotifier;
import unnamed.TimerStore;
import unnamed.Injector;

public class DirectBootTimerReceiver
  extends BaseBroadcastReceiver
{
  public TimerNotifier timerNotifier;
  public TimerStore timerStore;
  
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    Injector.injectReceiver(this, paramContext);
    String action = paramIntent.getAction();
    if ("com.google.android.deskclock.timer.ACTION_SHOW".equals(action)) {
      // The data URI and all extras of the incoming broadcast, such as the label and fire time,
      // are copied onto the fire intent.
      timerNotifier.sendFireIntent(new Intent("com.google.android.deskclock.ACTION_FIRE_TIMER").setData(paramIntent.getData()).putExtras(paramIntent));
    }
    // Acts as a guard: any action other than the expiry one returns here, including the show
    // action after it has been handled.
    while (!"com.google.android.deskclock.timer.EXPIRE_PAUSED_TIMER".equals(action)) {
      return;
    }
    timerStore.expirePausedTimer();
  }
}
