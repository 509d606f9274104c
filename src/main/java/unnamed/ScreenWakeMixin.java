/*
 * Lifecycle observer that adds FLAG_KEEP_SCREEN_ON to the host activity's window while three
 * things hold: the stopwatch is running, the stopwatch fragment is added, and the screen state
 * model reports started. onStart subscribes to stopwatch and tab changes and then re-evaluates.
 * onStop unsubscribes and clears a flag on the window. Each re-evaluation in updateScreenWake
 * either adds the flag or calls releaseScreenWake.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

import android.view.Window;
import android.view.WindowManager;

import java.util.Objects;

public final class ScreenWakeMixin implements StopwatchListener, TabSelectionListener, DefaultLifecycleObserver {
    private static final Logger2 logger;

    static {
        Logger2 created = Logger2.create("com/android/deskclock/stopwatch/gastown/impl/ui/ScreenWakeMixin");
        logger = created;
    }

    /**
     * Its started field is one of the three conditions for keeping the screen on. It also decides
     * whether stopwatch changes are re-evaluated at once.
     */
    private final ScreenStateModel foregroundModel;
    private final TabFragment fragment;
    private final StopwatchModel stopwatchModel;

    /**
     * Only a StopwatchFragment is accepted. Any other fragment throws IllegalStateException with
     * its class appended to the message.
     */
    public ScreenWakeMixin(Fragment fragment, ScreenStateModel foregroundModel, StopwatchModel stopwatchModel) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(foregroundModel, "foregroundModel");
        Intrinsics.checkNotNullParameter(stopwatchModel, "stopwatchModel");
        this.foregroundModel = foregroundModel;
        this.stopwatchModel = stopwatchModel;
        if (fragment instanceof StopwatchFragment) {
            this.fragment = (TabFragment) fragment;
            return;
        }
        Class fragmentClass = fragment.getClass();
        Objects.toString(fragmentClass);
        String className = String.valueOf(fragmentClass);
        throw new IllegalStateException("fragment must be of GastownStopwatchFragment type, but it's".concat(className));
    }

    private final void updateScreenWake() {
        boolean isScreenForeground = foregroundModel.started;
        // All three must hold. For example, a running stopwatch whose fragment is not yet added
        // goes to releaseScreenWake instead of adding the flag.
        boolean shouldKeepScreenOnForStopwatch = stopwatchModel.getStopwatch().isRunning() && fragment.isAdded() && isScreenForeground;
        if (shouldKeepScreenOnForStopwatch) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    // With no activity or window, nothing is set or
                    // cleared.
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                }
                return;
            }
            return;
        }
        releaseScreenWake();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // The listeners are registered before the first evaluation, so a change that arrives right
        // after onStart is not lost. onStop removes the same two listeners.
        stopwatchModel.addStopwatchListener(this);
        ClockRegistry.INSTANCE.addTabListener(this);
        updateScreenWake();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        stopwatchModel.removeStopwatchListener(this);
        ClockRegistry.INSTANCE.removeTabListener(this);
        releaseScreenWake();
    }

    /**
     * When the fragment no longer has an activity, only a warning is logged and nothing is
     * cleared.
     */
    private final void releaseScreenWake() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            LogRecord logSite = logger.atWarning().withInjectedLogSite("com/android/deskclock/stopwatch/gastown/impl/ui/ScreenWakeMixin", "releaseWakeLock", 77, "ScreenWakeMixin.kt");
            logSite.log("No longer attached to an activity. No need to release screen-on flag.");
            return;
        }
        Window window = activity.getWindow();
        // Reached only when an activity exists. Clearing is done whatever the current state of the
        // flag.
        window.clearFlags(128);
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStopwatchChanged(Stopwatch2 before, Stopwatch2 after) {
        Intrinsics.checkNotNullParameter(before, "before");
        // In the background only a reset is re-evaluated; other changes wait until onStart runs again.
        if (after.isReset() || foregroundModel.started) {
            updateScreenWake();
        }
    }

    @Override
    public final void onTabChanged(TabType oldSelectedTab, TabType newSelectedTab) {
        Intrinsics.checkNotNullParameter(oldSelectedTab, "oldSelectedTab");
        Intrinsics.checkNotNullParameter(newSelectedTab, "newSelectedTab");
        // Any tab change triggers a re-evaluation, whichever tabs are involved. The tabs
        // themselves do not enter the condition.
        updateScreenWake();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }
}
