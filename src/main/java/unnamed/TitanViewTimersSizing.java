/*
 * Sizing policy for the timer-viewing activity: it picks a landscape or portrait layout spec from
 * the card's inner size, reports its form factor, and on a timer update shows a TimerNavigator for
 * that timer on the activity's host.
 */
package unnamed;

import android.content.Context;
import android.util.Size;

import com.android.deskclock.timer.TitanViewTimersActivity;

import java.util.Objects;

public final class TitanViewTimersSizing extends TimerLinearLayoutManager
{
    final TitanViewTimersActivity activity;
    
    public TitanViewTimersSizing(final TitanViewTimersActivity titanViewTimersActivity) {
        super();
        Objects.requireNonNull(titanViewTimersActivity);
        this.activity = titanViewTimersActivity;
    }
    
    @Override
    public final ClockLayoutSpec getDisplayLayout(final Context context, final Size size, final int n) {
        // Only a strictly wider size counts as landscape; a square such as 300 by 300 gets the
        // portrait spec.
        if (size.getWidth() > size.getHeight()) {
            return ClockLayoutSpec.TITAN_LANDSCAPE;
        }
        return ClockLayoutSpec.TITAN_PORTRAIT;
    }
    
    @Override
    public final ActionSource getFormFactor() {
        return ActionSource.TITAN_VIEW_TIMERS_ACTIVITY;
    }
    
    @Override
    public final void onUpdate(final Timer2 timer) {
        final TimerNavigator navigator = TimerNavigator.newInstance(timer);
        TimerNavigator.show(this.activity.getHost(), navigator);
    }
}
