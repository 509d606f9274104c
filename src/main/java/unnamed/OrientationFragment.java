package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.google.common.base.Preconditions;

/**
 * How the timer cards are laid out: the grid's orientation and the card layout type. The expired
 * screen's strategy (LockScreenTimerMode) always answers the lock-screen layout.
 */
public class OrientationFragment {
    /**
     * -1 until setOrientation stores 0 or 1.
     */
    public int orientation = -1;

    public OrientationFragment() {
    }

    /** Accepts only 1 or 0; anything else fails the argument check. */
    public final void setOrientation(int orientation) {
        boolean valid = true;
        if (orientation != 1) {
            if (orientation == 0) {
                orientation = 0;
            } else {
                valid = false;
            }
        }
        // An invalid value reaches iqn.g with valid false before it would be stored.
        Preconditions.checkArgument(valid, "orientation must be either VERTICAL or HORIZONTAL");
        this.orientation = orientation;
    }

    /** Whether a pressed card button keeps the focus: it always does. */
    public final boolean shouldKeepFocus() {
        return true;
    }

    /** 1 for a phone-sized screen (smallest width under 600dp), 2 for a tablet. */
    public static int getScreenType(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 600 ? 1 : 2;
    }

    /** The cards' layout type: portrait or landscape as the device is held. */
    public DeskClockLayout getLayoutType(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? DeskClockLayout.DESKCLOCK_LANDSCAPE : DeskClockLayout.DESKCLOCK_PORTRAIT;
    }
}
