/*
 * One listener class for two fragments. Mode 0 casts the owner to StopwatchLapFragment and
 * refreshes its laps and ticking; any other mode casts it to StopwatchControlsFragment and redraws
 * its buttons. The mode must match the owner or the cast throws.
 */
package unnamed;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class StopwatchListenerAdapter implements StopwatchListener
{
	final Fragment owner;
	private final int mode;
	
	public StopwatchListenerAdapter(final Fragment fragment, final int mode) {
		this.mode = mode;
		owner = fragment;
	}

	@Override
	public final void onStopwatchChanged(final Stopwatch2 before, final Stopwatch2 stopwatch) {
		switch (mode) {
			case 0: {
				Intrinsics.checkNotNullParameter((Object) before, "before");
				final StopwatchLapFragment lapFragment = (StopwatchLapFragment) owner;
				lapFragment.updateLaps(null);
				// Ticking starts or stops only on a running edge: PAUSED to RUNNING starts it,
				// RUNNING to PAUSED stops it, and RUNNING to RUNNING does neither.
				if (stopwatch.isRunning() && !before.isRunning()) {
					lapFragment.startTicking();
					return;
				}
				if (!stopwatch.isRunning() && before.isRunning()) {
					lapFragment.stopTicking();
				}
				return;
			}

			default: {
				Intrinsics.checkNotNullParameter((Object)before, "before");
				final Fragment stopwatchControlsFragment = this.owner;
				final View view = stopwatchControlsFragment.requireView();
				((StopwatchControlsFragment) stopwatchControlsFragment).updateButtons(view, stopwatch);
			}
		}
	}

	@Override
	public final void onRefresh() {
		switch (mode) {
			case 0: {
				// The laps changed: the list scrolls to its end, the lap under way.
				final StopwatchLapFragment lapFragment = (StopwatchLapFragment) owner;
				// The supplier yields the last index, for example 4 for five items.
				lapFragment.updateLaps(() -> lapFragment.getGastownStopwatchLapAdapter().getItemCount() - 1);
				return;
			}

			default: {
				final View view = this.owner.requireView();
				final StopwatchControlsFragment controlsFragment = (StopwatchControlsFragment) owner;
				// onRefresh has no snapshot, so the current one is read from the model.
				controlsFragment.updateButtons(view, controlsFragment.getStopwatch2());
			}
		}
	}
}
