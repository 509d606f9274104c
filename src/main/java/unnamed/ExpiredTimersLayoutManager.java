/*
 * Layout manager for the expired-timers screen. It returns fixed TITAN specs when the activity's
 * deviceInfo.isTitan() is true and otherwise uses TimerLinearLayoutManager's choice.
 */
package unnamed;

import android.content.Context;
import android.util.Size;

import com.android.deskclock.timer.ExpiredTimersActivity;

import java.util.Objects;

public final class ExpiredTimersLayoutManager extends TimerLinearLayoutManager {
    final ExpiredTimersActivity activity;

    public ExpiredTimersLayoutManager(ExpiredTimersActivity expiredTimersActivity) {
        super();
        Objects.requireNonNull(expiredTimersActivity);
        this.activity = expiredTimersActivity;
    }

    @Override
    public final ClockLayoutSpec chooseLayoutSpec(Context context, Size size, int i) {
        if (this.activity.deviceInfo.isTitan()) {
            // Orientation depends only on the given size. For example, 1200x800 gives landscape,
            // while a square 800x800 is not wider than it is tall and so gives portrait.
            if (size.getWidth() > size.getHeight()) {
                return ClockLayoutSpec.TITAN_LANDSCAPE;
            }
            return ClockLayoutSpec.TITAN_PORTRAIT;
        }
        return super.chooseLayoutSpec(context, size, i);
    }
}
