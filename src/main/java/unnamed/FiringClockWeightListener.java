package unnamed;

import android.animation.ValueAnimator;

import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;
import com.android.deskclock.widget.AutoSizingTextClock;

/**
 * The pulse of the firing clock: each frame of the activity's 500-to-200 animator becomes the
 * font weight of the digital clock (a variable font's 'wght' axis), so the digits breathe between
 * medium and light while the alarm rings.
 */
public final class FiringClockWeightListener implements ValueAnimator.AnimatorUpdateListener {
    private final GastownAlarmActivity activity;

    public FiringClockWeightListener(GastownAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        AutoSizingTextClock clock = activity.getDigitalClock();
        if (clock != null) {
            clock.setFontVariationSettings("'wght' " + animator.getAnimatedValue());
        }
    }
}
