/*
 * Shows a firing alarm over the lock screen and turns button clicks, hardware keys, accessibility
 * actions and touch gestures into snooze, dismiss or predismiss calls on an AlarmViewModel.
 * onCreate builds that view model from the injected providers and adds this activity to its
 * activities list; onDestroy removes it and releases the model. Lifecycle callbacks write the
 * model's stopped and hadFocus flags, which checkMissedAlarm reads to decide whether a firing
 * alarm was left unattended. The MotionLayout moves between states through transitionToSnooze and
 * transitionToDismiss, and playSequentialAnimation ends any earlier animator before it stores and
 * starts a new one in currentAnimator.
 */
package com.android.deskclock.alarms;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.android.deskclock.widget.AutoSizingTextClock;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AccessibilityAction;
import unnamed.AccessibilityUtils;
import unnamed.ActivityBackCallback;
import unnamed.ActivityRunnable;
import unnamed.AlarmDataManager;
import unnamed.AlarmInstance2;
import unnamed.AlarmPreferences;
import unnamed.AlarmUiState;
import unnamed.AlarmViewModel;
import unnamed.AnimatedIcon;
import unnamed.AppState;
import unnamed.AutoSizeTextConfig;
import unnamed.BackCallback;
import unnamed.CardOutlineProvider;
import unnamed.Clock;
import unnamed.ContextSupplier;
import unnamed.DependencyProvider;
import unnamed.EaseOutInterpolator;
import unnamed.EventLogger;
import unnamed.EventSource;
import unnamed.GestureTouchListener;
import unnamed.InjectableActivity;
import unnamed.ListUtils;
import unnamed.RemoteSdkLogger;
import unnamed.MissedAlarmTask;
import unnamed.MotionTransitionListener;
import unnamed.PredismissTask;
import unnamed.SequentialAnimationListener;
import unnamed.Source;
import unnamed.TextFitter;
import unnamed.ThemeColors;
import unnamed.ThreadGuard;
import unnamed.VolumeButtonSetting;
import unnamed.WeatherData;
import unnamed.abd;
import unnamed.adh;
import unnamed.dhr;

/**
 * This activity is responsible UI for firing alarms and associated interactions.
 */
public final class AlarmActivity extends InjectableActivity implements View.OnClickListener {

    public static final RemoteSdkLogger LOG = RemoteSdkLogger.forName("com/android/deskclock/alarms/AlarmActivity");

    /**
     * Button identifiers for which action to take.
     */
    private Button snoozeButton;
    private Button dismissButton;
    public ImageButton actionButton;

    /**
     * The main view used for controlling transitions to different UI states.
     */
    public MotionLayout motionLayout;

    View predismissView;

    public TextView titleView;
    public TextView subtitleView;
    public TextView labelView;

    public ImageView photoView;
    public ScrollView scrollView;
    public ImageView backgroundImage;
    public ImageView snoozeIcon;
    private View snoozeView;
    public View overlayView;
    private View headerView;

    public AnimatedIcon primaryIcon;
    public AnimatedIcon secondaryIcon;
    public AnimatedIcon tertiaryIcon;

    public AlarmViewModel viewModel;

    /**
     * Injected data.
     */
    public EventLogger appComponent;
    public Clock settings;

    public Animator currentAnimator;
    public final Runnable finishAction = new ActivityRunnable(this, 9);

    /**
     * Registered in onCreate, and switched on or off by updateBackCallback so it is enabled only
     * while the alarm is in the SUNRISING state.
     */
    private final BackCallback backCallback = new ActivityBackCallback(this);

    /**
     * Clears the current animator of the given activity.
     */
    public static void clearCurrentAnimator(AlarmActivity activity) {
        // Once the field is null, the next playSequentialAnimation call has no earlier animator to
        // end.
        activity.currentAnimator = null;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        // Allow the activity to display even if the device is locked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        super.onCreate(icicle);
        final Intent intent = getIntent();
        // False when there is no intent or no extra; the key matches the extra that
        // createAlarmIntent writes.
        final boolean notificationBlocked = intent != null && intent.getBooleanExtra(
                "com.android.deskclock.extra.NOTIFICATION_BLOCKED", false);

        final EventLogger component = this.appComponent;
        // requireNonNull throws a NullPointerException if the analytics or clock provider returns
        // null, so onCreate fails before the model is stored.
        viewModel = new AlarmViewModel(((ContextSupplier) component.contextSupplier).get(),
                Objects.requireNonNull((EventLogger) ((DependencyProvider) component.analyticsProvider).get()),
                Objects.requireNonNull((Clock) ((DependencyProvider) component.clockProvider).get()),
                ((AlarmDataManager) component.dataManagerProvider).get(),
                ((Source) component.sourceProvider).get(),
                notificationBlocked);
        // Paired with the removal in onDestroy so the model does not keep the destroyed activity
        // in its list.
        viewModel.activities.add(this);

        // Replaces the default window animation with the given enter and exit animation resources.
        overridePendingTransition(2130771968, 2130771969);

        // Volume keys control the alarm stream throughout this activity.
        setVolumeControlStream(AudioManager.STREAM_ALARM);

        // Hide the system bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // With short-edges mode the window may lay out into a display cutout on the short edges;
        // this is applied only when AlarmPreferences.useCutout() returns true.
        if (AlarmPreferences.useCutout()) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // Fix the orientation unless the resources allow rotation.
        if (!getResources().getBoolean(2131034144)) {
            // NOSENSOR keeps the orientation fixed whatever the physical sensor reports.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }

        // Load the animated icons.
        primaryIcon = AnimatedIcon.create(this, 2131231368);
        secondaryIcon = AnimatedIcon.create(this, 2131231369);
        tertiaryIcon = AnimatedIcon.create(this, 2131231367);

        // The content view must be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(2131623966);

        motionLayout = findViewById(2131427596);
        titleView = findViewById(2131428326);
        subtitleView = findViewById(2131428225);
        scrollView = findViewById(2131428227);
        backgroundImage = findViewById(2131428226);
        predismissView = findViewById(2131428044);
        photoView = findViewById(2131427944);
        snoozeIcon = findViewById(2131427947);
        labelView = findViewById(2131427948);
        actionButton = findViewById(2131428283);
        headerView = findViewById(2131428339);
        overlayView = findViewById(2131428343);
        snoozeView = findViewById(2131428344);
        snoozeButton = findViewById(2131427517);
        dismissButton = findViewById(2131427516);

        // The action button shows primaryIcon, the same drawable that playSequentialAnimation
        // starts.
        actionButton.setImageDrawable(primaryIcon);
        headerView.setBackgroundTintList(
                ColorStateList.valueOf(ListUtils.getColor(2131165594, this)));

        // One ColorStateList is built and applied to both the overlay and the snooze view, so they
        // share one tint.
        final ColorStateList buttonTint = ColorStateList.valueOf(
                adh.c(ThemeColors.resolveColor(overlayView, 2130968910), 128));
        overlayView.setBackgroundTintList(buttonTint);
        snoozeView.setBackgroundTintList(buttonTint);

        // Configure the controls for the different states.
        final AutoSizeTextConfig config = new AutoSizeTextConfig();
        config.addTrigger(headerView);
        config.addFixedTextViews(motionLayout, 2131428164, 2131427685);
        config.addFlexibleTextViews(motionLayout, 2131428164, 2131427685);

        // Extract the maximum size of the text views.
        final float maxTextSize = ((TextView) findViewById(2131428164)).getTextSize();
        // Clamps the minimum so it never exceeds the maximum: with a config minimum of 40 and a
        // maximum of 32, both become 32. Because of this clamp the second check always passes, so
        // only a negative config minimum can fail the first.
        final float minTextSize = Math.min(config.minTextSize, maxTextSize);
        dhr.q(minTextSize >= 0f,
                "minTextSize cannot be negative: %s", minTextSize);
        dhr.r(maxTextSize >= minTextSize,
                "maxTextSize (%s) must exceed minTextSize (%s)", maxTextSize, minTextSize);
        config.minTextSize = minTextSize;
        config.maxTextSize = maxTextSize;

        final TextFitter textFitter = new TextFitter(config);
        textFitter.addLayoutListeners();

        labelView.setSelected(true); // causes the marquee to scroll

        // Snooze when the snooze button is clicked.
        snoozeButton.setOnClickListener(this);

        // Dismiss when the dismiss button is clicked.
        dismissButton.setOnClickListener(this);

        // Predismiss when the predismiss button is clicked.
        predismissView.setOnClickListener(this);

        // Both patterns use two-digit hours and no AM/PM marker, so 7:05 in the morning shows as
        // 07:05 in both modes.
        final AutoSizingTextClock clock = findViewById(2131427674);
        clock.setFormat12Hour("hh:mm");
        clock.setFormat24Hour("HH:mm");

        photoView.setClipToOutline(true);
        // The photo is clipped to the outline supplied by CardOutlineProvider.
        photoView.setOutlineProvider(new CardOutlineProvider());

        // The accessibility actions are labelled with the button texts, so they read the same as
        // the on-screen buttons.
        AccessibilityUtils.addAccessibilityAction(motionLayout, snoozeButton.getText(),
                new AccessibilityAction(this, 0));
        AccessibilityUtils.addAccessibilityAction(motionLayout, dismissButton.getText(),
                new AccessibilityAction(this, 2));

        motionLayout.setOnTouchListener(
                new GestureTouchListener(this, this));
        final MotionTransitionListener transitionListener = new MotionTransitionListener(this);
        // The layout's listener list is created on first use; a CopyOnWriteArrayList lets
        // listeners be added or removed while it is being iterated without a
        // ConcurrentModificationException.
        if (motionLayout.A == null) {
            motionLayout.A = new CopyOnWriteArrayList<>();
        }
        motionLayout.A.add(transitionListener);
        k().a(this, backCallback);

        // Sets the callback's first enabled state from the model's state at creation time.
        updateBackCallback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewModel is still null if onCreate stopped before assigning it. dismissAlarm also
        // releases the model before finishing.
        if (viewModel != null) {
            viewModel.activities.remove(this);
            viewModel.release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on start and set on stop, so checkMissedAlarm sees whether the activity is
        // currently stopped.
        viewModel.stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.stopped = true;

        checkMissedAlarm();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The |= makes the flag sticky: focus gained and then lost leaves it true, so it records
        // that the window had focus at least once.
        viewModel.hadFocus |= hasFocus;

        // Runs here as well as in onStop because the missed check needs both stopped and
        // unfocused, and either event may arrive last.
        checkMissedAlarm();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The headset button dismisses a firing alarm.
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                && viewModel.getState() == AlarmUiState.FIRING) {
            // Returning true consumes the key so it gets no default handling.
            viewModel.dismiss(false, EventSource.HARDWARE_BUTTON);
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_CAMERA
                || keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Only the states with ordinals 1 and 2 react to these keys.
            final int stateOrdinal = viewModel.getState().ordinal();
            final VolumeButtonSetting volumeButtonSetting = stateOrdinal == 1
                    ? VolumeButtonSetting.CONTROL_VOLUME
                    : stateOrdinal == 2
                            ? viewModel.settings.getVolumeButtonSetting()
                            : VolumeButtonSetting.DO_NOTHING;
            // The switch goes by the setting's ordinal: 1 snoozes, 2 dismisses and 3 swallows the
            // key. Any other value falls through to default handling, where volume keys change the
            // alarm stream chosen in onCreate.
            switch (volumeButtonSetting.ordinal()) {
                case 1:
                    viewModel.snooze(false, EventSource.HARDWARE_BUTTON);
                    return true;
                case 2:
                    viewModel.dismiss(false, EventSource.HARDWARE_BUTTON);
                    return true;
                case 3:
                    return true;
                default:
                    break;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (viewModel.getState() == AlarmUiState.WEATHER) {
                final WeatherData weather = viewModel.weather;
                // Passes the current weather as both arguments, so the view model refreshes with
                // the data it already holds.
                viewModel.updateWeather(weather, weather);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each control acts only in its matching state; tapping snooze while SUNRISING, for
        // example, does nothing.
        if (view == snoozeButton
                && viewModel.getState() == AlarmUiState.FIRING) {
            viewModel.snooze(false, EventSource.SOFTWARE_BUTTON);
        } else if (view == dismissButton
                && viewModel.getState() == AlarmUiState.FIRING) {
            viewModel.dismiss(false, EventSource.SOFTWARE_BUTTON);
        } else if (view == predismissView
                && viewModel.getState() == AlarmUiState.SUNRISING) {
            final AlarmViewModel model = viewModel;
            dhr.x(model.getState() == AlarmUiState.SUNRISING,
                    "predismiss cannot occur in %s", model.getState());
            // The alarm and instance ids are read from the model's current instance and handed to
            // the predismiss task together with the model and its context.
            final long alarmId = model.getInstance().alarmId;
            final long instanceId = model.getInstance().id;
            new PredismissTask(model, model.context, alarmId, instanceId).execute();
        }
    }

    public static Intent createAlarmIntent(
            Context context, AlarmInstance2 alarmInstance,
            boolean notificationBlocked) {
        // The instance state becomes part of the category, and categories count in
        // Intent.filterEquals, so intents for one instance in different states are kept apart.
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, and
        // FLAG_ACTIVITY_NO_USER_ACTION stops the current activity from getting onUserLeaveHint.
        final Intent window = new Intent(context, AlarmActivity.class)
                .setData(alarmInstance.getContentUri())
                .addCategory("com.google.android.deskclock.category.contentintent."
                        + alarmInstance.state)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return window.putExtra("com.android.deskclock.extra.NOTIFICATION_BLOCKED",
                notificationBlocked);
    }

    /**
     * Marks a firing alarm as missed once the activity was stopped, had focus and no longer has
     * it, unless the configuration is changing.
     */
    private void checkMissedAlarm() {
        if (viewModel.getState() == AlarmUiState.FIRING) {
            final AlarmViewModel model = viewModel;
            // All five conditions must hold: if the window had focus and the activity is stopped
            // without focus, the missed task runs, but during a rotation isChangingConfigurations
            // keeps it from running.
            if (model.canMiss && model.hadFocus && model.stopped
                    && !hasWindowFocus() && !isChangingConfigurations()) {
                dhr.x(model.getState() == AlarmUiState.FIRING,
                        "miss cannot occur in %s", model.getState());
                new MissedAlarmTask(model, model.context).execute();
            }
        }
    }

    /**
     * Returns {@code true} when the view should not be animated: the activity is finishing, the
     * view is detached, animations are turned off or the layout is not in the animating state.
     */
    public boolean shouldSkipAnimation(View view) {
        // Returns false on one path only: the activity is not finishing, the view is attached, the
        // duration scale is not zero and the layout's current state is the listed id. Every other
        // case returns true.
        if (!isFinishing() && view.isAttachedToWindow()) {
            final AlarmViewModel model = viewModel;
            try {
                if (Settings.Global.getFloat(model.context.getContentResolver(),
                        "animator_duration_scale", 1.0f) == 0f) {
                    return true;
                }
            } catch (Throwable e) {
                AlarmViewModel.LOG.atWarning().withCause(e)
                        .log("Unable to determine animation duration scale");
            }
            if (motionLayout.g == 2131428200) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shuts down this {@code Activity}.
     */
    public void dismissAlarm() {
        // The isFinishing guard makes repeated calls do nothing, so release and finish run once
        // per activity.
        if (!isFinishing()) {
            if (viewModel != null) {
                viewModel.release();
            }
            finish();
        }
    }

    /**
     * Updates the photo and the sunrise controls in the constraint sets of three states with
     * their current visibility and the given visibility mode.
     */
    public void setLayoutState(boolean ignoreVisibility) {
        // The mode written into each constraint is 1 when ignoreVisibility is true and 0
        // otherwise.
        final int visibilityMode = ignoreVisibility ? 1 : 0;

        setConstraintVisibility(photoView, 2131428202, visibilityMode);
        setConstraintVisibility(scrollView, 2131428202, visibilityMode);
        setConstraintVisibility(photoView, 2131428201, visibilityMode);
        setConstraintVisibility(scrollView, 2131428201, visibilityMode);
        setConstraintVisibility(photoView, 2131428199, visibilityMode);
        setConstraintVisibility(scrollView, 2131428199, visibilityMode);
    }

    /**
     * Copies the visibility of a View into a constraint set and sets its visibility mode there.
     */
    private void setConstraintVisibility(View view, int constraintState, int visibilityMode) {
        // Gets the constraint set for the state, writes the view's current visibility and the mode
        // into that view's constraint, then hands the changed set back to the layout for the same
        // state id.
        final abd constraintSet = motionLayout.i(constraintState);
        constraintSet.d(view.getId()).c.b = view.getVisibility();
        constraintSet.d(view.getId()).c.c = visibilityMode;
        motionLayout.A(constraintState, constraintSet);
    }

    /**
     * @param visible {@code true} turns on icons, {@code false} turns off icons.
     */
    public void setIconsVisible(boolean visible) {
        final int visibility = visible
                ? View.VISIBLE : View.INVISIBLE;

        // Hiding always hides the photo. Showing reveals it only when the scroll view is not
        // visible, so with the scroll view VISIBLE the photo keeps its current visibility.
        if (visibility == View.INVISIBLE
                || scrollView.getVisibility() != View.VISIBLE) {
            photoView.setVisibility(visibility);
        }
        snoozeIcon.setVisibility(visibility);
        labelView.setVisibility(visibility);
    }

    /**
     * Turns on/off the two transitions of the motion layout.
     */
    public void setTransitionsEnabled(boolean enabled) {
        motionLayout.c(2131428357).a(enabled);
        motionLayout.c(2131428356).a(enabled);
    }

    public void setLabel(CharSequence label) {
        labelView.setText(label);
        // TextUtils.isEmpty treats null as empty. INVISIBLE rather than GONE keeps the label's
        // space in the layout.
        labelView.setVisibility(!TextUtils.isEmpty(label)
                ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Runs a two-phased animation: the given animator, then a fade out of the view.
     *
     * @param view      to apply to the primary animation
     * @param animator  the animation to play
     * @param action    the action handed to the animation listener
     */
    public void playSequentialAnimation(View view, Animator animator, Runnable action) {
        // end() jumps the earlier animation to its final values and runs its end listeners before
        // the new one replaces it.
        if (currentAnimator != null) {
            currentAnimator.end();
        }

        // Alpha and visibility are reset because an earlier fade leaves the view at alpha 0.
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);

        // The first phase always lasts 1000 ms; the fade then takes the system medium animation
        // time, so the whole run is 1000 ms plus that value.
        final long duration = 1000;

        animator.setDuration(duration);
        animator.setInterpolator(new EaseOutInterpolator());

        final Animator fadeAnimation = ObjectAnimator.ofFloat(view, View.ALPHA, 0f);
        final AppState appState = AppState.instance;
        ThreadGuard.enforceMainThread();
        fadeAnimation.setDuration(appState.context.getResources()
                .getInteger(android.R.integer.config_mediumAnimTime));
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animator, fadeAnimation);
        // The stored animator is the whole set, so a later end() finishes both phases and not just
        // the first.
        currentAnimator = animatorSet;
        currentAnimator.addListener(new SequentialAnimationListener(this, view, action));

        primaryIcon.start();
        currentAnimator.start();
    }

    /**
     * Initiates the {@code Motion Scene} transition to the snooze state.
     */
    public void transitionToSnooze() {
        // With accessibility enabled the first branch is always taken. The else branch moves to
        // one of the two ids the condition tests, so a second call from that state takes the first
        // branch.
        final int currentState = motionLayout.g;
        if (viewModel.isAccessibilityEnabled()
                || currentState == 2131428198 || currentState == 2131428199) {
            setLayoutState(false);
            motionLayout.z(2131428194);
        } else {
            motionLayout.z(2131428199);
            setTransitionsEnabled(false);
        }
    }

    /**
     * Initiates the {@code Motion Scene} transition to the dismiss state.
     */
    public void transitionToDismiss() {
        // Same pattern as transitionToSnooze, but only one state id is tested; it is the same id
        // the else branch moves to, so a repeat call resets the layout state and takes the other
        // target.
        if (viewModel.isAccessibilityEnabled()
                || motionLayout.g == 2131428201) {
            setLayoutState(false);
            motionLayout.z(2131428197);
        } else {
            motionLayout.z(2131428201);
            setTransitionsEnabled(false);
        }
    }

    /**
     * Animates revealing the snooze view.
     */
    public void animateSnoozeView() {
        // When animation is skipped the snooze view is neither made visible nor scaled.
        if (shouldSkipAnimation(snoozeView)) {
            return;
        }

        // Ensure the animation expands outwards from left to right.
        snoozeView.setPivotX(0);

        final Animator animator =
                ObjectAnimator.ofFloat(snoozeView, View.SCALE_X, 0f, 1f);
        // Scales the snooze view horizontally from 0 to 1 over the fixed first phase, then fades
        // it out.
        playSequentialAnimation(snoozeView, animator,
                new ActivityRunnable(this, 10));
    }

    /** Enables the back callback only while the alarm is in the sunrise state. */
    public void updateBackCallback() {
        // onCreate calls this once; the enabled flag does not follow later state changes unless
        // this method is called again.
        final boolean enabled = viewModel.getState() == AlarmUiState.SUNRISING;
        backCallback.setEnabled(enabled);
    }
}
