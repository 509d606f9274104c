/*
 * Timers tab that swaps between a recycler list of timer cards and a container hosting a child
 * setup UI, recording the one shown in activeView. onTabViewCreated finds or adds the setup child,
 * fills the list from TimerModel sorted by Timer2.BY_TIME, registers the timer, media-session and
 * tab listeners that onDestroyView removes, and picks the first view. Switches are either
 * immediate (showSetupView, showTimerListView) or animated through switchToView, whose pending
 * work cancelTransition stops. Intents, keys, the fab, back presses and saved state all branch on
 * activeView.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.collect.ImmutableList;

import com.android.deskclock.timer.gastown.ui.GastownTimerRecyclerView;
import com.google.android.material.button.MaterialButton;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Stream;

import java.util.List;

public final class TimerListFragment extends AbstractHiltFragment implements Refreshable, TabSelectionListener {
    /**
     * Added to timerEvents in onTabViewCreated and removed in onDestroyView, so the same instance
     * must be kept.
     */
    private final TimerCallback timerUpdateListener = new TimerListUpdater(this);
    private final OnBackPressedCallback backCallback = new TimerSetupBackCallback(this);
    public TimerModel timerEvents;
    public MediaSessionBinder mediaSessionBinder;
    /**
     * Only decides, in onTabViewCreated, whether ClockUtils is asked for the setup UI.
     */
    public Optional timerSetupUiControllerProvider;
    public GastownTimerRecyclerView timerList;
    public View setupContainer;
    /**
     * Message from a TIMER_SETUP intent; showSetupView uses it as the setup title and
     * showTimerListView clears it.
     */
    private String pendingMessage;
    /**
     * Null until the first show call, then timerList or setupContainer; handlers compare it by
     * identity.
     */
    public View activeView;
    public AnimatorSet transitionAnimator;
    /**
     * Pre-draw hook from switchToView that starts a TimerListTransition; cancelTransition removes
     * it.
     */
    public OneShotPreDrawListener transitionHelper;

    public TimerListFragment() {
        super(TabType.TIMERS);
    }

    /**
     * Returns a new immutable list sorted by Timer2.BY_TIME; the input is left as it was.
     */
    public static List sortTimers(List timers) {
        Stream stream = timers.stream().sorted(Timer2.BY_TIME);
        return (List) stream.collect(ImmutableList.toImmutableList());
    }

    /**
     * Removes the pending pre-draw hook, then nulls the animator field before cancel(), since
     * cancel runs the end callbacks at once.
     */
    private final void cancelTransition() {
        OneShotPreDrawListener helper = this.transitionHelper;
        if (helper != null) {
            helper.removeListener();
            this.transitionHelper = null;
        }
        AnimatorSet animator = this.transitionAnimator;
        if (animator == null) {
            return;
        }
        this.transitionAnimator = null;
        animator.cancel();
    }

    /**
     * While setup shows a visible preset, focuses the picker field for a step derived by
     * CommonUtils.codeToStep, with 0 replaced by 2: step 3 focuses 3, step 0 focuses 2. The setup
     * UI is cast to TimerLabelFragment here.
     */
    private final void syncSetupFragmentState() {
        if (this.activeView == this.setupContainer) {
            TimerSetupUi setupUi = initContextWrapper();
            if (setupUi != null
                    && setupUi.isPresetVisible()) {
                TimerLabelFragment labelFragment = (TimerLabelFragment) setupUi;
                int step = CommonUtils.codeToStep((int) NetworkFlagsFacade.getNetworkRetryCount());
                labelFragment.focusPickerField(step == 0 ? 2 : step);
            }
        }
    }

    private final boolean hasTimers() {
        return this.timerList.getAdapter().getItemCount() > 0;
    }

    @Override
    public final void onTabChanged(TabType oldTab, TabType newTab) {
        updateBackCallback();
        if (newTab == TabType.TIMERS) {
            syncSetupFragmentState();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        View activeView = this.activeView;
        if (activeView != null) {
            View setupContainer = this.setupContainer;
            if (activeView == setupContainer) {
                return setupContainer.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @Override
    public final boolean handleIntent(Intent intent) {
        if (intent.getBooleanExtra("com.android.deskclock.action.TIMER_SETUP", false)) {
            pendingMessage = intent.getStringExtra("android.intent.extra.alarm.MESSAGE");
            showSetupView(9);
            return true;
        } else {
            int timerId = intent.getIntExtra("com.android.deskclock.extra.TIMER_ID", -1);
            if (timerId != -1) {
                // Find the desired timer and its index.
                if (TimerModel.INSTANCE.getTimerById(timerId) != null) {
                    showTimerListView(9, true);
                    scrollToTimer(timerId);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onFabClick() {
        View activeView = this.activeView;
        if (activeView != null && activeView == this.timerList) {
            TimerSetupFragment setupFragment = new TimerSetupFragment();
            setupFragment.timerSetupUiListener = new SelectionCallback(this, 0);
            setupFragment.show(getChildFragmentManager(), "CREATE");
        }
    }

    protected final void onSecondaryButtonClick() {
        View activeView = this.activeView;
        if (activeView != null && activeView == setupContainer) {
            TimerSetupUi setupUi = initContextWrapper();
            if (setupUi != null) {
                setupUi.hideTimePicker();
            }
            switchToView(timerList);
        }
    }

    /**
     * From the list both images are hidden and unclickable; from setup the first is made clickable
     * with a new image and description, visible only when timers exist, and the second is hidden.
     * A null activeView changes neither.
     */
    public final void hideSideImages(ImageView first, ImageView second) {
        View activeView = this.activeView;
        int visible = 0;
        if (activeView != null && activeView == this.timerList) {
            first.setClickable(false);
            first.setVisibility(View.INVISIBLE);
            second.setClickable(false);
            second.setVisibility(View.INVISIBLE);
        } else if (activeView != null && activeView == this.setupContainer) {
            first.setClickable(true);
            first.setImageResource(2131231879);
            first.setContentDescription(first.getResources().getString(2132018505));
            first.setVisibility(true != hasTimers() ? 4 : visible);
            second.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * commit() only schedules the add, so just after onTabViewCreated adds the child this may
     * still return null; every caller here checks.
     */
    public final TimerSetupUi initContextWrapper() {
        Fragment found = getChildFragmentManager().findFragmentByTag("TIMER_SETUP_FRAGMENT_TAG");
        if (found instanceof TimerSetupUi) {
            return (TimerSetupUi) found;
        } else {
            return null;
        }
    }

    /**
     * No-op if view is already active. Cancels any running switch, makes the target visible beside
     * the current view, sets fab state 32 and schedules a TimerListTransition with the long
     * animation time on the target's next pre-draw. activeView is left as it is; only the show
     * methods set it.
     */
    public final void switchToView(View view) {
        if (this.activeView == view) {
            return;
        }
        cancelTransition();
        GastownTimerRecyclerView timerList = this.timerList;
        boolean showTimers;
        if (view == timerList) {
            showTimers = true;
        } else {
            showTimers = false;
        }
        if (showTimers) {
            timerList.setVisibility(View.VISIBLE);
        } else {
            setupContainer.setVisibility(View.VISIBLE);
        }
        setFabFlags(32);
        long duration = ClockRegistry.INSTANCE.getLongAnimTime();
        transitionHelper =
                OneShotPreDrawListener.add(
                        view, new TimerListTransition(this, showTimers, view, duration));
    }

    /**
     * An id the AlarmAdapter does not hold (position -1) is ignored.
     */
    public final void scrollToTimer(long timerId) {
        int position = ((AlarmAdapter) timerList.getAdapter()).positionOf(timerId);
        if (position == -1) {
            return;
        }
        timerList.smoothScrollToPosition(position);
    }

    /**
     * activeView is set before the fab, scrolled-to-top and back updates, since each reads it; the
     * pending message is applied only if the setup child is found.
     */
    public final void showSetupView(int state) {
        timerList.setVisibility(View.GONE);
        setupContainer.setVisibility(View.VISIBLE);
        if (pendingMessage != null) {
            TimerSetupUi setupUi = initContextWrapper();
            if (setupUi != null) {
                setupUi.setTitle(pendingMessage);
            }
        }
        activeView = setupContainer;
        setFabFlags(state);
        updateScrolledToTop();
        updateBackCallback();
        syncSetupFragmentState();
    }

    public final void showTimerListView(int state, boolean animate) {
        timerList.setVisibility(View.VISIBLE);
        setupContainer.setVisibility(View.GONE);
        activeView = timerList;
        // Dropped so a later setup does not show an old intent's message.
        pendingMessage = null;
        setFabFlags(state);
        updateScrolledToTop();
        updateBackCallback();
    }

    /**
     * Tells the tab screen whether the tab is scrolled to its top: setup always is, the list when
     * its first row shows at its top (as at the end of the animated switch).
     */
    private void updateScrolledToTop() {
        setCurrentFlag(activeView != timerList || AlarmSoundTask.isScrolledToTop(timerList));
    }

    public final void updateBackCallback() {
        // Back is intercepted only when the timers tab is selected, setup is showing, and there are timers to
        // return to.
        boolean enabled = isTabSelected() && activeView == setupContainer && hasTimers();
        backCallback.setEnabled(enabled);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The intent DeskClock was started with (TIMER_SETUP, TIMER_ID), taken as the older tabs
        // take it (DeskClockFragment.onActivityCreated), here where the setup fragment is up to
        // show the message: a handled one is cleared so it is not processed again. Later intents
        // come through DeskClock.onNewIntent.
        Intent launch = requireActivity().getIntent();
        if (launch != null && handleIntent(launch)) {
            requireActivity().setIntent(null);
        }
        syncSetupFragmentState();
    }

    @Override
    public final void updateFab(MaterialButton button) {
        View activeView = this.activeView;
        if (activeView != null && activeView == timerList) {
            if (hasExtendedFab()) {
                button.setIconResource(2131231526);
                button.setText(getString(com.android.deskclock.R.string.timer_add_timer));
            } else {
                button.setIconResource(2131231525);
                setFabFlags(512);
            }
            button.setEnabled(true);
            button.setVisibility(View.VISIBLE);
            button.setContentDescription(button.getResources().getString(com.android.deskclock.R.string.timer_add_timer_description));
        } else if (activeView != null && activeView == setupContainer) {
            button.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onDestroyView() {
        // Stops the transition before teardown so its listeners do not touch views afterwards. The
        // callbacks registered in onTabViewCreated() are removed here.
        cancelTransition();
        super.onDestroyView();
        timerEvents.removeListener(timerUpdateListener);
        mediaSessionBinder.unregister(this);
        ClockRegistry.INSTANCE.removeTabListener(this);
    }

    @Override
    protected final int getLayoutResource() {
        return 2131624075;
    }

    @Override
    public final void refresh() {
        View activeView = this.activeView;
        if (activeView != null && activeView == setupContainer) {
            TimerSetupUi setupUi = initContextWrapper();
            if (setupUi != null) {
                setupUi.showTimePicker();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        View activeView = this.activeView;
        if (activeView != null && activeView == setupContainer) {
            // Read back in onTabViewCreated() so setup reopens after recreation.
            bundle.putBoolean("SHOW_TIMER_SETUP_KEY", true);
        }
    }

    /**
     * Uses the parent fragment manager, the one TimerEditLauncher shows TimerNavigator on.
     */
    public final void dismissDialogs() {
        TimerNavigator.dismissFrom(getParentFragmentManager());
    }

    @Override
    protected final void onTabViewCreated(View view, Bundle bundle) {
        super.onTabViewCreated(view, bundle);
        this.timerList = (GastownTimerRecyclerView) view.findViewById(2131428782);
        this.setupContainer = view.findViewById(2131428746);
        // A setup child restored after recreation is reused; otherwise one is made and added to
        // the setup container under the tag.
        TimerSetupUi setupUi = initContextWrapper();
        if (setupUi == null) {
            if (timerSetupUiControllerProvider.isEmpty()) {
                setupUi = null;
            } else {
                // When a setup controller is provided, ThreadUtil supplies the setup UI. A null
                // result falls back to TimerLabelFragment.
                timerSetupUiControllerProvider.get();
                setupUi = ClockUtils.createTimerSetupUi();
            }
            if (setupUi == null) {
                setupUi = new TimerLabelFragment();
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(
                    2131428746,
                    (Fragment) setupUi,
                    "TIMER_SETUP_FRAGMENT_TAG");
            transaction.commit();
            TimerSetupUi castSetupUi = setupUi;
        }
        // Set on a restored or new setup UI alike; kind 1 scrolls to the preset, then animates to
        // the list.
        setupUi.setListener(new SelectionCallback(this, 1));
        this.timerList.timerClickListener = new TimerEditLauncher(this);
        // The tab's cards take the device's orientation and the phone/tablet card layouts.
        this.timerList.setLayoutStrategy(new OrientationFragment());
        this.timerList.setTimers(sortTimers(TimerModel.INSTANCE.getTimers()));
        this.timerList.setClipToPadding(false);
        this.timerEvents.addListener(this.timerUpdateListener);
        this.mediaSessionBinder.register(this);
        ClockRegistry.INSTANCE.addTabListener(this);
        // Setup opens when saved state asks for it or there are no timers, else the list: a first
        // launch with no timers shows setup.
        if (bundle != null && bundle.getBoolean("SHOW_TIMER_SETUP_KEY") || !hasTimers()) {
            showSetupView(9);
        } else {
            boolean animate = bundle == null;
            showTimerListView(9, animate);
        }
        // Bound to this fragment's lifecycle, so the dispatcher drops it on destroy; it stays
        // disabled until updateBackCallback enables it.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, this.backCallback);
        updateBackCallback();
    }
}
