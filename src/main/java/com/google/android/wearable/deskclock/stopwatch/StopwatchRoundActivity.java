/*
 * Round-screen stopwatch activity that serves as the StopwatchView for a StopwatchController
 * wrapped in a StopwatchPresenter. onCreate inflates the layout and caches the views, then builds
 * the controller around the persisted StopwatchState, a partial wake lock and a Handler, points
 * the controller's view back here and handles the launch intent. The controller drives the screen
 * through bindUiState, onStateChanged, onSweepChanged and showUi/hideUi, while stem keys call the
 * presenter. onStart restores state and resumes ticking, onStop removes pending ticks and ends
 * analytics, and onDestroy cancels any sweep animation and releases the wake lock.
 */
package com.google.android.wearable.deskclock.stopwatch;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.wear.ambient.AmbientModeSupport;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearCircularButton;
import com.google.android.clockwork.common.wearable.wearmaterial.progressindicator.ProgressSpinnerDrawable;
import com.google.android.clockwork.common.wearable.wearmaterial.time.WearTimeText;

import java.util.function.Function;

import unnamed.StartupTimes;
import unnamed.AnalyticsEventType;
import unnamed.AnalyticsSession;
import unnamed.AnalyticsSessionFactory;
import unnamed.AnimationUtils;
import unnamed.AnimatorEndListener;
import unnamed.BaseWearActivity;
import unnamed.ClickListener;
import unnamed.DeskclockUtils;
import unnamed.ResourceWrapper;
import unnamed.StopwatchAmbientCallback;
import unnamed.StopwatchCallback;
import unnamed.StopwatchController;
import unnamed.StopwatchPresenter;
import com.google.android.wearable.deskclock.stopwatch.StopwatchState;
import unnamed.StopwatchUiState;
import unnamed.StopwatchView;
import unnamed.SweepAnimators;
import unnamed.Injector;
import unnamed.TimeFormatConfig;
import unnamed.TimeTextFormatter;
import unnamed.ViewUtils;

public class StopwatchRoundActivity extends BaseWearActivity implements AmbientModeSupport.AmbientCallbackProvider, StopwatchView {
    /**
     * Set on a stem's first key-down and cleared on key-up, so a held key that auto-repeats acts
     * only once per press.
     */
    private boolean stem1Pressed = false;
    private boolean stem2Pressed = false;

    /**
     * At most one sweep animation is kept; animateSweep and setSpinnerVisible cancel it before
     * they change the spinner.
     */
    private Animator sweepAnimator;

    private ProgressSpinnerDrawable spinner;
    /**
     * Latest target angle from onSweepChanged, in the spinner's own units; it is kept while the
     * spinner is hidden or animating so it can be applied later.
     */
    private float sweepAngle;

    private WearCircularButton primaryButton;
    private WearCircularButton secondaryButton;

    private View contentView;
    private TextView primaryLabel;
    private TextView primaryTime;
    private TextView secondaryLabel;
    private TextView secondaryTime;
    private TextView tertiaryLabel;
    private TextView tertiaryTime;
    private TextView lapTime;
    private View lapContainer;
    private View descriptionView;

    public TimeFormatConfig timeSource;
    public StopwatchPresenter presenter;
    public AnalyticsSession analyticsSession;

    static {
        // Runs once when the class loads, before any instance exists; onStart later calls attach
        // on the same instance.
        StartupTimes.INSTANCE.init();
    }

    private void animateSweep(Function<ProgressSpinnerDrawable, Animator> factory) {
        // Cancelling first keeps two animators from driving the spinner at once.
        if (this.sweepAnimator != null) this.sweepAnimator.cancel();

        Animator newAnimator = (Animator)((Function)factory).apply(this.spinner);
        // Attached before start so it is registered for the end of this run.
        newAnimator.addListener(new AnimatorEndListener(this));

        newAnimator.start();
        this.sweepAnimator = newAnimator;
    }

    @Override
        public final void enablePrimaryButton() {
            primaryButton.setEnabled(true);
            // Also clears the pressed look so the button is not left drawn as held.
            primaryButton.setPressed(false);
        }

    @Override
        public final void onSweepChanged(float sweep) {
            // For example, a fraction of 0.25 with a maximum of 360 gives 90; an unchanged angle
            // returns early with no redraw.
            float newAngle = sweep * spinner.getMaximumSweepAngle();
            if (newAngle == sweepAngle) {
                return;
            }
            Animator newAnimator = sweepAnimator;
            boolean isAnimating = false;
            // While an animation runs, the new angle is only stored and the animation is left
            // alone.
            if ((newAnimator != null) && (sweepAnimator.isRunning())) {
                isAnimating = true;
            }
            // The new angle is compared with the old one before the old one is overwritten below.
            // Going from 350 to 10 counts as decreasing and plays the rewind animation, while 10
            // to 20 is applied directly.
            boolean isDecreasing = isAnimating ? false : newAngle < sweepAngle;
            sweepAngle = newAngle;
            if (isDecreasing) {
                animateSweep(SweepAnimators.REWIND_SWEEP);
            } else if (!isAnimating) {
                refreshSweep();
            }
        }

    @Override
        public final void setSpinnerVisible(boolean visible) {
            // A repeated call with the same visibility is ignored, so a running animation is not
            // cancelled for nothing.
            if (visible == spinner.isVisible()) {
                return;
            }
            if (sweepAnimator != null) {
                sweepAnimator.cancel();
            }
            // The false argument tells the drawable not to restart. On show, the cached angle is
            // reapplied because refreshSweep skips updates while the spinner is hidden.
            spinner.setVisible(visible, false);
            if (visible) {
                spinner.setSweepAngle(sweepAngle);
            }
        }

    @Override
        public final void bindUiState(StopwatchUiState uiState) {
            // Each flag maps true to VISIBLE and false to GONE. The lap container instead becomes
            // INVISIBLE, keeping its space, when laps are shown, and GONE otherwise. The secondary
            // views and the tertiary label keep their visibility.
            primaryLabel.setVisibility(true != uiState.primaryVisible ? 8 : 0);
            primaryTime.setVisibility(true != uiState.primaryTimeVisible ? 8 : 0);
            tertiaryTime.setVisibility(true != uiState.tertiaryTimeVisible ? 8 : 0);
            lapTime.setVisibility(true != uiState.lapVisible ? 8 : 0);
            lapContainer.setVisibility(true != uiState.lapVisible ? 8 : 4);
            // Activated state is set in pairs, so each label matches its time.
            primaryLabel.setActivated(uiState.primaryActivated);
            primaryTime.setActivated(uiState.primaryActivated);
            secondaryLabel.setActivated(uiState.secondaryActivated);
            secondaryTime.setActivated(uiState.secondaryActivated);
            tertiaryLabel.setActivated(uiState.tertiaryActivated);
            tertiaryTime.setActivated(uiState.tertiaryActivated);
            lapTime.setActivated(uiState.lapActivated);
            primaryLabel.setText(uiState.primaryText);
            secondaryLabel.setText(uiState.secondaryText);
            tertiaryLabel.setText(uiState.tertiaryText);
            lapTime.setText(uiState.lapText);
        }

    @Override
        public final void onStateChanged(int state) {
            // Values 1 and 0 keep the primary button visible and differ in the secondary button's
            // checked state and description. Value 3 plays the stop animation and hides the
            // primary button while keeping its space; value 2 does the same hiding without
            // touching the secondary button. Any other value changes nothing.
            if (state == 1) {
                secondaryButton.setContentDescription(getResources().getString(2131951840));
                secondaryButton.setChecked(false);
                primaryButton.setVisibility(View.VISIBLE);
            } else if (state == 0) {
                updateSecondaryButton();
                primaryButton.setVisibility(View.VISIBLE);
            } else if (state == 3) {
                animateSweep(SweepAnimators.STOP_SWEEP);

                updateSecondaryButton();
                primaryButton.setVisibility(View.INVISIBLE);
            } else if (state == 2) {
                primaryButton.setVisibility(View.INVISIBLE);
            }
        }

    final void handleLaunchAction(){
        // Auto-start happens only for a stopwatch that is stopped and at zero, so relaunching with
        // this action never restarts a running or paused one.
        if ("com.google.android.wearable.action.STOPWATCH".equals(getIntent().getAction())) {
            StopwatchState state = presenter.controller.state;
            if (!state.running
                    && state.getElapsed() == 0L) {
                presenter.start();
            }
        } else if ("com.google.android.wearable.action.SHOW_STOPWATCH"
                        .equals(getIntent().getAction()) &&
                        DeskclockUtils.isFromAssistant(getReferrer())) {
            // Only the show action referred by the assistant is logged; any other action does
            // nothing here.
            analyticsSession.logEvent(AnalyticsEventType.STOPWATCH_OPENED_FROM_ASSISTANT);
        }
    }

    @Override
        protected final void onCreate(Bundle bundle) {
            // Theme and injection come before super.onCreate, so the theme applies to the inflated
            // views and timeSource is set for the formatter below.
            setTheme(2132017644);
            Injector.inject(this);
            super.onCreate(bundle);

            analyticsSession = AnalyticsSessionFactory.create(this);
            setContentView(2131558523);

            ((WearTimeText) findViewById(2131362298)).setFormatter(new TimeTextFormatter(timeSource, 5, null, null));

            spinner = (ProgressSpinnerDrawable)findViewById(2131362297).getForeground();
            // Seeded from the drawable, so the first onSweepChanged compares against what is
            // actually drawn.
            sweepAngle = spinner.getSweepAngle();

            contentView = findViewById(2131362296);
            primaryLabel = (TextView)findViewById(2131362017);
            primaryTime = (TextView)findViewById(2131362024);
            secondaryLabel = (TextView)findViewById(2131362018);
            secondaryTime = (TextView)findViewById(2131362025);
            tertiaryLabel = (TextView)findViewById(2131362023);
            tertiaryTime = (TextView)findViewById(2131362026);
            lapTime = (TextView)findViewById(2131362020);
            lapContainer = findViewById(2131362019);
            descriptionView = findViewById(2131362014);
            primaryButton = (WearCircularButton)findViewById(2131362204);
            secondaryButton = (WearCircularButton)findViewById(2131362289);
            ViewUtils.applyButtonStyle(primaryButton);
            primaryButton.setOnClickListener(new ClickListener(this, 4));

            secondaryButton.setOnClickListener(new ClickListener(this, 5));

            PowerManager.WakeLock wakeLock = ((PowerManager) getSystemService("power"))
                    .newWakeLock(
                            PowerManager.PARTIAL_WAKE_LOCK,
                            "deskclock:StopwatchRoundActivity");

            // Not reference-counted, so the single release in onDestroy frees the lock however
            // many times it was acquired.
            wakeLock.setReferenceCounted(false);

            StopwatchController controller = new StopwatchController(
                    new Handler(),
                    StopwatchState.from(this),
                    new ResourceWrapper(getResources()),
                    wakeLock, new StopwatchCallback(this), null, null);
            // Links the controller back to this activity for its StopwatchView callbacks.
            controller.view = this;

            setPresenter(new StopwatchPresenter(controller));
            TimeFormatConfig.applyTo(secondaryButton);
            // Runs last because it reads presenter.controller, which exists only after
            // setPresenter above.
            handleLaunchAction();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Any sweep animation still running is stopped along with the activity.
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
        // The wake lock belongs to this activity's controller and is released only here, not in
        // onStop.
        presenter.controller.wakeLock.release();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_STEM_1:
                // A repeated key-down while the key is held is consumed without acting.
                if (stem1Pressed) {
                    return true;
                }
                stem1Pressed = true;
                // Stem 1 toggles between stop and start, based on the running flag at the moment
                // of the press.
                if (presenter.controller.state.running) {
                    presenter.stop();
                } else {
                    presenter.start();
                }
                return true;
            case KeyEvent.KEYCODE_STEM_2:
                if (stem2Pressed) {
                    return true;
                }
                stem2Pressed = true;
                // Stem 2 resets only a stopped stopwatch with time on it, for example one stopped
                // at 5000 ms; while running or at zero the press is consumed and ignored.
                if (!presenter.controller.state.running
                        && presenter.controller.state.getElapsed() > 0) {
                    presenter.reset();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_STEM_1:
                stem1Pressed = false;
                break;
            case KeyEvent.KEYCODE_STEM_2:
                stem2Pressed = false;
                break;
        }
        // Every key-up, stem or not, still reaches the base class.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so handleLaunchAction reads the new intent's action and not the
        // one that created the activity.
        setIntent(intent);
        handleLaunchAction();
    }

    @Override
    protected final void onStart() {
        super.onStart();

        StopwatchController controller = presenter.controller;

        // State is reloaded each time the activity becomes visible, before it decides whether to
        // tick.
        controller.restoreState();

        StopwatchState controllerState = controller.state;

        if (controllerState.running) {
            // Posted with no delay so the display updates at once; onStop removes it again.
            controller.handler.post(controller.tickRunnable);
        } else {
            controller.stopTicking();
        }

        StartupTimes.INSTANCE.attach(this);
    }

    @Override
    protected final void onStop() {
        super.onStop();
        // Removing pending ticks stops updates while the activity is not visible; the controller
        // and wake lock stay until onDestroy.
        presenter.controller.handler.removeCallbacks(presenter.controller.tickRunnable);
        analyticsSession.endSession();
    }

    /**
     * Puts the secondary button in its checked form with the matching description; state 1 sets
     * the unchecked form inline.
     */
    private void updateSecondaryButton() {
        secondaryButton.setContentDescription(getResources()
                .getString(2131951886));
        secondaryButton.setChecked(true);
    }

    @Override
    public final void disablePrimaryButton() {
        primaryButton.setEnabled(false);
    }

    @Override
    public final void hideUi(boolean animate) {
        // Hiding the spinner also cancels any sweep animation. The secondary button becomes GONE
        // but the primary only INVISIBLE, so the primary's space is kept.
        setSpinnerVisible(false);

        secondaryButton.setVisibility(View.GONE);
        primaryButton.setVisibility(View.INVISIBLE);

        AnimationUtils.fadeOut(contentView, animate);
    }

    @Override
    public final void showUi(boolean animate) {
        // A spinner shown here gets the cached sweep angle applied at once.
        setSpinnerVisible(true);

        secondaryButton.setVisibility(View.VISIBLE);
        primaryButton.setVisibility(View.VISIBLE);

        AnimationUtils.fadeIn(contentView, animate);
    }

    @Override
    public final AmbientModeSupport.AmbientCallback getAmbientCallback() {
        // A new callback object is created on each call.
        return new StopwatchAmbientCallback(this);
    }

    @Override
    public final void setDescription(String description) {
        descriptionView.setContentDescription(description);
    }

    @Override
    public final void setPresenter(StopwatchPresenter presenter) {
        this.presenter = presenter;
    }

    public final void refreshSweep() {
        // While the spinner is hidden only sweepAngle changes; setSpinnerVisible(true) applies it
        // when shown.
        if (spinner.isVisible()) {
            spinner.setSweepAngle(sweepAngle);
        }
    }
}
