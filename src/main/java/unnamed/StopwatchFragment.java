/*
 * Stopwatch tab that shows the total elapsed time and hosts the lap list and controls as child
 * fragments. onTabViewCreated puts both children in their containers, draws the time once and
 * registers a StopwatchRefreshListener, whose change callbacks call updateDisplay again. While the
 * stopwatch runs, updateDisplay keeps a single repeating task on the UI executor that rewrites the
 * time each tick. Any other state cancels that task, and onDestroyView cancels it and removes the
 * listener. The injected fields must be set before onCreate, which adds the screen-wake mixin as a
 * lifecycle observer.
 */
package unnamed;
import java.util.concurrent.ScheduledExecutorService;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.core.view.ViewCompat;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.time.Duration;

import java.util.concurrent.TimeUnit;

public final class StopwatchFragment extends TabFragmentBase
{
    public ScheduledExecutorService uiExecutor;
    public ScreenWakeMixin screenWakeMixin;
    public StopwatchModel stopwatchModel;
    public StopwatchTimeFormatter timeFormatter;
    private final StopwatchRefreshListener stopwatchListener = new StopwatchRefreshListener(this);
    /**
     * The pending repeating refresh, or null when none is scheduled; cancelRefresh keeps it to at
     * most one.
     */
    private ListenableFuture refreshFuture;
    
    public StopwatchFragment() {
        super(TabType.STOPWATCH);
    }
    
    private final void cancelRefresh() {
        if (this.refreshFuture != null) {
            // false lets a tick already under way finish instead of interrupting it.
            this.refreshFuture.cancel(false);
        }
        // Cleared so a second cancel does nothing.
        this.refreshFuture = null;
    }
    
    public final void hideSideImages(final ImageView imageView, final ImageView imageView2) {
        Intrinsics.checkNotNullParameter((Object)imageView, "left");
        Intrinsics.checkNotNullParameter((Object)imageView2, "right");
        imageView.setVisibility(View.INVISIBLE);
        imageView2.setVisibility(View.INVISIBLE);
    }
    
    public final StopwatchModel getStopwatchModel() {
        final StopwatchModel stopwatchModel = this.stopwatchModel;
        if (stopwatchModel != null) {
            return stopwatchModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("stopwatchModel");
        return null;
    }
    
    public final Stopwatch2 getStopwatch() {
        return this.getStopwatchModel().getStopwatch();
    }
    
    public final void updateDisplay(final View view) {
        final TextView textView = (TextView) ViewCompat.requireViewById(view, 2131428642);
        final StopwatchTimeFormatter timeFormatter = this.getTimeFormatter();
        final Duration ofMillis = Duration.ofMillis(this.getStopwatch().getElapsedTime());
        Intrinsics.checkNotNullExpressionValue((Object)ofMillis, "ofMillis(...)");
        // The text is set right away, so a stopped stopwatch still shows its final time.
        textView.setText((CharSequence)timeFormatter.formatTotalTime(ofMillis));
        if (this.getStopwatch().isRunning()) {
            Intrinsics.checkNotNull((Object)textView);
            // Cancelled first so calls made while already running replace the task instead of
            // stacking a second one.
            this.cancelRefresh();
            // The task reads the stopwatch anew on every run, so each tick shows the live elapsed
            // time rather than a captured one.
            final Runnable updater = () -> textView.setText(getTimeFormatter().formatTotalTime(Duration.ofMillis(getStopwatch().getElapsedTime())));
            final Duration tickInterval = StopwatchConstants.TICK_INTERVAL;
            final long toMillis = StopwatchConstants.TICK_INTERVAL.toMillis();
            final TimeUnit milliseconds = TimeUnit.MILLISECONDS;
            final Clock clock = this.clock;
            ScheduledExecutorService uiExecutor = this.uiExecutor;
            if (uiExecutor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("uiScheduledExecutor");
                uiExecutor = null;
            }
            // Scheduled with 0 and the 25 ms tick in milliseconds, the fragment's clock and the UI
            // executor; the returned future is kept for cancelRefresh.
            this.refreshFuture = StopwatchTicker.scheduleRepeating(updater, 0L, toMillis, milliseconds, clock, uiExecutor);
            // Running and stopped text use the same two theme attributes as a lap row's time and
            // number.
            textView.setTextColor(ThemeUtils.H(textView, 2130968907, -1));
            return;
        }
        this.cancelRefresh();
        textView.setTextColor(ThemeUtils.H(textView, 2130968911, -1));
    }
    
    public final StopwatchTimeFormatter getTimeFormatter() {
        final StopwatchTimeFormatter timeFormatter = this.timeFormatter;
        if (timeFormatter != null) {
            return timeFormatter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gastownStopwatchTimeFormatter");
        return null;
    }
    
    @Override
    public final void updateFab(final MaterialButton materialButton) {
        Intrinsics.checkNotNullParameter((Object)materialButton, "fab");
        // This tab keeps its floating action button hidden.
        materialButton.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both follow super; without them the ticker and listener would keep touching a view that
        // is gone, and requireView would throw.
        this.cancelRefresh();
        this.getStopwatchModel().removeStopwatchListener(this.stopwatchListener);
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        ScreenWakeMixin screenWakeMixin = this.screenWakeMixin;
        if (screenWakeMixin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenWakeMixin");
            screenWakeMixin = null;
        }
        // The mixin follows this fragment's lifecycle from here on.
        this.getLifecycle().addObserver(screenWakeMixin);
    }
    
    @Override
    protected final int getLayoutResource() {
        return 2131624083;
    }
    
    @Override
    protected final void onTabViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)view, "view");
        super.onTabViewCreated(view, bundle);
        final FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue((Object)childFragmentManager, "getChildFragmentManager(...)");
        final FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.replace(2131428632, new StopwatchLapFragment(), null);
        // commit is asynchronous, so the children attach after this method returns.
        fragmentTransaction.commit();
        final FragmentManager childFragmentManager2 = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue((Object)childFragmentManager2, "getChildFragmentManager(...)");
        final FragmentTransaction fragmentTransaction2 = childFragmentManager2.beginTransaction();
        fragmentTransaction2.replace(2131428629, new StopwatchControlsFragment(), null);
        fragmentTransaction2.commit();
        // Drawn before the listener is added, matching the order used in
        // StopwatchControlsFragment.
        this.updateDisplay(view);
        this.getStopwatchModel().addStopwatchListener(this.stopwatchListener);
    }
}
