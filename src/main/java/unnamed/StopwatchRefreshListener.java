/*
 * Redraws StopwatchFragment's time on every stopwatch change and ignores refreshes.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

final class StopwatchRefreshListener implements StopwatchListener
{
    final StopwatchFragment fragment;
    
    public StopwatchRefreshListener(final StopwatchFragment stopwatchfragment) {
        this.fragment = stopwatchfragment;
    }
    
    @Override
    public final void onRefresh() {
    }
    
    @Override
    public final void onStopwatchChanged(final Stopwatch2 before, final Stopwatch2 stopwatch) {
        Intrinsics.checkNotNullParameter((Object)before, "before");
        final StopwatchFragment stopwatchFragment = this.fragment;
        // requireView throws once the view is destroyed, which is why the fragment removes this
        // listener in onDestroyView.
        stopwatchFragment.updateDisplay(stopwatchFragment.requireView());
    }
}
