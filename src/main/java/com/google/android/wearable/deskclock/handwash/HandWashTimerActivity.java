/*
 * Shows a running handwash timer as a Lottie progress animation with a cancel button. The timer's
 * end is stored as pref_hand_wash_target_time in the HandWash preferences and measured on
 * SystemClock.elapsedRealtime. onCreate starts the animation from the time left. cancelTimer
 * clears that value, cancels the HandWashReceiver alarm, removes the ongoing shortcut and the
 * countdown notification, and stops the animation.
 */
package com.google.android.wearable.deskclock.handwash;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearCircularButton;
import com.google.android.wearable.deskclock.R;

import java.time.Duration;

import unnamed.AnalyticsSession;
import unnamed.AnalyticsSessionFactory;
import unnamed.HandWashTimerListener;
import com.google.common.collect.ImmutableList;
import unnamed.PendingIntentFactory;
import unnamed.PluralFormatter;
import unnamed.ProgressAnimationListener;
import unnamed.ShortcutHelper;
import unnamed.TimeFormatConfig;
import com.google.android.wearable.deskclock.handwash.TimerController;
import com.google.android.wearable.deskclock.handwash.TimerHandler;
import com.google.android.wearable.deskclock.handwash.TimerListener;
import unnamed.TimerAccessibilityDelegate;
import com.google.android.wearable.deskclock.handwash.TimerStateMachine;
import unnamed.Injector;

/**
 * Activity that shows the progress of the handwash timer.
 */
public class HandWashTimerActivity extends Activity {

  public TimerController timerController;

  public SharedPreferences prefs;
  public TimerStateMachine stateMachine;
  public AlarmManager alarmManager;
  public AnalyticsSession timerStore;
  public TimeFormatConfig timerState;

  public TimerListener timerListener;
  public TimerHandler timerHandler;

  private LottieAnimationView progressAnimation;
  private WearCircularButton cancelButton;

  // Sets up the views and plays the progress animation from the remaining time.
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so injected fields are in place for the rest of
    // onCreate.
    Injector.inject(this);
    super.onCreate(savedInstanceState);
    timerStore = AnalyticsSessionFactory.create(this);

    setContentView(2131558461);

    progressAnimation = findViewById(R.id.handwash_progress);
    cancelButton = findViewById(R.id.cancel_btn);
    prefs = getSharedPreferences("HandWash", MODE_PRIVATE);
    // cancelTimer casts this field back to HandWashTimerListener, so it must keep that type.
    timerListener = new HandWashTimerListener(this);
    alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

    cancelButton.setOnClickListener(v -> cancelTimer());

    // The listener is added before playAnimation() starts playback, so it sees the whole run.
    progressAnimation.addAnimatorListener(new ProgressAnimationListener(this));

    findViewById(R.id.interactive).setAccessibilityDelegate(
      new TimerAccessibilityDelegate(this)
    );

    // Time left in ms, clamped at zero; a missing target reads as 0 and so also gives zero.
    final long remaining = Math.max(0L,
        prefs.getLong("pref_hand_wash_target_time", 0L) - SystemClock.elapsedRealtime());
    // The whole run is taken as 20000 ms. Example: 5000 ms left gives 0.25 and a starting progress
    // of 0.75; with nothing left, progress starts at 0.
    final float fraction = (remaining / 20000.0f);
    progressAnimation.setProgress(fraction > 0.0f ? 1.0f - fraction : fraction);
    progressAnimation.playAnimation();
  }

  /**
   * Targets HandWashReceiver with its show-hand-wash action. cancelTimer passes the result to
   * AlarmManager.cancel, which matches alarms by their intent.
   */
  public final PendingIntent createPendingIntent() {
    Intent intent = new Intent("com.google.android.deskclock.handwash.ACTION_SHOW_HAND_WASH", null,
        this, HandWashReceiver.class);
    ClipData clipData = PendingIntentFactory.clipData;
    return PendingIntentFactory.create(this, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  public final void cancelTimer() {
    prefs.edit().remove("pref_hand_wash_target_time").apply();
    alarmManager.cancel(createPendingIntent());
    HandWashTimerListener listener = (HandWashTimerListener) timerListener;
    ShortcutHelper.removeDynamicShortcuts(
        listener.context, ImmutableList.of("handwash_ongoing_activity_shortcut_id"));
    // Same tag and id that HandWashReceiver cancels when the timer ends.
    listener.notifications.cancel("HandWashCountdownNotification", 201);
    progressAnimation.cancelAnimation();
    // Removing the listeners after cancelling keeps ProgressAnimationListener from getting later
    // callbacks from this animation.
    progressAnimation.removeAllAnimatorListeners();
  }

  public final void updateContentDescription() {
    final View v = findViewById(R.id.interactive);
    final long targetTime = prefs.getLong("pref_hand_wash_target_time", 0);
    final long now = SystemClock.elapsedRealtime();
    // Whole seconds, rounded down: 4500 ms left reads as 4 seconds.
    final long seconds = Duration.ofMillis(targetTime - now).toSeconds();
    v.setContentDescription(
      PluralFormatter.format(getString(2131951629), "count", seconds));
  }

  public final boolean isTimerActive() {
    // onCreate never assigns stateMachine, so it must be set by injection before this is called.
    return stateMachine.getState() != 2;
  }
}
