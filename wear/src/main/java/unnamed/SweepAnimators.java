package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import com.google.android.clockwork.common.wearable.wearmaterial.progressindicator.ProgressSpinnerDrawable;

import java.util.function.Function;

/** The progress ring's animations: back to zero when a minute starts anew, and at a reset. */
public final class SweepAnimators {
    /** A minute is full: the ring winds back quickly. */
    public static final Function<ProgressSpinnerDrawable, Animator> REWIND_SWEEP =
            drawable -> ObjectAnimator.ofFloat(drawable, "sweepAngle", drawable.getSweepAngle(), 0f).setDuration(200L);
    /** The stopwatch is reset: the ring empties slowly. */
    public static final Function<ProgressSpinnerDrawable, Animator> STOP_SWEEP =
            drawable -> ObjectAnimator.ofFloat(drawable, "sweepAngle", drawable.getSweepAngle(), 0f).setDuration(500L);

    /** The countdown's time grew (a reset): the ring fills up, then takes its exact angle. */
    public static final Function<ProgressSpinnerDrawable, Animator> sweepAnimatorFactory =
            drawable -> ObjectAnimator.ofFloat(drawable, "sweepAngle", drawable.getSweepAngle(), drawable.getMaximumSweepAngle()).setDuration(300L);

    private SweepAnimators() {}
}
