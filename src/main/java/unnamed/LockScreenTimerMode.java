/*
 * Layout strategy for the expired-timers screen: it overrides only the layout type, giving the
 * lock-screen layout whatever the device orientation. The activity is null-checked but not kept.
 */
package unnamed;

import android.content.Context;

import com.android.deskclock.timer.gastown.ui.GastownExpiredTimersActivity;

import java.util.Objects;

public final class LockScreenTimerMode extends OrientationFragment {
    public LockScreenTimerMode(GastownExpiredTimersActivity activity) {
        super();
        Objects.requireNonNull(activity);
    }

    @Override
    public final DeskClockLayout getLayoutType(Context context) {
        return DeskClockLayout.DESKCLOCK_LOCK_SCREEN;
    }
}
