/*
 * Shows a full-screen alarm UI over the lock screen and drives it from an AlarmActivityViewModel
 * that onCreate builds from injected providers. The activity registers itself as a state listener
 * on the view model. Each onStateChanged call first stops the firing clock animation. It then
 * moves the MotionLayout to a scene for the new state, starts a shared transition, launches
 * another activity, or finishes. Buttons, the touch area, the headset key and the volume-type keys
 * all route to the view model's snooze, dismiss or predismiss calls, each gated on the current
 * state. Lifecycle callbacks keep the view model's isStopped and hadWindowFocus flags current, and
 * both the animation guards and the missed-alarm check read them.
 */
package com.android.deskclock.alarms.gastown.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import com.google.android.material.color.MaterialColors;
import com.google.common.base.Preconditions;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.android.deskclock.widget.AutoSizingTextClock;
import com.android.deskclock.widget.TextTime;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.NotificationActionType;
import unnamed.AlarmInstance2;
import unnamed.AlarmActivityComponent;
import unnamed.AlarmTextLayout;
import java.util.concurrent.Executor;
import unnamed.BedtimeModelImpl;
import unnamed.Clock;
import unnamed.LockController;
import unnamed.ResourceHolder;
import unnamed.SharedHolder;
import unnamed.StateHolder;
import unnamed.AlarmActivityViewModel;
import unnamed.AlarmBackCallback;
import unnamed.AlarmInstanceGroup;
import unnamed.AlarmUiState;
import unnamed.AlarmUiStateListener;
import unnamed.AlarmTouchListener;
import unnamed.AlarmTransitionListener;
import unnamed.AnimationEndListener;
import unnamed.ClockFacade;
import unnamed.InjectedGastownAlarmActivity;
import unnamed.CommonUtils;
import unnamed.MarkMissedTask;
import unnamed.FallbackTextClock;
import unnamed.AlarmFiringFlags;
import unnamed.AlarmAccessibilityCommand;
import unnamed.RevealAgainRunnable;
import unnamed.SunriseScrollUpdater;
import unnamed.FiringClockWeightListener;
import unnamed.ClearcutEventTrackerImpl;
import dagger.Lazy;
import unnamed.LogHelper;
import unnamed.LogRecord;
import unnamed.Logger;
import unnamed.PredismissAlarmTask;
import unnamed.ThreadUtils;
import unnamed.TransitionBuilder;
import unnamed.TransitionRunner;
import unnamed.AlarmButtonAction;
import javax.inject.Provider;

public final class GastownAlarmActivity extends InjectedGastownAlarmActivity implements View.OnClickListener, AlarmUiStateListener {

    public static final Logger LOG = Logger.create("com/android/deskclock/alarms/gastown/ui/GastownAlarmActivity");

    public Lazy lazyGastownDependency;
    public AlarmActivityViewModel viewModel;
    public AnimatedVectorDrawableCompat startSound;
    public AnimatedVectorDrawableCompat snoozeSound;
    public AnimatedVectorDrawableCompat dismissSound;
    public Lazy lazyEventTracker;
    public Lazy lazyGastownAlarm;

    @Deprecated
    public MotionLayout motionLayout;
    public TextView timeView;
    @Deprecated
    public TextView titleView;
    public ScrollView scrollView;
    public ImageButton alarmButton;
    public ImageView alarmImage;
    TextView primaryText;
    TextView secondaryText;
    View dismissTouchArea;
    ImageView digitalClockDivider;

    private View sunriseView;
    private TextView subtitleTextView;
    private Button snoozeButton;
    private Button dismissButton;
    public View buttonContainer;
    private View revealView;
    /**
     * Holds the reveal AnimatorSet built by startRevealAnimation, so a new reveal can end the
     * previous one first.
     */
    public Animator currentAnimator;
    public Lazy lazyClock;
    private TransitionRunner activeTransition;

    public final Runnable postSetup = new SunriseScrollUpdater(this);

    private final OnBackPressedCallback stateListener = new AlarmBackCallback(this);
    /**
     * Holds the looping clock animator while it runs; it is null whenever no animation is active.
     */
    Animator firingTextClockAnimator = null;

    /**
     * Static way to clear the reveal animator field for code that holds only the activity.
     * startRevealAnimation ends whatever currentAnimator holds, so a cleared field means the next
     * reveal makes no end() call.
     */
    public static void clearCurrentAnimator(GastownAlarmActivity activity) {
        activity.currentAnimator = null;
    }

    /**
     * Returns early when finish is already under way. Otherwise it releases the view model, if one
     * was built, and then finishes.
     */
    private final void finishActivityIfNeeded() {
        if (isFinishing()) {
            return;
        }
        if (viewModel != null) {
            viewModel.release();
        }
        finish();
    }

    /**
     * Starts the looping clock animation only after a chain of guards passes: the clock view
     * exists, the feature flag is on, the activity is not stopped, and memory is sufficient. Each
     * failed guard logs and returns. Both free-memory skips log event 4, and a successful start
     * logs event 3. Any throwable is caught and logged, so a failure never propagates into the
     * state change or onStart that called this.
     */
    private final void maybeStartFiringTextClockAnimation() {
        try {
            if (getDigitalClock() == null) {
                LogRecord logRecordBuilder = LOG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/GastownAlarmActivity", "isFiringTextAnimationRequirementMet", 741, "GastownAlarmActivity.java");
                logRecordBuilder.log("Skipping the alarm firing text animation due to AutoSizingTextClock is null.");
                return;
            }
            AlarmFiringFlags featureFlags = AlarmFiringFlags.instance;
            if (!featureFlags.get().isFiringTextAnimationEnabled()) {
                LogRecord logRecordBuilder = LOG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/GastownAlarmActivity", "isFiringTextAnimationRequirementMet", 747, "GastownAlarmActivity.java");
                logRecordBuilder.log("Skipping the alarm firing text animation due to feature flag disabled.");
                return;
            }
            if (viewModel.isStopped) {
                LogRecord logRecordBuilder = LOG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/GastownAlarmActivity", "isFiringTextAnimationRequirementMet", 754, "GastownAlarmActivity.java");
                logRecordBuilder.log("Activity is stopped. Skipping the alarm firing text animation.");
                return;
            }
            // MemoryInfo reports bytes, and each value is converted to MB by dividing by 1024
            // twice.
            ActivityManager activityManager = getSystemService(ActivityManager.class);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            if (memoryInfo.lowMemory) {
                LogRecord logRecordBuilder = LOG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/GastownAlarmActivity", "isFiringTextAnimationRequirementMet", 764, "GastownAlarmActivity.java");
                logRecordBuilder.log("Skipping the alarm firing text animation due to low memory.");
                ((ClearcutEventTrackerImpl) lazyEventTracker.get()).logAlarmFiringAnimation(4);
                return;
            }
            Object timerHelper = lazyGastownAlarm.get();
            // Example: a totalMem of 3221225472 bytes gives 3072 MB, which must reach the flag's
            // minimum or the animation is skipped.
            float memoryThresholdMb = memoryInfo.totalMem / 1024.0f / 1024.0f;
            if (memoryThresholdMb < AlarmFiringFlags.getMinTotalMemoryMb()) {
                LogRecord logRecordBuilder = LOG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/GastownAlarmActivity", "isFiringTextAnimationRequirementMet", 776, "GastownAlarmActivity.java");
                logRecordBuilder.log("Skipping the alarm firing text animation: total memory %.0f MB is below %s MB.", memoryThresholdMb, AlarmFiringFlags.getMinTotalMemoryMb());
                return;
            }
            Object timerHelper2 = lazyGastownAlarm.get();
            // The required free memory is the system low-memory threshold plus a flag-provided
            // headroom. For example, a 200 MB threshold with 100 MB of headroom requires availMem
            // of at least 300 MB.
            float totalFreeMemoryWithHeadRoomMb = (memoryInfo.threshold / 1024.0f / 1024.0f) + featureFlags.get().getFreeMemoryHeadroomMb();
            Object timerHelper3 = lazyGastownAlarm.get();
            float freeMemoryMb = memoryInfo.availMem / 1024.0f / 1024.0f;
            if (freeMemoryMb < totalFreeMemoryWithHeadRoomMb) {
                LogRecord logRecordBuilder = LOG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/GastownAlarmActivity", "isFiringTextAnimationRequirementMet", 789, "GastownAlarmActivity.java");
                logRecordBuilder.log("Skipping the alarm firing text animation: free memory %.0f MB is below %.0f MB.", freeMemoryMb, totalFreeMemoryWithHeadRoomMb);
                ((ClearcutEventTrackerImpl) lazyEventTracker.get()).logAlarmFiringAnimation(4);
                return;
            }
            // Ends any earlier animator first, so at most one looping animator exists and the
            // field never loses track of a running one.
            maybeStopFiringTextClockAnimation();
            ((ClearcutEventTrackerImpl) lazyEventTracker.get()).logAlarmFiringAnimation(3);
            // Runs from 500 down to 200 over 1.5 s, then reverses (REVERSE) with endless repeats
            // (INFINITE). One full 500→200→500 cycle therefore takes 3 s. Each frame's value goes to the
            // update listener.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(500, 200);
            long intValue = 1500L;
            valueAnimator.setDuration(intValue);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            FiringClockWeightListener updateListener = new FiringClockWeightListener(this);
            valueAnimator.addUpdateListener(updateListener);
            valueAnimator.start();
            // Kept so the stop method, called from onStop, onTrimMemory and every state change,
            // can end the endless loop.
            firingTextClockAnimator = valueAnimator;
        } catch (Throwable throwable) {
            LogHelper.logWithCause(LOG.atWarning(), "Alarm firing text animation failed",
                    "com/android/deskclock/alarms/gastown/ui/GastownAlarmActivity",
                    "maybeStartFiringTextClockAnimation", '\u02df', "GastownAlarmActivity.java", throwable);
        }
    }

    /**
     * Ends and forgets the running animator. A null field only logs a warning, so repeated calls
     * are harmless, such as onStop following a state change that already stopped it.
     */
    private final void maybeStopFiringTextClockAnimation() {
        Animator animator = firingTextClockAnimator;
        if (animator == null) {
            LogRecord logRecordBuilder = LOG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/GastownAlarmActivity", "maybeStopFiringTextClockAnimation", 804, "GastownAlarmActivity.java");
            logRecordBuilder.log("firingTextClockAnimator is null. Skipping the stop of the alarm firing text animation.");
            return;
        }
        animator.end();
        firingTextClockAnimator = null;
    }

    /**
     * Marks the alarm missed only when every condition holds: state FIRING, the view model active,
     * focus held at least once, the activity stopped, no current focus, and no configuration
     * change (which also stops the activity). Both onStop and onWindowFocusChanged call this, so
     * the miss is recorded on whichever of the two events comes last.
     */
    private final void dismissIfUnfocused() {
        if (viewModel.getState() == AlarmUiState.FIRING && viewModel.isActive && viewModel.hadWindowFocus && viewModel.isStopped && !hasWindowFocus() && !isChangingConfigurations()) {
            AlarmActivityViewModel alarmActivityViewModel = viewModel;
            // Repeats the FIRING check as a precondition, which throws IllegalStateException in
            // any other state.
            Preconditions.checkState(alarmActivityViewModel.getState() == AlarmUiState.FIRING, "miss cannot occur in %s", alarmActivityViewModel.getState());
            Context context = alarmActivityViewModel.context;
            new MarkMissedTask(alarmActivityViewModel, context).execute();
        }
    }

    /**
     * Cancels any transition still running before building a new one, so only one TransitionRunner
     * is tracked and onDestroy can cancel it. The same ids are registered both as targets and as
     * shared targets, and the given text size is passed to the builder.
     */
    private final void startTransition(View view, View targetView, float textSize, int... targetIds) {
        TransitionRunner transitionRunner = activeTransition;
        if (transitionRunner != null) {
            transitionRunner.cancel();
        }
        TransitionBuilder transitionBuilder = new TransitionBuilder();
        transitionBuilder.setRoot(view);
        transitionBuilder.addTargets(targetView, targetIds);
        transitionBuilder.addSharedTargets(targetView, targetIds);
        transitionBuilder.setTextSize(textSize);
        TransitionRunner transitionRunner2 = new TransitionRunner(transitionBuilder);
        transitionRunner2.start();
        activeTransition = transitionRunner2;
    }

    /**
     * Copies the view's current visibility and the given visibility mode into the constraint set
     * of one MotionLayout state. It then writes the set back with updateState, so later
     * transitions into that state use it.
     */
    private final void setConstraintVisibility(View view, int stateId, int visibilityMode) {
        ConstraintSet constraints = motionLayout.getConstraintSet(stateId);
        int id = view.getId();
        constraints.getConstraint(id).propertySet.visibility = view.getVisibility();
        constraints.getConstraint(view.getId()).propertySet.mVisibilityMode = visibilityMode;
        motionLayout.updateState(stateId, constraints);
    }

    /**
     * Despite its name, this toggles the back-press callback. The callback is enabled only in
     * SUNRISING, so back is intercepted there and handled normally otherwise. It runs at the end
     * of onCreate and after every onStateChanged so it follows the state.
     */
    private final void updateKeepScreenOn() {
        stateListener.setEnabled(viewModel.getState() == AlarmUiState.SUNRISING);
    }

    /**
     * Scales the reveal view horizontally from 0 to 1 with its pivot at the left edge, so it grows
     * from the left. The animation is skipped whenever isAnimationDisabled reports true for this
     * view.
     */
    public final void animateRevealIn() {
        if (!isAnimationDisabled(revealView)) {
            revealView.setPivotX(0.0f);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(revealView, View.SCALE_X, 0.0f, 1.0f);
            RevealAgainRunnable onRevealEnd = new RevealAgainRunnable(this);
            startRevealAnimation(revealView, scaleXAnimator, onRevealEnd);
        }
    }

    /**
     * Receives the previous state and alarm, followed by the new ones. When the alarm instance
     * changes, or the new alarm is null, the text fields and divider are cleared and hidden first
     * so stale text from the old alarm never shows. The firing animation is stopped on every
     * change and is restarted only by the case 2 branch.
     */
    @Override
    public final void onStateChanged(AlarmUiState alarmState, AlarmInstance2 alarm, AlarmUiState alarmState2, AlarmInstance2 alarm2) {
        if (alarm != null && (alarm2 == null || alarm.instanceId != alarm2.instanceId)) {
            primaryText.setText(null);
            secondaryText.setText(null);
            primaryText.setVisibility(View.INVISIBLE);
            secondaryText.setVisibility(View.INVISIBLE);
            digitalClockDivider.setVisibility(View.INVISIBLE);
        }
        maybeStopFiringTextClockAnimation();
        AlarmButtonAction alarmVolumeKeyAction = AlarmButtonAction.CONTROL_VOLUME;
        // Branches on the new state's ordinal, so the cases depend on AlarmUiState's declaration
        // order.
        switch (alarmState2.ordinal()) {
            // Case 1 sets the title and sunrise background and shows the scroll view. It posts
            // postSetup to the MotionLayout so that runnable runs after the pending layout pass,
            // when view sizes are known.
            case 1:
                this.motionLayout.transitionToState(2131428622);
                titleView.setText(viewModel.getStatusText());
                alarmImage.setImageDrawable(viewModel.getSunriseBackground());
                scrollView.setVisibility(View.VISIBLE);
                this.motionLayout.post(postSetup);
                break;
            case 2:
                long previousId;
                long newId;
                // A missing alarm maps to id -1, so two null alarms count as the same instance.
                if (alarm == null) {
                    previousId = -1L;
                } else {
                    previousId = alarm.instanceId;
                }

                if (alarm2 == null) {
                    newId = -1L;
                } else {
                    newId = alarm2.instanceId;
                }
                // The sunrise image is kept only when coming straight from SUNRISING with the same
                // instance, and it is then scrolled to its bottom. For example, an image height of
                // 2400 and a scroll view height of 1800 give scrollY 600. Math.max keeps the
                // offset at 0 when the image is shorter than the scroll view.
                if (alarmState != AlarmUiState.SUNRISING || previousId != newId) {
                    alarmImage.setImageDrawable(null);
                    scrollView.setVisibility(View.INVISIBLE);
                } else {
                    alarmImage.setImageDrawable(viewModel.getSunriseBackground());
                    int scrollY = Math.max(0, alarmImage.getHeight() - scrollView.getHeight());
                    scrollView.scrollTo(0, scrollY);
                    scrollView.setVisibility(View.VISIBLE);
                }
                // Compact layouts disable the two button transitions and run the shared transition
                // rooted at the MotionLayout on the snooze and dismiss buttons. Otherwise the
                // transitions are enabled and the shared transition is rooted at the sunrise view.
                if (viewModel.isCompactLayout()) {
                    setButtonsVisible(false);
                    this.motionLayout.transitionToState(2131428626);
                    MotionLayout motionLayout = this.motionLayout;
                    startTransition(motionLayout, motionLayout, snoozeButton.getTextSize(), new int[]{2131427582, 2131427581});
                } else {
                    setButtonsVisible(true);
                    this.motionLayout.transitionToState(2131428624);
                    startTransition(sunriseView, motionLayout, subtitleTextView.getTextSize(), new int[]{2131428583, 2131427793});
                }
                titleView.setText(viewModel.getStatusText());
                timeView.setText(viewModel.getTimeText());
                // Started after the texts are set; the method's own guards decide whether it
                // actually runs.
                maybeStartFiringTextClockAnimation();
                break;
            case 3:
                showSnoozeState();
                break;
            case 4:
                showDismissState();
                break;
            case 5:
                // Launches another activity with request code 100, which onActivityResult matches.
                // If nothing resolves the intent, the activity finishes instead of staying in this
                // state.
                Intent weatherIntent = new Intent("com.google.android.apps.weather.action.VIEW_ALARM_BRIEF").setPackage("com.google.android.apps.weather");
                if (weatherIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(weatherIntent, 100);
                    break;
                } else {
                    LogRecord logRecordBuilder = LOG.atSevere().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/GastownAlarmActivity", "showWeatherBrief", 862, "GastownAlarmActivity.java");
                    logRecordBuilder.log("Cannot resolve activity for weather brief. Finishing activity.");
                    finishActivityIfNeeded();
                    break;
                }
            case 6:
                finishActivityIfNeeded();
                break;
            default:
                break;
        }
        updateKeepScreenOn();
    }

    /**
     * Returns true when the activity is finishing, the view is detached, the global animator
     * duration scale is 0, or the MotionLayout is in any state but one scene. A failure reading
     * the setting is logged and treated as not disabled, so the scene check still decides.
     */
    public final boolean isAnimationDisabled(View view) {
        boolean disabled;
        if (!isFinishing() && view.isAttachedToWindow()) {
            AlarmActivityViewModel alarmActivityViewModel = viewModel;
            try {
                float scale = Settings.Global.getFloat(alarmActivityViewModel.context.getContentResolver(), "animator_duration_scale", 1.0f);
                if (scale == 0.0f) {
                    return true;
                }
            } catch (Throwable throwable) {
                LogHelper.logWithCause(AlarmActivityViewModel.LOG.atSevere(), "Unable to determine animation duration scale",
                        "com/android/deskclock/alarms/AlarmActivityViewModel", "getAnimationsDisabled", '\u01e9',
                        "AlarmActivityViewModel.java", throwable);
            }
            disabled = motionLayout.getCurrentState() != 2131428624;

        } else {
            disabled = true;
        }
        return disabled;
    }

    /**
     * Each text view is VISIBLE (0) when its text is non-empty and INVISIBLE (4) otherwise, which
     * keeps its layout space. The divider shows when at least one text is non-empty. For example,
     * an empty primary with a non-empty secondary shows only the secondary text and the divider.
     */
    public final void setAlarmText(CharSequence charSequence, CharSequence charSequence2) {
        boolean primaryEmpty = TextUtils.isEmpty(charSequence);
        primaryText.setText(charSequence);
        primaryText.setVisibility(true != primaryEmpty ? 0 : 4);
        boolean secondaryEmpty = TextUtils.isEmpty(charSequence2);
        secondaryText.setText(charSequence2);
        secondaryText.setVisibility(true != secondaryEmpty ? 0 : 4);
        digitalClockDivider.setVisibility((true != primaryEmpty || true != secondaryEmpty) ? 0 : 4);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        motionEvent.getAction();
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Request 100 is the activity launched from onStateChanged. If the state is still WEATHER on
     * return, updateState runs with the view model's current alarm group passed as both arguments.
     * No other request code is handled.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            AlarmActivityViewModel alarmActivityViewModel = viewModel;
            if (alarmActivityViewModel.getState() == AlarmUiState.WEATHER) {
                AlarmInstanceGroup display = alarmActivityViewModel.alarmStore;
                alarmActivityViewModel.updateState(display, display);
            }
        }
    }

    /**
     * Each control acts in only one state: the buttons snooze or dismiss while FIRING, and the
     * touch area predismisses while SUNRISING. Clicks in any other state do nothing.
     */
    @Override
    public final void onClick(View view) {
        viewModel.getState();
        if (view == snoozeButton && viewModel.getState() == AlarmUiState.FIRING) {
            viewModel.snooze(false, NotificationActionType.SOFTWARE_BUTTON);
        } else if (view == dismissButton && viewModel.getState() == AlarmUiState.FIRING) {
            viewModel.dismiss(false, NotificationActionType.SOFTWARE_BUTTON);
        } else if (view == dismissTouchArea && viewModel.getState() == AlarmUiState.SUNRISING) {
            AlarmActivityViewModel targetState = viewModel;
            AlarmActivityViewModel targetState2 = viewModel;

            AlarmActivityViewModel targetState3 = viewModel;
            // The precondition repeats the SUNRISING guard; the task then receives the current
            // instance's alarm id and instance id.
            Preconditions.checkState(targetState3.getState() == AlarmUiState.SUNRISING, "predismiss cannot occur in %s", targetState3.getState());
            new PredismissAlarmTask(targetState, targetState2.context, targetState2.getInstance().alarmId, targetState2.getInstance().instanceId).execute();

        }
    }

    /**
     * Window flags are added before super.onCreate. The view model is built from the component's
     * providers: those wrapped in requireNonNull throw NullPointerException at once when they
     * return null, while the others pass null through.
     */
    @Override
    protected final void onCreate(Bundle bundle) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        super.onCreate(bundle);
        AlarmActivityComponent component = (AlarmActivityComponent) lazyGastownDependency.get();

        Provider appComponent = component.contextProvider;
        Intent intent = getIntent();
        viewModel = new AlarmActivityViewModel((Context) appComponent.get(), Objects.requireNonNull((Executor) component.backgroundExecutorProvider.get()),
                Objects.requireNonNull((ClearcutEventTrackerImpl) component.eventTrackerProvider.get()), Objects.requireNonNull((Clock) component.clockProvider.get()),
                (ResourceHolder) component.alarmSettingsProvider.get(), (SharedHolder) component.settingsProvider.get(), (StateHolder) component.timeFormatterProvider.get(), Objects.requireNonNull((AlarmTextLayout) component.listenerRegistryProvider.get()),
                Objects.requireNonNull((LockController) component.lockControllerProvider.get()), Objects.requireNonNull((BedtimeModelImpl) component.featureControllerProvider.get()),
                Objects.requireNonNull((Set) component.stateListenersProvider.get()), (StateHolder) component.durationFormatterProvider.get(),
                Objects.requireNonNull((SharedPreferences) component.sharedPreferencesProvider.get()), intent, bundle);

        // From here on, the view model can call onStateChanged on this activity; onDestroy removes
        // it from stateListeners.
        viewModel.stateListeners.add(this);
        viewModel.activities.add(this);
        overridePendingTransition(2130771968, 2130771969);
        setVolumeControlStream(4);
        getWindow().getDecorView().setSystemUiVisibility(5638);
        getWindow().getAttributes().setFitInsetsSides(1);
        // The orientation request is applied only when that boolean resource is false.
        if (!getResources().getBoolean(2131034147)) {
            setRequestedOrientation(5);
        }
        // startSound becomes the alarm button's image below and is started by each
        // startRevealAnimation call.
        startSound = AnimatedVectorDrawableCompat.create(this, 2131230996);
        snoozeSound = AnimatedVectorDrawableCompat.create(this, 2131230997);
        dismissSound = AnimatedVectorDrawableCompat.create(this, 2131230995);
        setContentView(2131624065);
        motionLayout = (MotionLayout) findViewById(2131427684);

        titleView = (TextView) findViewById(2131428789);
        timeView = (TextView) findViewById(2131428653);
        scrollView = (ScrollView) findViewById(2131428656);
        alarmImage = (ImageView) findViewById(2131428655);
        dismissTouchArea = findViewById(2131428374);
        digitalClockDivider = (ImageView) findViewById(2131428178);
        primaryText = (TextView) findViewById(2131428184);
        secondaryText = (TextView) findViewById(2131428186);
        alarmButton = (ImageButton) findViewById(2131428715);
        sunriseView = findViewById(2131428811);
        buttonContainer = findViewById(2131428817);
        revealView = findViewById(2131428818);
        snoozeButton = (Button) findViewById(2131427582);
        dismissButton = (Button) findViewById(2131427581);
        subtitleTextView = (TextView) findViewById(2131428583);
        alarmButton.setImageDrawable(startSound);

        sunriseView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, 2131165573)));
        // The button container and the reveal view share one tint: a theme color with alpha set to
        // 128 out of 255, about half opacity.
        final ColorStateList colorTransparentSurface = ColorStateList.valueOf(ColorUtils.setAlphaComponent(MaterialColors.getColor(buttonContainer, 2130968923), 128));
        buttonContainer.setBackgroundTintList(colorTransparentSurface);
        revealView.setBackgroundTintList(colorTransparentSurface);
        snoozeButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
        dismissTouchArea.setOnClickListener(this);

        // Setup the DigitalTextClock
        FrameLayout frameLayout = (FrameLayout) findViewById(2131427780);
        View childToAdd;
        // Tries the auto-sizing clock first. The cast throws ClassCastException, a
        // RuntimeException, if the inflated view has another type, so that case also reaches the
        // fallback.
        try {
            childToAdd = getLayoutInflater().inflate(2131624072, frameLayout, false);
            TextTime autoSizingTextClock = (AutoSizingTextClock) childToAdd;
            autoSizingTextClock.setFormat12Hour("hh:mm");
            autoSizingTextClock.setFormat24Hour("HH:mm");
        } catch (RuntimeException e) {
            LogHelper.logWithCause(LOG.atWarning(), "Failed to inflate AutoSizingTextClock, trying TextClock fallback",
                    "com/android/deskclock/alarms/gastown/ui/GastownAlarmActivity", "setupDigitalTextClock",
                    '\u0258', "GastownAlarmActivity.java", e);

            if (!AlarmFiringFlags.instance.get().isTextClockFallbackEnabled()) {
                // Without the fallback, the clock container stays empty.
                childToAdd = null;
            } else {
                // The fallback fills the container (-1 is MATCH_PARENT) and uses uniform
                // auto-sizing (1), with the same 12-hour and 24-hour formats.
                FallbackTextClock textClock = new FallbackTextClock(this);
                childToAdd = textClock;
                textClock.setLayoutParams(new FrameLayout.LayoutParams(
                        /*ViewGroup.LayoutParams.MATCH_PARENT*/ -1,
                        /*ViewGroup.LayoutParams.MATCH_PARENT*/ -1));
                textClock.setAutoSizeTextTypeWithDefaults(1);
                textClock.setFormat12Hour("hh:mm");
                textClock.setFormat24Hour("HH:mm");
            }
        }
        if (childToAdd != null) {
            frameLayout.addView(childToAdd);
        }

        // Adds accessibility actions labelled with the button texts, so snooze and dismiss are
        // offered as actions on the MotionLayout itself.
        ViewCompat.addAccessibilityAction(this.motionLayout, snoozeButton.getText(), new AlarmAccessibilityCommand(this, 2));
        ViewCompat.addAccessibilityAction(this.motionLayout, dismissButton.getText(), new AlarmAccessibilityCommand(this, 3));
        motionLayout.setOnTouchListener(new AlarmTouchListener(this, this));
        MotionLayout motionLayout = this.motionLayout;
        AlarmTransitionListener transitionListener = new AlarmTransitionListener(this);
        motionLayout.addTransitionListener(transitionListener);
        // The callback is bound to this activity's lifecycle; updateKeepScreenOn then sets its
        // initial enabled state.
        getOnBackPressedDispatcher().addCallback(this, stateListener);
        updateKeepScreenOn();
    }

    /**
     * Cancels any running transition, unregisters this activity from the view model's state
     * listeners and releases the view model, when one was built.
     */
    @Override
    protected final void onDestroy() {
        super.onDestroy();
        TransitionRunner transitionRunner = activeTransition;
        if (transitionRunner != null) {
            transitionRunner.cancel();
        }
        AlarmActivityViewModel alarmActivityViewModel = viewModel;
        if (alarmActivityViewModel != null) {
            alarmActivityViewModel.stateListeners.remove(this);
            viewModel.release();
        }
    }

    /**
     * The headset hook dismisses while FIRING. Volume, camera, focus and mute keys first map the
     * state to an action: state ordinal 1 controls volume, ordinal 2 takes the action from the
     * alarm repository, and any other state does nothing. Action ordinals 1 and 2 snooze and
     * dismiss, and 3 consumes the key. Any other action ordinal falls through to super, so the
     * system handles the key.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK && viewModel.getState() == AlarmUiState.FIRING) {
            viewModel.dismiss(false, NotificationActionType.HARDWARE_BUTTON);
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            AlarmButtonAction alarmVolumeKeyAction = AlarmButtonAction.CONTROL_VOLUME;
            AlarmActivityViewModel targetState = viewModel;
            switch (targetState.getState().ordinal()) {
                case 1:
                    alarmVolumeKeyAction = AlarmButtonAction.CONTROL_VOLUME;
                    break;
                case 2:
                    alarmVolumeKeyAction = targetState.alarmRepository.getTimeKeeper();
                    break;
                default:
                    alarmVolumeKeyAction = AlarmButtonAction.DO_NOTHING;
                    break;
            }
            switch (alarmVolumeKeyAction.ordinal()) {
                case 1:
                    viewModel.snooze(false, NotificationActionType.HARDWARE_BUTTON);
                    return true;
                case 2:
                    viewModel.dismiss(false, NotificationActionType.HARDWARE_BUTTON);
                    return true;
                case 3:
                    return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Stores the dismiss gesture id under key_gesture_state; this is skipped if the view model was
     * never built.
     */
    @Override
    protected final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        AlarmActivityViewModel alarmActivityViewModel = viewModel;
        if (alarmActivityViewModel != null) {
            bundle.putInt("key_gesture_state", alarmActivityViewModel.dismissGesture.id);
        }
    }

    /**
     * isStopped must be cleared before starting the animation, because the start guard skips while
     * stopped. The animation resumes only in FIRING.
     */
    @Override
    protected final void onStart() {
        super.onStart();
        viewModel.isStopped = false;
        if (viewModel.getState() == AlarmUiState.FIRING) {
            maybeStartFiringTextClockAnimation();
        }
    }

    /**
     * Order matters: the animation is ended, then isStopped is set, and dismissIfUnfocused needs
     * that flag before it can mark the alarm missed.
     */
    @Override
    protected final void onStop() {
        super.onStop();
        maybeStopFiringTextClockAnimation();
        viewModel.isStopped = true;
        dismissIfUnfocused();
    }

    /**
     * Stops the animation at any trim level and logs event 5 whether or not an animation was
     * running.
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ((ClearcutEventTrackerImpl) lazyEventTracker.get()).logAlarmFiringAnimation(5);
        LogRecord logRecordBuilder = LOG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/gastown/ui/GastownAlarmActivity", "onTrimMemory", 817, "GastownAlarmActivity.java");
        logRecordBuilder.log("Stopping the alarm firing text animation due to low memory.");
        maybeStopFiringTextClockAnimation();
    }

    /**
     * hadWindowFocus is sticky: it becomes true once focus is gained and stays false only while
     * focus has never been held. For example, gaining and then losing focus leaves it true, so the
     * following dismissIfUnfocused can record a miss.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AlarmActivityViewModel alarmActivityViewModel = viewModel;
        boolean hadFocus = true;
        if (!hasFocus && !viewModel.hadWindowFocus) {
            hadFocus = false;
        }
        alarmActivityViewModel.hadWindowFocus = hadFocus;
        dismissIfUnfocused();
    }

    /**
     * Returns null when no view with this id is in the layout; maybeStartFiringTextClockAnimation
     * checks for that.
     */
    public final AutoSizingTextClock getDigitalClock() {
        return (AutoSizingTextClock) findViewById(2131427501);
    }

    /**
     * Applies the same visibility mode to the scroll view in three scenes. Mode 1 is
     * ConstraintSet's ignore mode, so the view keeps its own visibility; mode 0 lets the scene's
     * stored visibility apply.
     */
    public final void setScrollVisible(boolean visible) {
        setConstraintVisibility(scrollView, 2131428626, visible ? 1 : 0);
        setConstraintVisibility(scrollView, 2131428625, visible ? 1 : 0);
        setConstraintVisibility(scrollView, 2131428623, visible ? 1 : 0);
    }

    /**
     * Enables or disables two MotionLayout transitions; no view visibility changes here.
     */
    public final void setButtonsVisible(boolean visible) {
        motionLayout.getTransition(2131428831).setEnabled(visible);

        motionLayout.getTransition(2131428830).setEnabled(visible);

    }

    /**
     * Ends any reveal still running, then shows the view fully opaque. It plays the given animator
     * for 1000 ms with fast-out-slow-in easing, followed by a fade to alpha 0 over the system
     * medium animation time. The set is stored in currentAnimator before it starts, and the end
     * listener receives the view and the runnable.
     */
    public final void startRevealAnimation(View view, Animator animator, Runnable runnable) {
        if (currentAnimator != null) {
            currentAnimator.end();
        }
        view.setAlpha(1.0f);
        view.setVisibility(View.VISIBLE);
        long longValue2 = 1000;
        animator.setDuration(longValue2);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f);
        ClockFacade appHolder = ClockFacade.INSTANCE;
        // Asserts the main thread before the shared context's resources are read.
        ThreadUtils.assertMainThread();
        int integer = appHolder.context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        fadeOutAnimator.setDuration(integer);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animator, fadeOutAnimator);
        currentAnimator = animatorSet;
        currentAnimator.addListener(new AnimationEndListener(this, view, runnable));
        startSound.start();
        currentAnimator.start();
    }

    /**
     * Outside compact layout, when the MotionLayout is in neither of two scenes, it moves to one
     * of them and disables the button transitions. Otherwise the scroll view's scene constraints
     * are updated and it moves to a further scene.
     */
    public final void showDismissState() {

        int targetState = motionLayout.getCurrentState();
        if (!viewModel.isCompactLayout() && targetState != 2131428622 && targetState != 2131428623) {
            motionLayout.transitionToState(2131428623);
            setButtonsVisible(false);
        } else {
            setScrollVisible(false);
            motionLayout.transitionToState(2131428618);
        }

    }

    /**
     * A compact layout, or a layout already in the intermediate scene, updates the scroll view's
     * constraints and moves to the final scene. Otherwise the intermediate scene is entered with
     * the button transitions disabled.
     */
    public final void showSnoozeState() {
        int targetState = motionLayout.getCurrentState();
        if ((viewModel.isCompactLayout() || targetState == 2131428625)) {
            setScrollVisible(false);
            motionLayout.transitionToState(2131428621);
        } else {
            motionLayout.transitionToState(2131428625);
            setButtonsVisible(false);
        }
    }
}
