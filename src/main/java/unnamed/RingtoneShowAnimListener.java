/*
 * Sets the picker's overlay to VISIBLE (0) as soon as the animation starts, so the overlay is on
 * screen for the whole animation instead of appearing only at its end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.deskclock.ringtone.RingtonePickerActivity;

public final class RingtoneShowAnimListener extends AnimatorListenerAdapter {
    final RingtonePickerActivity activity;

    public RingtoneShowAnimListener(RingtonePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator anim) {
        RingtonePickerActivity activity = this.activity;
        activity.overlayView.setVisibility(0);
    }
}
