/*
 * Drives the running-timer screen. It implements CountdownView and ButtonStateView, so a
 * CountdownPresenter wrapped in a PresenterHolder calls back into it to set time text, progress,
 * button states and controls. onCreate binds the views, creates a non-reference-counted wake lock
 * for the presenter, and wires the click, swipe and accessibility handlers. onStart and
 * onNewIntent ask the presenter to load, onStop removes its pending tick, and onDestroy releases
 * the wake lock. updateProgress, setProgressVisible and restoreSweepAngle share the cached
 * sweepAngle, so updates made while the ring is hidden or animating are kept.
 */
package com.google.android.wearable.deskclock.timer;

import android.animation.Animator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.wear.ambient.AmbientModeSupport;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearCircularButton;
import com.google.android.clockwork.common.wearable.wearmaterial.progressindicator.ProgressSpinnerDrawable;
import com.google.android.clockwork.common.wearable.wearmaterial.time.WearTimeText;

import java.util.function.Function;

import java.util.Locale;

import unnamed.ResultObservable;
import unnamed.SpinDirection;
import unnamed.ResultHolder;
import unnamed.TimeFormatConfig;
import unnamed.StartupTimes;
import unnamed.BaseWearActivity;
import unnamed.TimeTextFormatter;
import unnamed.AnimationUtils;
import unnamed.TimerNotifier;
import unnamed.CountdownUiState;
import unnamed.ViewUtils;
import unnamed.ClickListener;
import unnamed.AnalyticsSession;
import unnamed.AnalyticsSessionFactory;
import unnamed.SweepAnimators;
import unnamed.ResultObserver;
import unnamed.TimerAmbientCallback;
import unnamed.SweepAnimatorListener;
import unnamed.PresenterHolder;
import unnamed.ButtonStateView;
import unnamed.CountdownView;
import unnamed.CountdownPresenter;
import unnamed.CountdownAccessibilityDelegate;
import unnamed.TimerStateSource;
import unnamed.TimerStore;
import unnamed.SettingsNavigator;
import unnamed.ResourceWrapper;
import unnamed.SwipeGestureListener;
import unnamed.Injector;

public class TimerCountdownActivity
  extends BaseWearActivity
  implements AmbientModeSupport.AmbientCallbackProvider, ButtonStateView, CountdownView
{
  /**
   * Assigned in onCreate through setPresenter; the lifecycle methods dereference it, so they rely
   * on onCreate having run.
   */
  public PresenterHolder presenter;
  /**
   * Set only from the "timer_already_created" extra in onNewIntent, so a first launch keeps false.
   */
  private boolean alreadyCreated = false;
  /**
   * Gates setAccessibilityLabel; it is volatile, so a write on another thread is seen at once.
   */
  public volatile boolean active = true;
  private WearCircularButton cancelButton;
  private WearCircularButton toggleButton;
  private WearCircularButton pauseButton;
  private GestureDetector gestureDetector;
  public TimerStore timerStore;
  private View labelView;
  private TextView secondsLabel;
  private TextView minutesLabel;
  private TextView stateLabel;
  private TextView statusLabel;
  public ResourceWrapper resources;
  public TimerNotifier timerController;
  private TextView endTimeLabel;
  public AnalyticsSession eventLogger;
  private View backgroundView;
  private TextView timeLabel;
  public TimeFormatConfig uiHelper;
  public ResultHolder resultHolder;
  private ProgressSpinnerDrawable progressDrawable;
  private Animator runningAnimator;
  /**
   * Last target sweep of the progress ring; it is kept even while the ring is hidden or an
   * animation is running.
   */
  private float sweepAngle;
  public static final int DEFAULT_MODE = 0;
  
  static
  {
    // Runs once, at class load.
    StartupTimes.INSTANCE.init();
  }
  
  protected final void onCreate(Bundle paramBundle)
  {
    Injector.inject(this);
    super.onCreate(paramBundle);
    eventLogger = AnalyticsSessionFactory.create(this);
    setContentView(2131558527);
    WearTimeText localWearTimeText = (WearTimeText)findViewById(2131362350);
    TimeFormatConfig localTimeFormatConfig = uiHelper;
    localWearTimeText.setFormatter(new TimeTextFormatter(localTimeFormatConfig, 8, null, null));
    progressDrawable = ((ProgressSpinnerDrawable)findViewById(2131362347).getForeground());
    // A layout direction of 0 spins clockwise; any other direction spins counter-clockwise.
    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 0) {
      progressDrawable.setDirection(SpinDirection.CLOCKWISE);
    }
    else {
      progressDrawable.setDirection(SpinDirection.COUNTER_CLOCKWISE);
    }
    // Seeds the cache with the drawable's initial sweep, so the first update is compared against
    // it.
    sweepAngle = progressDrawable.getSweepAngle();
    backgroundView = findViewById(2131362342);
    labelView = findViewById(2131362027);
    pauseButton = ((WearCircularButton)findViewById(2131362328));
    cancelButton = ((WearCircularButton)findViewById(2131362348));
    toggleButton = ((WearCircularButton)findViewById(2131362349));
    statusLabel = ((TextView)findViewById(2131362021));
    timeLabel = ((TextView)findViewById(2131362017));
    stateLabel = ((TextView)findViewById(2131362024));
    minutesLabel = ((TextView)findViewById(2131362018));
    secondsLabel = ((TextView)findViewById(2131362025));
    endTimeLabel = ((TextView)findViewById(2131362023));
    PowerManager localPowerManager = (PowerManager)getSystemService("power");
    PowerManager.WakeLock localWakeLock = localPowerManager.newWakeLock(1, "deskclock:TimerCountdownActivity");
    // Without reference counting, the single release in onDestroy frees the lock however many
    // times it was acquired.
    localWakeLock.setReferenceCounted(false);
    SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    long l = CountdownPresenter.UPDATE_INTERVAL_MS;
    TimerNotifier localTimerNotifier = timerController;
    TimerStore localTimerStore = timerStore;
    TimerStateSource localTimerStateSource = new TimerStateSource(this, localTimerNotifier, localTimerStore);
    ResourceWrapper localResourceWrapper = new ResourceWrapper(getResources());
    localTimeFormatConfig = new TimeFormatConfig(this);
    // The presenter gets its own new ResourceWrapper and TimeFormatConfig here, not the injected
    // resources and uiHelper fields.
    CountdownPresenter localCountdownPresenter = new CountdownPresenter(new Handler(), localTimerStateSource, localResourceWrapper, localSharedPreferences, localTimeFormatConfig, localWakeLock, null, null, null);
    // The view is set on the presenter before it is wrapped, so presenter callbacks reach this
    // activity.
    localCountdownPresenter.view = this;
    setPresenter(new PresenterHolder(localCountdownPresenter));
    cancelButton.setOnClickListener(new ClickListener(this, 9));
    pauseButton.setOnClickListener(new ClickListener(this, 10));
    toggleButton.setOnClickListener(new ClickListener(this, 11));
    labelView.setAccessibilityDelegate(new CountdownAccessibilityDelegate(this));
    TimeFormatConfig.applyTo(toggleButton);
    ViewUtils.groupButtons(pauseButton, cancelButton);
    SwipeGestureListener localSwipeGestureListener = new SwipeGestureListener(this);
    gestureDetector = new GestureDetector(this, localSwipeGestureListener);
    ((ResultObservable)resultHolder.observable).observe(this, new ResultObserver(resultHolder, this, 0, null, null));
  }

  protected final void onDestroy()
  {
    super.onDestroy();
    presenter.presenter.wakeLock.release();
  }

  /**
   * The sweep is the ratio of the second argument to the first, scaled by the drawable's maximum
   * sweep; with a maximum of 360, 15,000 of 60,000 gives 90. Because this is float division, a
   * zero first argument gives infinity or NaN instead of throwing.
   */
  public final void updateProgress(long paramLong1, long paramLong2)
  {
    float f = (float)paramLong2 / (float)paramLong1 * progressDrawable.getMaximumSweepAngle();
    // An unchanged angle returns early, so repeated ticks with the same ratio leave a running
    // animation alone.
    if (f == sweepAngle) {
      return;
    }
    boolean running = false;
    Animator localAnimator = runningAnimator;
    if ((localAnimator != null) && (localAnimator.isRunning())) {
      running = true;
    }
    // Only a growing sweep is animated, and only when no animation is running.
    boolean animate = !running && f > sweepAngle;
    // The cache is updated in every remaining case, even when nothing is drawn right away.
    sweepAngle = f;
    if (animate)
    {
      Function localFunction = SweepAnimators.sweepAnimatorFactory;
      // Cancels any animator still held in runningAnimator before a new one replaces it.
      cancelAnimation();
      Animator animator = (Animator)localFunction.apply(progressDrawable);
      animator.addListener(new SweepAnimatorListener(this));
      animator.start();
      runningAnimator = animator;
      return;
    }
    // When idle, a shrinking sweep is applied at once; while an animation runs, only the cached
    // angle changes.
    if (!running) {
      restoreSweepAngle();
    }
  }

  public final void setProgressVisible(boolean paramBoolean)
  {
    // Returns early when the visibility already matches, so repeated calls do not cancel a running
    // animation.
    if (paramBoolean == progressDrawable.isVisible()) {
      return;
    }
    cancelAnimation();
    progressDrawable.setVisible(paramBoolean, false);
    // Showing reapplies the cached angle, since restoreSweepAngle skips its update while the ring
    // is hidden.
    if (paramBoolean) {
      progressDrawable.setSweepAngle(sweepAngle);
    }
  }

  public final AmbientModeSupport.AmbientCallback getAmbientCallback()
  {
    return new TimerAmbientCallback(this);
  }

  public final void showState(CountdownUiState paramStopwatchUiState)
  {
    // The label container is always made visible. The time and state labels share timeActivated,
    // and the minutes and seconds labels share minutesActivated.
    labelView.setVisibility(0);
    boolean bool = paramStopwatchUiState.timeVisible;
    int i = visibilityFor(bool);
    timeLabel.setVisibility(i);
    bool = paramStopwatchUiState.stateVisible;
    i = visibilityFor(bool);
    stateLabel.setVisibility(i);
    bool = paramStopwatchUiState.timeActivated;
    timeLabel.setActivated(bool);
    bool = paramStopwatchUiState.timeActivated;
    stateLabel.setActivated(bool);
    bool = paramStopwatchUiState.minutesActivated;
    minutesLabel.setActivated(bool);
    bool = paramStopwatchUiState.minutesActivated;
    secondsLabel.setActivated(bool);
    bool = paramStopwatchUiState.endTimeActivated;
    endTimeLabel.setActivated(bool);
    CharSequence localCharSequence = paramStopwatchUiState.timeText;
    timeLabel.setText(localCharSequence);
    localCharSequence = paramStopwatchUiState.minutesText;
    minutesLabel.setText(localCharSequence);
    localCharSequence = paramStopwatchUiState.endTimeText;
    endTimeLabel.setText(localCharSequence);
  }

  public final void setStateButtons(int paramInt)
  {
    // Every value except 3 leaves all three buttons at visibility 0; 3 sets 4. Values with no
    // matching case, 3 included, leave the toggle's checked state and description unchanged.
    int visibility = 0;
    Object localObject;
    switch (paramInt)
    {
    case 1: 
      statusLabel.setVisibility(8);
      toggleButton.setChecked(false);
      localObject = getResources().getString(2131951840);
      toggleButton.setContentDescription((CharSequence)localObject);
      break;
    case 2: 
      statusLabel.setVisibility(8);
      toggleButton.setChecked(true);
      localObject = getResources().getString(2131951886);
      toggleButton.setContentDescription((CharSequence)localObject);
      break;
    // State 0 is shown exactly like state 2: a checked toggle with the same description.
    case 0: 
      statusLabel.setVisibility(8);
      toggleButton.setChecked(true);
      localObject = getResources().getString(2131951886);
      toggleButton.setContentDescription((CharSequence)localObject);
      break;
    }
    if (paramInt == 3) {
      visibility = 4;
    }
    cancelButton.setVisibility(visibility);
    pauseButton.setVisibility(visibility);
    toggleButton.setVisibility(visibility);
  }

  private final void cancelAnimation()
  {
    Animator localAnimator = runningAnimator;
    if (localAnimator != null) {
      localAnimator.cancel();
    }
  }

  private static int visibilityFor(boolean paramBoolean)
  {
    if (paramBoolean) {
      return 0;
    }
    return 8;
  }

  public final void enablePauseButton()
  {
    pauseButton.setEnabled(true);
    pauseButton.setPressed(false);
  }

  public final void hideControls(boolean paramBoolean)
  {
    // Goes through setProgressVisible, so a running sweep animation is cancelled too; the flag is
    // passed only to the background fade.
    setProgressVisible(false);
    toggleButton.setVisibility(8);
    cancelButton.setVisibility(4);
    pauseButton.setVisibility(4);
    View localView = backgroundView;
    AnimationUtils.fadeOut(localView, paramBoolean);
  }

  protected final void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    setIntent(paramIntent);
    // A new intent without the extra resets the flag to false.
    alreadyCreated = paramIntent.getBooleanExtra("timer_already_created", false);
    presenter.load();
  }

  protected final void onStart()
  {
    super.onStart();
    presenter.load();
    StartupTimes.INSTANCE.attach(this);
  }

  public final boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // Every touch goes to the swipe gesture detector, and its result becomes the return value.
    return gestureDetector.onTouchEvent(paramMotionEvent);
  }

  /**
   * Makes the same call as openTimerSettings.
   */
  public final void openAlarmSettings()
  {
    SettingsNavigator.openSettings(this, timerStore);
  }

  public final void enableCancelButton()
  {
    cancelButton.setEnabled(true);
    cancelButton.setPressed(false);
    cancelButton.setAlpha(1.0F);
  }

  public final void setAccessibilityLabel(String paramString)
  {
    if (active) {
      labelView.setContentDescription(paramString);
    }
  }

  public final void restoreSweepAngle()
  {
    // A hidden ring is not redrawn; setProgressVisible(true) reapplies the cached angle later.
    if (progressDrawable.isVisible()) {
      progressDrawable.setSweepAngle(sweepAngle);
    }
  }

  protected final void onStop()
  {
    super.onStop();
    // Removing the presenter's tick callback keeps queued ticks from running while the activity is
    // stopped.
    CountdownPresenter localCountdownPresenter = presenter.presenter;
    Handler localHandler = localCountdownPresenter.handler;
    Runnable localRunnable = localCountdownPresenter.tickRunnable;
    localHandler.removeCallbacks(localRunnable);
    eventLogger.end();
  }

  public final void openTimerSettings()
  {
    SettingsNavigator.openSettings(this, timerStore);
  }

  public final void disableCancelButton()
  {
    cancelButton.setEnabled(false);
    // Disabled with half alpha; enableCancelButton restores full alpha and also clears the pressed
    // state.
    cancelButton.setAlpha(0.5F);
  }

  public final void setPresenter(PresenterHolder paramPresenterHolder)
  {
    presenter = paramPresenterHolder;
  }

  public final void finishIfNotFinishing()
  {
    boolean bool = isFinishing();
    // Checks isFinishing first, so finish is not requested a second time.
    if (!bool) {
      finish();
    }
  }

  public final void showControls(boolean paramBoolean)
  {
    setProgressVisible(true);
    toggleButton.setVisibility(0);
    cancelButton.setVisibility(0);
    pauseButton.setVisibility(0);
    View localView = backgroundView;
    AnimationUtils.fadeIn(localView, paramBoolean);
  }

  protected final void onResume()
  {
    super.onResume();
    Resources localResources = getResources();
    int i = 2131100445;
    int j = localResources.getColor(i, null);
    View localView = backgroundView;
    // The background color is set again from a color resource on every resume.
    localView.setBackgroundColor(j);
  }

  public final void finishAllIfAlreadyCreated()
  {
    boolean bool = alreadyCreated;
    if (bool)
    {
      // finishAffinity closes this activity and the ones below it in the task that share its
      // affinity.
      finishAffinity();
      finish();
    }
  }

}
